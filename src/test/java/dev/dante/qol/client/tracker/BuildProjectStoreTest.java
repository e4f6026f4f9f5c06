/*
 * Exercises the build-project store and its list screen. A blank name falls back to a default, a
 * locked project's Delete button is inactive and a delete call leaves the project in place, and
 * renaming and search filtering show in the list. Goals bumped down to zero are removed. Reloading
 * from disk restores the locked project with its one remaining goal, and a truncated projects file
 * leaves the loaded list unchanged.
 */
package dev.dante.qol.client.tracker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.dante.qol.DantesQolConfig;
import dev.dante.qol.Game;

import java.nio.file.Files;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_339;

import org.junit.jupiter.api.Test;

class BuildProjectStoreTest {

    @Test
    void lockRefusesDeleteBumpToZeroRemovesAndProjectsReload() throws Exception {
        // With no projects file, loading starts an empty store, so only projects made here exist.
        Files.deleteIfExists(DantesQolConfig.path().resolveSibling("dantes_qol_projects.json"));
        BuildProjectStore.load();
        BuildProjectStore.BuildProject kept = BuildProjectStore.create("  ");
        assertEquals("New project", kept.name);
        BuildProjectStore.toggleLock(kept.id);
        Game.client().method_1507(new BuildTrackerScreen());
        assertFalse(Game.client().field_1755.children().stream().map(class_339.class::cast)
                .filter(w -> w.method_25369().getString().equals("Delete")).findFirst().orElseThrow().field_22763);
        // The project is locked, so it is expected to survive this call.
        BuildProjectStore.delete(kept.id);
        Game.click("Rename");
        Game.type("Project name", " keep");
        Game.click("OK");
        assertTrue(Game.play().shows("New project keep  (locked)  0 items"));
        Game.type("Search projects", "zz");
        assertFalse(Game.play().shows("New project keep"));
        Game.client().method_1507(null);

        BuildProjectStore.addOrBump(kept, new class_1799(class_1802.STONE), 8);
        BuildProjectStore.addOrBump(kept, new class_1799(class_1802.DIAMOND), 8);
        // Stone was added with 8, so a bump of -8 brings it to zero and drops that goal, leaving
        // only diamond.
        BuildProjectStore.bump(kept, "minecraft:stone", -8);
        BuildProjectStore.create("Gone");
        // Deletes the active project, which is the one just created, leaving the locked one.
        BuildProjectStore.delete(BuildProjectStore.active().id);

        BuildProjectStore.load();
        assertEquals(1, BuildProjectStore.projects().size());
        BuildProjectStore.BuildProject reloaded = BuildProjectStore.projects().get(0);
        assertTrue(reloaded.locked);
        assertEquals(1, reloaded.goals.size());
        assertEquals("minecraft:diamond", reloaded.goals.get(0).item);

        Files.writeString(DantesQolConfig.path().resolveSibling("dantes_qol_projects.json"), "{\"projects\": [");
        BuildProjectStore.load();
        assertEquals(List.of(reloaded), BuildProjectStore.projects());
    }
}
