/*
 * Runs the build tracker from keypress to world outline. Pressing B opens the project list; a
 * project is created and filled through the editor, and its counts combine the held stack, an
 * ender chest, a shulker box in the inventory and a placed chest. Tracking draws a HUD and
 * outlines the chest that holds the tracked item. The tracked chest moves to a richer double chest
 * only once the first one runs out, and a disabled tracker ignores the key.
 */
package dev.dante.qol.client.tracker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.dante.qol.DantesQolConfig;
import dev.dante.qol.Game;

import java.nio.file.Files;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2281;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2621;
import net.minecraft.class_2745;
import net.minecraft.class_304;
import net.minecraft.class_332;
import net.minecraft.class_9288;
import net.minecraft.class_9334;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class BuildTrackerEndToEndTest {
    private static final class_2338 CHEST = new class_2338(3, 0, 3);
    private static final class_2338 DOUBLE = new class_2338(-3, 0, -3);

    @BeforeEach
    void reset() throws Exception {
        // Each test starts from default options and no saved projects.
        Game.defaults();
        Files.deleteIfExists(DantesQolConfig.path().resolveSibling("dantes_qol_projects.json"));
        BuildProjectStore.load();
    }

    @AfterEach
    void clear() {
        // Closes any screen and stops tracking before clearing the chest blocks, including both
        // halves of the double chest.
        Game.client().method_1507(null);
        BuildTrackerClient.clearTrack();
        Game.set(CHEST, class_2246.AIR);
        Game.set(DOUBLE, class_2246.AIR);
        Game.set(DOUBLE.method_10069(1, 0, 0), class_2246.AIR);
    }

    /**
     * Builds a shulker box item whose container component holds the given stack, so inventory
     * counting can see inside it.
     */
    private static class_1799 shulkerWith(class_1799 inside) {
        class_1799 shulker = new class_1799(class_1802.SHULKER_BOX);
        shulker.method_57379(class_9334.field_49622, class_9288.method_57493(List.of(inside)));
        return shulker;
    }

    @Test
    void pressBCreateAProjectAddItemsAndTrackTheChest() throws Exception {
        // Stone is split over four places: 20 in hand, 5 inside the shulker at slot 30, 7 in the
        // ender chest and 12 in the chest.
        Game.hold(new class_1799(class_1802.STONE, 20));
        Game.player().method_31548().method_5447(30, shulkerWith(new class_1799(class_1802.STONE, 5)));
        Game.player().method_7274().method_5447(0, new class_1799(class_1802.STONE, 7));
        Game.set(CHEST, class_2246.CHEST);
        class_2586 chest = Game.world().method_8321(CHEST);
        ((class_2621) chest).method_5447(0, new class_1799(class_1802.STONE, 12));

        class_304.method_1420(GLFW.GLFW_KEY_B);
        class_332 list = Game.play();
        assertTrue(list.shows("No projects yet"));
        assertEquals(1, list.fills);
        assertInstanceOf(BuildTrackerScreen.class, Game.client().field_1755);

        Game.click("Create");
        Game.type("Project name", "Castle");
        Game.click("OK");
        Game.click("Add held");
        Game.type("Search items", "diam");
        assertTrue(Game.play().shows("Diamond"));
        Game.click("Add");
        "diam".chars().forEach(c -> Game.client().field_1755.method_25404(GLFW.GLFW_KEY_BACKSPACE, 0, 0));
        Game.click("+", 0);
        class_332 editor = Game.play();
        // The 44 is 20 + 7 + 5 + 12, the same split the next line shows.
        assertTrue(editor.shows("Castle") && editor.shows("44 / 28") && editor.shows("0 / 1"));
        assertTrue(editor.shows("Inv 20   Ender 7   Shulker 5   Chests 12"));
        assertTrue(Files.readString(DantesQolConfig.path().resolveSibling("dantes_qol_projects.json")).contains("minecraft:diamond"));

        Game.click("Track", 0);
        Game.client().field_1755.method_25419();
        class_332 hud = Game.play();
        // Stone has reached its goal, 44 of 28, and its HUD line is expected in this colour.
        assertEquals(0xFF88FF88, hud.texts.stream().filter(t -> t.text().equals("Stone 44/28")).findFirst().orElseThrow().color());
        assertTrue(hud.shows("Castle") && hud.shows("Diamond 0/1") && hud.shows("Track Stone  4m"));
        // Expects a line vertex just off the tracked chest's corner at (3, 0, 3).
        assertTrue(outlined(2.96, -0.04, 2.96));

        // A richer double chest appears: the tracked chest stays while it still holds stone, then moves.
        Game.world().method_8501(DOUBLE, class_2246.CHEST.method_9564().method_11657(class_2281.field_10770, class_2745.field_12574));
        Game.world().method_8501(DOUBLE.method_10069(1, 0, 0), class_2246.CHEST.method_9564().method_11657(class_2281.field_10770, class_2745.field_12571));
        ((class_2621) Game.world().method_8321(DOUBLE)).method_5447(0, new class_1799(class_1802.STONE, 30));
        // Forty frames give the tracker time to rescan, and the chest that still holds stone stays
        // tracked even though the double chest holds more.
        for (int tick = 0; tick < 40; tick++) {
            Game.play();
        }
        assertEquals(CHEST, BuildTrackerClient.trackedChest());
        ((class_2621) chest).method_5447(0, class_1799.field_8037);
        for (int tick = 0; tick < 40; tick++) {
            Game.play();
        }
        assertEquals(DOUBLE, BuildTrackerClient.trackedChest());
        // The vertex sits near the far top corner of the two-block double chest, x = -1, y = 1, z
        // = -2, so the outline covers both halves.
        assertTrue(outlined(-0.96, 1.04, -1.96));
    }

    /**
     * True if the last frame drew a line vertex within 0.001 of the point on every axis.
     */
    private static boolean outlined(double x, double y, double z) {
        return Game.client().lastFrameLines.stream().anyMatch(v -> Math.abs(v.field_1352 - x) < 1e-3
                && Math.abs(v.field_1351 - y) < 1e-3 && Math.abs(v.field_1350 - z) < 1e-3);
    }

    @Test
    void aDisabledTrackerIgnoresTheKey() throws Exception {
        // Switches the option off on the live config returned by defaults, without another
        // restart.
        Game.defaults().trackerEnabled = false;
        class_304.method_1420(GLFW.GLFW_KEY_B);
        Game.play();
        assertNull(Game.client().field_1755);
    }
}
