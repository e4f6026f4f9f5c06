package dev.dante.qol.stacker;

import dev.dante.qol.DantesQolConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_238;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_7923;
import net.minecraft.class_9323;

/**
 * Lets loose stacks of the same item merge. Every interval it finds item entities near players and
 * folds compatible, partially-filled stacks that lie within the configured radius into one another.
 */
public final class AutoStacker {

    private AutoStacker() {
    }

    /** Registers the per-tick merge pass. */
    public static void register() {
        ServerTickEvents.END_WORLD_TICK.register(AutoStacker::tick);
    }

    private static void tick(class_3218 world) {
        DantesQolConfig config = DantesQolConfig.get();
        if (!config.autoStackEnabled || world.method_18456().isEmpty()) {
            return;
        }

        // A configured interval of zero or less becomes 1, so the pass runs every tick and the
        // modulo below never divides by zero.
        int interval = Math.max(1, config.autoStackIntervalTicks);
        if (world.method_8510() % interval != 0L) {
            return;
        }

        // Only items around players are considered.
        List<class_1542> drops = collectNearPlayers(world);
        if (drops.size() < 2) {
            return;
        }

        Map<StackKey, List<class_1542>> groups = new HashMap<>();
        for (class_1542 drop : drops) {
            class_1799 stack = drop.method_6983();
            // Already full, or empty: nothing can merge into it, so leave it alone.
            if (!stack.method_7960() && stack.method_7947() < stack.method_7914()) {
                // Drops merge only when they share a key, so the same item with different
                // components is never combined.
                groups.computeIfAbsent(StackKey.of(stack), key -> new ArrayList<>()).add(drop);
            }
        }

        // The radius has a floor of 0.5 blocks. Distances are compared squared, so a radius of 3
        // gives a limit of 9.
        double radius = Math.max(0.5, config.autoStackRadius);
        double radiusSq = radius * radius;

        for (List<class_1542> group : groups.values()) {
            if (group.size() < 2) {
                continue;
            }
            mergeGroup(group, radiusSq);
        }
    }

    private static List<class_1542> collectNearPlayers(class_3218 world) {
        // A HashSet so an item sitting in the overlap of two players' boxes is only merged once.
        Set<class_1542> unique = new HashSet<>();
        for (class_3222 player : world.method_18456()) {
            // The search box is grown by 48 blocks on every side of each player.
            class_238 box = player.method_5829().method_1014(48.0);
            unique.addAll(world.method_18023(class_1299.field_6052, box, class_1297::method_5805));
        }
        return new ArrayList<>(unique);
    }

    /**
     * Greedy fill: each partial stack absorbs from the later ones in its group until it is full or
     * no more nearby drops remain. Exhausted drops are discarded immediately.
     */
    private static void mergeGroup(List<class_1542> group, double radiusSq) {
        for (int i = 0; i < group.size(); i++) {
            class_1542 anchor = group.get(i);
            // A drop emptied and discarded as an earlier anchor's donor is skipped when its own
            // turn as anchor comes.
            if (!anchor.method_5805()) {
                continue;
            }
            class_1799 anchorStack = anchor.method_6983();
            if (anchorStack.method_7960() || anchorStack.method_7947() >= anchorStack.method_7914()) {
                continue;
            }

            for (int j = i + 1; j < group.size(); j++) {
                class_1542 other = group.get(j);
                if (!other.method_5805()) {
                    continue;
                }
                // Distance is measured from the anchor only, so two donors can each be in range
                // while far from one another.
                if (anchor.method_5858(other) > radiusSq) {
                    continue;
                }

                class_1799 otherStack = other.method_6983();
                // Re-check the room: an earlier iteration in this very loop may already have
                // filled the anchor.
                int room = anchorStack.method_7914() - anchorStack.method_7947();
                if (room <= 0) {
                    break;
                }
                // For example, an anchor at 60 of 64 and a donor of 10 give room 4, so 4 move and
                // the donor keeps 6.
                int moved = Math.min(room, otherStack.method_7947());
                anchorStack.method_7933(moved);
                otherStack.method_7934(moved);

                // Both changed stacks are set back on their drops. A donor left empty is discarded
                // instead.
                anchor.method_6979(anchorStack);
                if (otherStack.method_7960()) {
                    other.method_31472();
                } else {
                    other.method_6979(otherStack);
                }
            }
        }
    }

    /**
     * Grouping key for stacks that may merge: the item's raw registry id plus its
     * components.
     */
    private record StackKey(int itemId, class_9323 components) {
        /**
         * The raw registry id and the component map together decide which stacks count as the
         * same.
         */
        static StackKey of(class_1799 stack) {
            return new StackKey(class_7923.field_41178.method_10206(stack.method_7909()),
                    stack.method_57353());
        }
    }
}
