/*
 * Fills the player's inventory, ender chest, shulker boxes and nearby chests with diamonds, sends
 * a goal for 64 diamonds from the client, and checks the line that comes back. That line holds one
 * count each for the inventory, the ender chest and shulkers, and at most eight chest finds,
 * richest first. The test then restarts the server, asks again and expects no lines. Finally it
 * turns the chests it placed back to air and empties the slots it filled.
 */
package dev.dante.qol.tracker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.dante.qol.Game;
import dev.dante.qol.client.tracker.BuildTrackerClient;
import dev.dante.qol.net.TrackerRequestPayload;
import dev.dante.qol.net.TrackerSyncPayload;
import dev.dante.qol.net.TrackerUpdatePayload;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1263;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2281;
import net.minecraft.class_2338;
import net.minecraft.class_2745;
import net.minecraft.class_9288;
import net.minecraft.class_9334;

import org.junit.jupiter.api.Test;

class BuildTrackerTest {
    private final List<class_2338> placed = new ArrayList<>();

    private class_1263 chest(class_2338 pos, class_2745 type, int diamonds) {
        Game.world().method_8501(pos, class_2246.CHEST.method_9564().method_11657(class_2281.field_10770, type));
        placed.add(pos);
        class_1263 inventory = (class_1263) Game.world().method_8321(pos);
        inventory.method_5447(0, new class_1799(class_1802.DIAMOND, diamonds));
        return inventory;
    }

    private static class_1799 shulkerWith(int diamonds) {
        class_1799 shulker = new class_1799(class_1802.SHULKER_BOX);
        shulker.method_57379(class_9334.field_49622, class_9288.method_57493(List.of(new class_1799(class_1802.DIAMOND, diamonds))));
        return shulker;
    }

    @Test
    void scanCountsEachPlaceOnceRichestFirstUpToEight() throws Exception {
        Game.defaults();
        // The inventory holds 2 loose diamonds and 3 in a shulker, and the ender chest holds 4
        // loose and 5 in a shulker. The line reads 2, 9, 3, so shulkers inside the ender chest
        // count toward the ender chest.
        Game.player().method_31548().method_5447(9, new class_1799(class_1802.DIAMOND, 2));
        Game.player().method_31548().method_5447(10, shulkerWith(3));
        Game.player().method_7274().method_5447(1, new class_1799(class_1802.DIAMOND, 4));
        Game.player().method_7274().method_5447(2, shulkerWith(5));
        chest(new class_2338(-5, 0, 0), class_2745.field_12574, 6);
        // These two side by side hold 6 and 1 and come back as one find at x -5 with 7.
        chest(new class_2338(-4, 0, 0), class_2745.field_12571, 1);
        chest(new class_2338(0, 0, -7), class_2745.field_12569, 0).method_5447(3, shulkerWith(8));
        // This chest holds the most, 100, yet is not among the finds, so it lies beyond the scan's
        // reach.
        chest(new class_2338(60, 0, 0), class_2745.field_12569, 100);
        // Nine chests of one diamond each follow. Only six fit after the first two finds, and the
        // kept ones begin at x -10 and end at x -15.
        for (int i = 0; i < 9; i++) {
            chest(new class_2338(-10 - i, 5, 20), class_2745.field_12569, 1);
        }

        ClientPlayNetworking.send(new TrackerUpdatePayload(List.of(new TrackerUpdatePayload.Goal(new class_1799(class_1802.DIAMOND), 64))));
        Game.play();
        TrackerSyncPayload.Line line = BuildTrackerClient.lines().get(0);
        assertEquals(List.of(2, 9, 3), List.of(line.inventory(), line.ender(), line.shulker()));
        List<TrackerSyncPayload.ChestFind> chests = line.chests();
        assertEquals(8, chests.size());
        assertEquals(new TrackerSyncPayload.ChestFind(new class_2338(0, 0, -7), 8), chests.get(0));
        assertEquals(new TrackerSyncPayload.ChestFind(new class_2338(-5, 0, 0), 7), chests.get(1));
        assertEquals(new class_2338(-10, 5, 20), chests.get(2).pos());
        assertEquals(new class_2338(-15, 5, 20), chests.get(7).pos());

        Game.server().disconnect();
        Game.server().start();
        ClientPlayNetworking.send(TrackerRequestPayload.INSTANCE);
        Game.play();
        // The goal sent before the restart is gone.
        assertTrue(BuildTrackerClient.lines().isEmpty());
        placed.forEach(pos -> Game.set(pos, class_2246.AIR));
        for (int slot : new int[] {1, 2, 9, 10}) {
            Game.player().method_31548().method_5447(slot, class_1799.field_8037);
            Game.player().method_7274().method_5447(slot, class_1799.field_8037);
        }
    }
}
