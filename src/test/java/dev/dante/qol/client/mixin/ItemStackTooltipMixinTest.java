/*
 * Checks the durability line in tooltips: a damaged tool under the basic tooltip type gets a
 * remaining-over-maximum line, while a block, and a tool under the advanced type, show only their
 * name.
 */
package dev.dante.qol.client.mixin;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1836;
import net.minecraft.class_2561;
import net.minecraft.class_9334;

import org.junit.jupiter.api.Test;

class ItemStackTooltipMixinTest {

    private static List<String> tooltip(class_1799 stack, class_1836 type) {
        return stack.getTooltipLines(class_1792.class_9635.field_51353, null, type).stream()
                .map(class_2561::getString).toList();
    }

    @Test
    void damagedToolShowsItsDurability() {
        class_1799 pickaxe = new class_1799(class_1802.IRON_PICKAXE);
        // Damage 10 on a 250-use pickaxe leaves 240, which appears as 240 / 250.
        pickaxe.method_57379(class_9334.DAMAGE, 10);
        assertEquals(List.of("Iron Pickaxe", "Durability: 240 / 250"), tooltip(pickaxe, class_1836.BASIC));
    }

    @Test
    void blocksAndAdvancedTooltipsShowNoDurability() {
        assertEquals(List.of("Stone"), tooltip(new class_1799(class_1802.STONE), class_1836.BASIC));
        assertEquals(List.of("Iron Pickaxe"), tooltip(new class_1799(class_1802.IRON_PICKAXE), class_1836.ADVANCED));
    }
}
