package dev.dante.qol.harvest;

import dev.dante.qol.DantesQolConfig;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.function.Predicate;

import net.fabricmc.fabric.api.tag.convention.v2.ConventionalBlockTags;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1743;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3481;

import org.jetbrains.annotations.Nullable;

/**
 * Tree chop and vein mine. When a player fells a log with an axe, the logs connected to it come
 * down too, then the leaves around them; when a player mines an ore with a tool suited to it, the
 * rest of the vein follows. Every extra log or ore costs exhaustion and tool durability, and the
 * work, leaves included, stops when the tool breaks.
 */
public final class HarvestHandler {

    /**
     * Holds only static helpers, so it is never instantiated.
     */
    private HarvestHandler() {
    }

    /** Runs after a player broke the block at {@code pos} (Fabric's PlayerBlockBreakEvents.AFTER). */
    public static void afterBreak(class_1937 world, class_1657 player, class_2338 pos, class_2680 state,
                                  @Nullable class_2586 blockEntity) {
        if (world.field_9236) {
            return;
        }
        DantesQolConfig config = DantesQolConfig.get();
        class_1799 tool = player.method_6047();

        // A log never reaches the ore branch, even when tree chop is off or the tool is not
        // accepted; only non-log blocks are tried as ores.
        if (state.method_26164(class_3481.field_15475)) {
            // Sneaking turns tree chop off only when treeChopSneakDisables is set. Vein mine is
            // the reverse: it needs sneaking only when veinMineRequireSneak is set.
            if (config.treeChopEnabled && tool.method_7909() instanceof class_1743
                    && !(config.treeChopSneakDisables && player.method_5715())) {
                chopTree(world, player, pos, tool, config);
            }
        } else if (state.method_26164(ConventionalBlockTags.ORES) && config.veinMineEnabled
                && tool.method_7951(state) && (player.method_5715() || !config.veinMineRequireSneak)) {
            // Only the exact same block as the one broken counts, so two different ores that touch
            // are mined separately.
            class_2248 ore = state.method_26204();
            // The broken block counts toward the cap, so the limit is one less. A cap of 2 takes
            // one more ore. A cap of 0 or below gives a negative limit, and nothing extra breaks.
            List<class_2338> vein = connected(world, List.of(pos), s -> s.method_26204() == ore,
                    config.veinMineMaxBlocks - 1);
            breakAll(world, player, vein, tool, config.veinHungerPerBlock, config.veinDurabilityPerBlock);
        }
    }

    /** Fells the logs connected to the broken one, then the leaves connected to the felled logs. */
    private static void chopTree(class_1937 world, class_1657 player, class_2338 pos, class_1799 axe,
                                 DantesQolConfig config) {
        List<class_2338> logs = connected(world, List.of(pos), s -> s.method_26164(class_3481.field_15475),
                config.treeChopMaxLogs - 1);
        List<class_2338> felled = breakAll(world, player, logs, axe, config.treeHungerPerLog,
                config.treeDurabilityPerLog);
        // The broken log is air by now, so it seeds the leaf search without matching. Leaves that
        // touch only this log are still reached.
        felled.add(pos);
        // Leaves use the full leaf cap because the broken block is not a leaf. They cost no
        // exhaustion or durability.
        for (class_2338 leaf : connected(world, felled, s -> s.method_26164(class_3481.field_15503),
                config.treeChopMaxLeaves)) {
            // The axe may already have broken during the logs.
            if (axe.method_7960()) {
                break;
            }
            breakBlock(world, player, leaf, axe);
        }
    }

    /**
     * Breaks each position in turn, charging exhaustion and tool damage for each, until the tool
     * breaks. Returns the positions broken.
     */
    private static List<class_2338> breakAll(class_1937 world, class_1657 player, List<class_2338> targets,
                                             class_1799 tool, float hunger, int durability) {
        List<class_2338> broken = new ArrayList<>();
        for (class_2338 target : targets) {
            // Checked before each block, so the block whose charge breaks the tool is still broken
            // and counted, and nothing after it is.
            if (tool.method_7960()) {
                break;
            }
            breakBlock(world, player, target, tool);
            broken.add(target);
            player.method_7322(hunger);
            tool.method_7970(durability, player, class_1304.field_6173);
        }
        return broken;
    }

    /** Breaks a block as the player would: its drops (for this tool) fall, then it is removed. */
    private static void breakBlock(class_1937 world, class_1657 player, class_2338 pos, class_1799 tool) {
        // The state and block entity are read before removal, so the drops match what stood there.
        class_2680 state = world.method_8320(pos);
        class_2248.method_9511(state, world, pos, world.method_8321(pos), player, tool);
        world.method_8650(pos, false);
    }

    /**
     * Up to {@code limit} matching positions reachable from {@code starts} through matching blocks,
     * touching ones including diagonals, nearest first. The starts themselves are not included.
     */
    private static List<class_2338> connected(class_1937 world, List<class_2338> starts,
                                              Predicate<class_2680> matches, int limit) {
        List<class_2338> found = new ArrayList<>();
        // The starts are marked seen, so they are never returned, even when they match.
        Set<class_2338> seen = new HashSet<>(starts);
        Queue<class_2338> queue = new ArrayDeque<>(starts);
        // Breadth-first from all starts at once, so nearer positions fill the limit first.
        while (!queue.isEmpty() && found.size() < limit) {
            class_2338 current = queue.poll();
            // Covers all 26 neighbours. The centre offset (0, 0, 0) is the current position, which
            // is already seen.
            for (int dx = -1; dx <= 1; dx++) {
                for (int dy = -1; dy <= 1; dy++) {
                    for (int dz = -1; dz <= 1; dz++) {
                        class_2338 next = current.method_10069(dx, dy, dz);
                        // The limit is checked again inside the loop so a neighbourhood cannot
                        // overshoot it. Non-matching positions are also marked seen, so each
                        // position is tested at most once.
                        if (found.size() < limit && seen.add(next) && matches.test(world.method_8320(next))) {
                            found.add(next);
                            queue.add(next);
                        }
                    }
                }
            }
        }
        return found;
    }
}
