/*
 * Drives the Mod Menu config screen end to end. It opens the screen from the registered modmenu
 * entrypoint over a parent screen, edits the anvil cap and the experience mode by clicking and
 * typing, then saves. It checks that the file, the live config and the return to the parent screen
 * all agree. A second pass types an out-of-range cap and expects the range message and an
 * unchanged saved value.
 */
package dev.dante.qol.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.terraformersmc.modmenu.api.ModMenuApi;

import dev.dante.qol.DantesQolConfig;
import dev.dante.qol.Game;
import dev.dante.qol.client.tracker.BuildTrackerScreen;

import java.nio.file.Files;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_332;
import net.minecraft.class_437;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class DantesQolConfigScreenTest {

    @Test
    void modMenuOpensTheScreenThatSavesTheConfig() throws Exception {
        Game.defaults();
        class_437 parent = new BuildTrackerScreen();
        ModMenuApi modMenu = FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).get(0);
        Game.client().method_1507(modMenu.getModConfigScreenFactory().create(parent));
        class_332 shown = Game.play();
        assertTrue(shown.shows("Vein mine") && shown.shows("Max anvil cost") && shown.shows("0 = no cap"));

        Game.click("Max anvil cost");
        // The field holds the default 0, and one backspace clears it so the typed 50 is the whole
        // value.
        Game.client().field_1755.method_25404(GLFW.GLFW_KEY_BACKSPACE, 0, 0);
        Game.type("Max anvil cost", "50");
        // After these two clicks the file and live config are expected to read flat, not the
        // default early.
        Game.click("Experience");
        Game.click("early");
        Game.click("Save");
        assertSame(parent, Game.client().field_1755);
        String saved = Files.readString(DantesQolConfig.path());
        assertTrue(saved.contains("\"anvilMaxCost\": 50") && saved.contains("\"xpBracketMode\": \"flat\""), saved);
        assertEquals(50, DantesQolConfig.get().anvilMaxCost);
        assertEquals("flat", DantesQolConfig.get().xpBracketMode);

        Game.client().method_1507(modMenu.getModConfigScreenFactory().create(parent));
        Game.click("Max anvil cost");
        "50".chars().forEach(c -> Game.client().field_1755.method_25404(GLFW.GLFW_KEY_BACKSPACE, 0, 0));
        Game.type("Max anvil cost", "10001");
        assertTrue(Game.play().shows("Must be between 0 and 10000"));
        Game.click("Save");
        assertTrue(Files.readString(DantesQolConfig.path()).contains("\"anvilMaxCost\": 50"));
        Game.client().method_1507(null);
        Game.defaults();
    }
}
