/*
 * Tests tree chop and vein mine through the player's block break at a fixed base position. It
 * covers a felled tree, a mined vein, the sneak and tool conditions that leave the rest standing,
 * and the caps and a breaking tool that cut the work short. Each test begins with default options,
 * no drops, no sneaking and zero exhaustion.
 */
package dev.dante.qol.harvest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.dante.qol.DantesQolConfig;
import dev.dante.qol.Game;

import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class HarvestHandlerTest {
    private static final class_2338 BASE = new class_2338(100, 64, 100);
    private DantesQolConfig config;

    @BeforeEach
    void reset() throws Exception {
        config = Game.defaults();
        Game.clearDrops();
        Game.player().method_5660(false);
        // Exhaustion is zeroed so each assertion measures only what these breaks add.
        Game.player().exhaustion = 0;
    }

    /** A trunk of four logs with a diagonal branch, and three leaves; returns the logs. */
    private static List<class_2338> tree() {
        // The fifth log at (1, 4, 1) touches the trunk top only diagonally, so felling it relies
        // on the search counting diagonal neighbours.
        List<class_2338> logs = List.of(BASE, BASE.method_10069(0, 1, 0), BASE.method_10069(0, 2, 0),
                BASE.method_10069(0, 3, 0), BASE.method_10069(1, 4, 1));
        logs.forEach(p -> Game.set(p, class_2246.OAK_LOG));
        for (class_2338 leaf : List.of(BASE.method_10069(0, 4, 0), BASE.method_10069(-1, 3, 0), BASE.method_10069(0, 5, 0))) {
            Game.set(leaf, class_2246.OAK_LEAVES);
        }
        return logs;
    }

    private static List<class_2338> vein() {
        // The last ore at (2, 1, 1) joins the vein only diagonally, through (1, 1, 0).
        List<class_2338> ores = List.of(BASE, BASE.method_10069(1, 0, 0), BASE.method_10069(1, 1, 0), BASE.method_10069(2, 1, 1));
        ores.forEach(p -> Game.set(p, class_2246.IRON_ORE));
        return ores;
    }

    private static int standing(List<class_2338> positions) {
        return (int) positions.stream().filter(p -> !Game.isAir(p)).count();
    }

    private static void breakBase() {
        // Fails the test unless the player's break of the base succeeds.
        assertTrue(Game.player().field_13974.method_14266(BASE));
    }

    @Test
    void breakingTheBottomLogFellsTheTree() {
        List<class_2338> logs = tree();
        class_1799 axe = new class_1799(class_1802.IRON_AXE);
        Game.hold(axe);
        breakBase();
        // All five logs and the two outlying leaves are gone, and damage and exhaustion count only
        // the four logs beyond the base, at the default per-log costs.
        assertEquals(0, standing(logs));
        assertTrue(Game.isAir(BASE.method_10069(0, 5, 0)) && Game.isAir(BASE.method_10069(-1, 3, 0)));
        assertEquals(5, Game.dropped(class_1802.OAK_LOG));
        assertEquals(4, axe.method_7919());
        assertEquals(4 * 0.05f, Game.player().exhaustion, 1e-5);
    }

    @Test
    void sneakingMinesTheVeinWithAPickaxe() {
        List<class_2338> ores = vein();
        class_1799 pickaxe = new class_1799(class_1802.IRON_PICKAXE);
        Game.hold(pickaxe);
        Game.player().method_5660(true);
        breakBase();
        assertEquals(0, standing(ores));
        assertEquals(4, Game.dropped(class_1802.IRON_ORE));
        // Three ores beyond the base: three points of durability and 3 × 0.025 exhaustion.
        assertEquals(3, pickaxe.method_7919());
        assertEquals(3 * 0.025f, Game.player().exhaustion, 1e-5);
    }

    @Test
    void sneakingNoSneakAndWrongToolKeepTheRest() {
        // Sneaking with an axe turns tree chop off by default, so only the base log goes and four
        // stay.
        List<class_2338> logs = tree();
        Game.hold(new class_1799(class_1802.IRON_AXE));
        Game.player().method_5660(true);
        breakBase();
        assertEquals(4, standing(logs));

        // Without sneaking, vein mine stays off by default, leaving three of the four ores.
        List<class_2338> ores = vein();
        Game.player().method_5660(false);
        Game.hold(new class_1799(class_1802.IRON_PICKAXE));
        breakBase();
        assertEquals(3, standing(ores));

        // An axe is not suited to iron ore, so even sneaking breaks only the base.
        Game.set(BASE, class_2246.IRON_ORE);
        Game.player().method_5660(true);
        Game.hold(new class_1799(class_1802.IRON_AXE));
        breakBase();
        assertEquals(3, standing(ores));
        assertEquals(0f, Game.player().exhaustion);
    }

    @Test
    void capsAndABreakingToolStopTheCount() {
        // A cap of 3 logs lets the base plus two more fall, leaving two of five, and the single
        // allowed leaf leaves two of the three standing.
        config.treeChopMaxLogs = 3;
        config.treeChopMaxLeaves = 1;
        List<class_2338> logs = tree();
        Game.hold(new class_1799(class_1802.IRON_AXE));
        breakBase();
        assertEquals(2, standing(logs));
        // Subtracting the base log's drop leaves the two extra logs.
        assertEquals(2, Game.dropped(class_1802.OAK_LOG) - 1);
        assertEquals(2, List.of(BASE.method_10069(0, 4, 0), BASE.method_10069(-1, 3, 0), BASE.method_10069(0, 5, 0))
                .stream().filter(p -> !Game.isAir(p)).count());

        // A cap of 2 blocks lets one ore beyond the base fall, leaving two of the four.
        config.veinMineRequireSneak = false;
        config.veinMineMaxBlocks = 2;
        List<class_2338> ores = vein();
        Game.hold(new class_1799(class_1802.IRON_PICKAXE));
        breakBase();
        assertEquals(2, standing(ores));

        config.veinMineMaxBlocks = 64;
        class_1799 worn = new class_1799(class_1802.IRON_PICKAXE);
        // 249 damage on a 250-use pickaxe leaves one use: the first extra ore breaks it, so the
        // vein stops and two ores stay.
        worn.method_57379(net.minecraft.class_9334.DAMAGE, 249);
        Game.hold(worn);
        vein();
        breakBase();
        assertTrue(worn.method_7960());
        assertEquals(2, standing(ores));
    }
}
