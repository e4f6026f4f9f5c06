/*
 * Checks that two item entities of the same item and components lying apart end up as one stack
 * after some server ticks. Different items, different components, a full stack or a disabled
 * setting leave both entities as they were. reset gives each test the default config and no drops,
 * and dropAndTick spawns the entities, ticks, and reads back the counts.
 */
package dev.dante.qol.stacker;

import static org.junit.jupiter.api.Assertions.assertEquals;

import dev.dante.qol.DantesQolConfig;
import dev.dante.qol.Game;

import java.util.List;

import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_9334;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class AutoStackerTest {
    private DantesQolConfig config;

    @BeforeEach
    void reset() throws Exception {
        config = Game.defaults();
        Game.clearDrops();
    }

    /** Drops the stacks 1.5 blocks apart beside the player, ticks past the interval, returns the counts. */
    private static List<Integer> dropAndTick(class_1799 first, class_1799 second) {
        Game.world().method_8649(new class_1542(Game.world(), 1, 0, 0, first));
        // x 1 and x 2.5 are farther apart than vanilla's own item merging reaches, so a single
        // stack here comes from the stacker.
        Game.world().method_8649(new class_1542(Game.world(), 2.5, 0, 0, second));
        for (int i = 0; i < 10; i++) {
            Game.server().tick();
        }
        // The counts come in Game.drops() order, which the List.of(64, 30) check relies on.
        return Game.drops().stream().map(d -> d.method_6983().method_7947()).toList();
    }

    @Test
    void partialStacksLyingApartBecomeOne() {
        assertEquals(List.of(50), dropAndTick(new class_1799(class_1802.DIAMOND, 20), new class_1799(class_1802.DIAMOND, 30)));
    }

    @Test
    void otherItemsComponentsAndFullStacksStayApart() {
        assertEquals(2, dropAndTick(new class_1799(class_1802.DIAMOND, 20), new class_1799(class_1802.STONE, 30)).size());
        Game.clearDrops();
        class_1799 worked = new class_1799(class_1802.DIAMOND, 30);
        worked.method_57379(class_9334.REPAIR_COST, 3);
        assertEquals(2, dropAndTick(new class_1799(class_1802.DIAMOND, 20), worked).size());
        Game.clearDrops();
        // 64 is already full, so nothing joins it and the 30 stays separate.
        assertEquals(List.of(64, 30), dropAndTick(new class_1799(class_1802.DIAMOND, 64), new class_1799(class_1802.DIAMOND, 30)));
    }

    @Test
    void disabledLeavesThemAsTheyWere() {
        config.autoStackEnabled = false;
        assertEquals(List.of(20, 30), dropAndTick(new class_1799(class_1802.DIAMOND, 20), new class_1799(class_1802.DIAMOND, 30)));
    }
}
