/*
 * Checks the anvil changes by combining two iron pickaxes with equal prior work in the anvil
 * screen, then reading the cost label and the result's prior work. With defaults a cost of 42 is
 * allowed. A cap equal to the cost refuses it, the prior-work modes change the result's prior
 * work, and turning the feature off brings back the refusal.
 */
package dev.dante.qol.mixin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.dante.qol.DantesQolConfig;
import dev.dante.qol.Game;

import net.minecraft.class_1706;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_471;
import net.minecraft.class_9334;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class AnvilMenuMixinTest {
    private DantesQolConfig config;

    @BeforeEach
    void reset() throws Exception {
        config = Game.defaults();
    }

    @AfterEach
    void close() {
        Game.client().method_1507(null);
    }

    private static class_1799 pickaxe(int priorWork) {
        class_1799 stack = new class_1799(class_1802.IRON_PICKAXE);
        stack.method_57379(class_9334.REPAIR_COST, priorWork);
        return stack;
    }

    /** Combines two pickaxes with this prior work in the anvil screen; returns the result's prior work or -1. */
    private static int combine(int priorWork, String label) {
        // Opens the screen so the render shows the cost label computed from the inputs.
        class_1706 anvil = new class_1706(Game.client().field_1724);
        Game.client().method_1507(new class_471(anvil, Game.client().field_1724.method_31548(), class_2561.method_43470("Repair")));
        anvil.setInput(0, pickaxe(priorWork));
        anvil.setInput(1, pickaxe(priorWork));
        assertTrue(Game.client().render(new class_243(0, 0, 0)).shows(label), label);
        Integer cost = anvil.getOutput().method_57824(class_9334.REPAIR_COST);
        // When there is no result, no prior work can be read, so -1 is returned.
        return cost == null ? -1 : cost;
    }

    @Test
    void aCombineOverFortyGivesAResultWithNoCap() {
        // The default mode gives 22, where none below keeps 20 and vanilla gives 41.
        assertEquals(22, combine(20, "Enchantment Cost: 42"));
    }

    @Test
    void capAndPriorWorkModes() {
        // A cap of 42 refuses a cost of 42 while 43 allows it, so the cost must stay below the
        // cap.
        config.anvilMaxCost = 42;
        assertEquals(-1, combine(20, "Too Expensive!"));
        config.anvilMaxCost = 43;
        config.anvilPriorWorkMode = "none";
        assertEquals(20, combine(20, "Enchantment Cost: 42"));
        config.anvilPriorWorkMode = "vanilla";
        assertEquals(41, combine(20, "Enchantment Cost: 42"));
        // Once disabled, a cost of 42 is refused, and a cost-22 combine gets vanilla prior work,
        // 21.
        config.anvilEnabled = false;
        assertEquals(-1, combine(20, "Too Expensive!"));
        assertEquals(21, combine(10, "Enchantment Cost: 22"));
    }
}
