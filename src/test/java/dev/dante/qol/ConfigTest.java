/*
 * Checks the config file across server restarts: the first start writes defaults, an empty file is
 * replaced by defaults, malformed JSON keeps defaults in memory and leaves the file untouched, and
 * a valid edit is read back.
 */
package dev.dante.qol;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class ConfigTest {

    @Test
    void firstStartWritesDefaultsAndRestartReadsEdits() throws Exception {
        String written = Files.readString(DantesQolConfig.path());
        assertTrue(written.contains("\"anvilMaxCost\": 0") && written.contains("\"treeChopMaxLogs\": 256"), written);

        Files.writeString(DantesQolConfig.path(), "");
        Game.server().start();
        assertEquals(0, DantesQolConfig.get().anvilMaxCost);
        assertTrue(Files.readString(DantesQolConfig.path()).contains("\"xpBracketMode\": \"early\""));

        // A truncated object cannot be read, so the 50 must not be applied and the file must stay
        // exactly as written.
        Files.writeString(DantesQolConfig.path(), "{\"anvilMaxCost\": 50,");
        Game.server().start();
        assertEquals(0, DantesQolConfig.get().anvilMaxCost);
        assertEquals("{\"anvilMaxCost\": 50,", Files.readString(DantesQolConfig.path()));

        Files.writeString(DantesQolConfig.path(), written.replace("\"anvilMaxCost\": 0", "\"anvilMaxCost\": 50"));
        Game.server().start();
        assertEquals(50, DantesQolConfig.get().anvilMaxCost);
        // Restores defaults so later tests start from them.
        Game.defaults();
    }
}
