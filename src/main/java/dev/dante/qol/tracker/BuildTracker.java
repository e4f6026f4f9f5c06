/*
 * Holds a goal list per player and, on scan, counts for each goal how many matching items the
 * player has in five places: loose in the inventory, inside shulker boxes carried there, in the
 * ender chest (its shulkers included), and in containers within a radius found by walking the
 * block entities of chunks around the player. setGoals must run before scan has anything to
 * report, since scan uses an empty list for unknown players. All counting funnels through
 * countContainer, countInventory and countInsideShulker, which share one item-matching comparison.
 * Entries stay in the map until forget is called.
 */
package dev.dante.qol.tracker;

import dev.dante.qol.DantesQolConfig;
import dev.dante.qol.net.TrackerSyncPayload;
import dev.dante.qol.net.TrackerUpdatePayload;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1263;
import net.minecraft.class_1661;
import net.minecraft.class_1747;
import net.minecraft.class_1799;
import net.minecraft.class_2281;
import net.minecraft.class_2338;
import net.minecraft.class_2480;
import net.minecraft.class_2586;
import net.minecraft.class_2595;
import net.minecraft.class_2621;
import net.minecraft.class_2680;
import net.minecraft.class_2745;
import net.minecraft.class_2818;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_9288;
import net.minecraft.class_9334;

/**
 * Answers "how much do I actually have?" for each goal: the inventory, ender chest and shulkers are
 * read server-side here, and nearby chests are found by walking the block-entity map of only the
 * chunks the radius touches — never the whole world.
 */
public final class BuildTracker {

    /** Per-player goal lists. */
    private static final Map<class_3222, List<TrackerUpdatePayload.Goal>> GOALS = new IdentityHashMap<>();

    private BuildTracker() {
    }

    public static void setGoals(class_3222 player, List<TrackerUpdatePayload.Goal> goals) {
        // The copy keeps later edits to the caller's list from changing stored goals; List.copyOf
        // also rejects null elements with an exception.
        GOALS.put(player, List.copyOf(goals));
    }

    public static void forget(class_3222 player) {
        GOALS.remove(player);
    }

    public static TrackerSyncPayload scan(class_3222 player) {
        List<TrackerUpdatePayload.Goal> goals = GOALS.getOrDefault(player, List.of());
        List<TrackerSyncPayload.Line> lines = new ArrayList<>();
        // The configured radius is floored at 8 blocks, so a setting of 3 still searches 8 blocks
        // out.
        int radius = Math.max(8, DantesQolConfig.get().trackerChestRadius);

        for (TrackerUpdatePayload.Goal goal : goals) {
            class_1799 sample = goal.sample();
            // With false, only stacks that match directly are added; shulker contents are left to
            // the next count so nothing is added twice.
            int inventory = countInventory(player.method_31548(), sample, false);
            // The shulker count covers boxes carried in the inventory; the ender chest count
            // already includes any shulkers stored there.
            int shulker = countInventory(player.method_31548(), sample, true);
            int ender = countContainer(player.method_7274(), sample, true);
            List<TrackerSyncPayload.ChestFind> chests = findChests(player, sample, radius);
            lines.add(new TrackerSyncPayload.Line(sample.method_7972(), goal.needed(),
                    inventory, ender, shulker, chests));
        }
        return new TrackerSyncPayload(lines);
    }

    /** Richest containers first, nearest on ties, capped at eight. */
    private static List<TrackerSyncPayload.ChestFind> findChests(class_3222 player,
                                                                 class_1799 sample, int radius) {
        List<TrackerSyncPayload.ChestFind> found = new ArrayList<>();
        if (!(player.method_37908() instanceof class_3218 level)) {
            return found;
        }
        class_2338 origin = player.method_24515();
        // One extra chunk ring covers a radius that crosses a chunk border; radius 20 gives (20 >>
        // 4) + 1 = 2, a 5x5 chunk square.
        int chunkR = (radius >> 4) + 1;
        // The shift floor-divides by 16 for negative coordinates too, so x = -1 lands in chunk -1,
        // not 0.
        int originChunkX = origin.method_10263() >> 4;
        int originChunkZ = origin.method_10260() >> 4;
        int radiusSq = radius * radius;

        // Resolve each container once so the same inventory is never counted twice.
        IdentityHashMap<class_1263, class_2338> seen = new IdentityHashMap<>();

        for (int cx = originChunkX - chunkR; cx <= originChunkX + chunkR; cx++) {
            for (int cz = originChunkZ - chunkR; cz <= originChunkZ + chunkR; cz++) {
                // Chunks that fail this check are skipped before the chunk is fetched.
                if (!level.method_8393(cx, cz)) {
                    continue;
                }
                class_2818 chunk = level.method_8497(cx, cz);
                for (class_2586 blockEntity : chunk.method_12214().values()) {
                    // A double chest is reached only through its other half, whose combined
                    // inventory already holds both halves.
                    if (isSecondaryChestHalf(blockEntity)) {
                        continue;
                    }
                    class_2338 pos = blockEntity.method_11016();
                    // The chunk square is coarser than the radius, so each block entity is still
                    // filtered by squared distance.
                    if (pos.method_10262(origin) > radiusSq) {
                        continue;
                    }
                    class_1263 container = containerAt(level, blockEntity);
                    // put returns the previous position for a container already seen, so a repeat
                    // is skipped while a first sighting is recorded in the same call.
                    if (container == null || seen.put(container, pos) != null) {
                        continue;
                    }
                    // Only containers holding at least one match are reported; the count includes
                    // matches inside shulker boxes stored there.
                    int count = countContainer(container, sample, true);
                    if (count > 0) {
                        found.add(new TrackerSyncPayload.ChestFind(pos.method_10062(), count));
                    }
                }
            }
        }

        // Larger counts sort first; equal counts go nearest first, so with counts 64 at 10 blocks,
        // 64 at 3 and 100 at 20, the order is 100, then 64 at 3, then 64 at 10.
        found.sort((a, b) -> {
            int byCount = Integer.compare(b.count(), a.count());
            if (byCount != 0) {
                return byCount;
            }
            return Double.compare(a.pos().method_10262(origin), b.pos().method_10262(origin));
        });
        if (found.size() > 8) {
            // Copying the sublist means the result is not a view into the larger list.
            return new ArrayList<>(found.subList(0, 8));
        }
        return found;
    }

    /** The right half of a double chest; its inventory is reached through the left half. */
    private static boolean isSecondaryChestHalf(class_2586 blockEntity) {
        // Only blocks of this chest class can be a secondary half; every other block entity counts
        // on its own.
        if (!(blockEntity.method_11010().method_26204() instanceof class_2281)) {
            return false;
        }
        class_2680 state = blockEntity.method_11010();
        // The property is checked first because reading a property the state lacks throws.
        return state.method_28498(class_2281.field_10770)
                && state.method_11654(class_2281.field_10770) == class_2745.field_12571;
    }

    private static class_1263 containerAt(class_3218 level, class_2586 blockEntity) {
        // A chest paired with its block goes through the static helper, which returns the chest's
        // inventory, joined with its partner when one exists; other block entities of the second
        // type are used directly, and everything else returns null and is skipped.
        if (blockEntity instanceof class_2595
                && blockEntity.method_11010().method_26204() instanceof class_2281 chest) {
            return class_2281.method_17458(chest, blockEntity.method_11010(), level,
                    blockEntity.method_11016(), true);
        }
        if (blockEntity instanceof class_2621 container) {
            return container;
        }
        return null;
    }

    /**
     * Counts matching stacks in the player's inventory, or with {@code shulkersOnly} the matching
     * items inside shulker boxes carried there.
     */
    private static int countInventory(class_1661 inventory, class_1799 sample, boolean shulkersOnly) {
        int total = 0;
        for (int i = 0; i < inventory.method_5439(); i++) {
            class_1799 stack = inventory.method_5438(i);
            if (shulkersOnly) {
                total += countInsideShulker(stack, sample);
            } else if (class_1799.method_31577(stack, sample)) {
                total += stack.method_7947();
            }
        }
        return total;
    }

    private static int countContainer(class_1263 container, class_1799 sample, boolean includeShulkers) {
        int total = 0;
        for (int i = 0; i < container.method_5439(); i++) {
            class_1799 stack = container.method_5438(i);
            // A matching stack is counted as is and never searched inside; only non-matching
            // stacks are checked for shulker contents.
            if (class_1799.method_31577(stack, sample)) {
                total += stack.method_7947();
            } else if (includeShulkers) {
                total += countInsideShulker(stack, sample);
            }
        }
        return total;
    }

    private static int countInsideShulker(class_1799 stack, class_1799 sample) {
        // Only block items whose block is a shulker box are opened; anything else, or a box
        // without a contents component, adds zero.
        if (!(stack.method_7909() instanceof class_1747 blockItem)
                || !(blockItem.method_7711() instanceof class_2480)) {
            return 0;
        }
        class_9288 contents = stack.method_57824(class_9334.field_49622);
        if (contents == null) {
            return 0;
        }
        int total = 0;
        // Contents are read one level deep, so a shulker box nested inside another box is not
        // opened.
        for (class_1799 inside : contents.method_59714()) {
            if (class_1799.method_31577(inside, sample)) {
                total += inside.method_7947();
            }
        }
        return total;
    }
}
