/*
 * Holds, in static fields, the last synced tracker lines and the item and chest the player is
 * tracking. track, toggleTrack and clearTrack change the target from the UI, accept re-resolves
 * the chest on each sync, and the world renderer reads trackedChest. Two stacks count as the same
 * item when method_31577 matches them or their registry ids are equal.
 */
package dev.dante.qol.client.tracker;

import dev.dante.qol.net.TrackerSyncPayload;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_7923;

import org.jetbrains.annotations.Nullable;

/**
 * Tracker state for the HUD/UI: the latest synced lines plus the item whose
 * chest the player is tracking.
 *
 * {@link #track(TrackerSyncPayload.Line)} remembers the item and its best chest;
 * {@link #accept} keeps that chest while the item's line still lists it (or a
 * block adjacent to it), and otherwise switches to the line's best chest.
 */
@Environment(EnvType.CLIENT)
public final class BuildTrackerClient {

    private static List<TrackerSyncPayload.Line> lines = List.of();

    @Nullable
    private static class_2338 trackedChest;
    @Nullable
    private static class_1799 trackedItem;

    private BuildTrackerClient() {
    }

    public static void accept(TrackerSyncPayload payload) {
        // Stores an immutable snapshot. lines() hands it out as is; mutableLines() returns a fresh
        // copy that callers may edit.
        lines = List.copyOf(payload.lines());
        if (trackedItem == null) {
            return;
        }

        TrackerSyncPayload.Line line = find(trackedItem);
        if (line == null) {
            // Item not in this payload: keep the current target.
            return;
        }
        if (trackedChest != null && stillHasChest(line, trackedChest)) {
            return;
        }
        TrackerSyncPayload.ChestFind best = line.bestChest();
        // A line without a best chest clears the chest but keeps the item, so a later sync can
        // pick a chest again.
        trackedChest = best == null ? null : best.pos();
    }

    public static List<TrackerSyncPayload.Line> lines() {
        return lines;
    }

    public static List<TrackerSyncPayload.Line> mutableLines() {
        return new ArrayList<>(lines);
    }

    @Nullable
    public static class_2338 trackedChest() {
        return trackedChest;
    }

    @Nullable
    public static class_1799 trackedItem() {
        return trackedItem;
    }

    public static boolean isTracking(class_1799 sample) {
        return trackedItem != null && sameItem(trackedItem, sample);
    }

    public static void track(TrackerSyncPayload.Line line) {
        // Kept as a copy, so later changes to the line's stack do not alter the tracked item.
        trackedItem = line.sample().method_7972();
        TrackerSyncPayload.ChestFind best = line.bestChest();
        trackedChest = best == null ? null : best.pos();
    }

    public static void toggleTrack(TrackerSyncPayload.Line line) {
        // Selecting the item already tracked untracks it.
        if (isTracking(line.sample())) {
            clearTrack();
        } else {
            track(line);
        }
    }

    public static void clearTrack() {
        trackedChest = null;
        trackedItem = null;
    }

    @Nullable
    private static TrackerSyncPayload.Line find(class_1799 sample) {
        for (TrackerSyncPayload.Line line : lines) {
            if (sameItem(line.sample(), sample)) {
                return line;
            }
        }
        return null;
    }

    private static boolean stillHasChest(TrackerSyncPayload.Line line, class_2338 chest) {
        for (TrackerSyncPayload.ChestFind c : line.chests()) {
            // method_19455 gives block distance along the axes. A result of 1 means a
            // face-adjacent neighbour, e.g. (10,64,5) and (11,64,5).
            if (c.pos().equals(chest) || c.pos().method_19455(chest) == 1) {
                return true;
            }
        }
        return false;
    }

    private static boolean sameItem(class_1799 a, class_1799 b) {
        // The registry-id fallback matches stacks of the same item even when method_31577 rejects
        // them.
        return class_1799.method_31577(a, b) || class_7923.field_41178.method_10221(a.method_7909())
                .equals(class_7923.field_41178.method_10221(b.method_7909()));
    }
}
