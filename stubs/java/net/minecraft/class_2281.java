// Stand-in for Minecraft's ChestBlock (class_2281): single or double chests.
package net.minecraft;

import java.util.Map;

/**
 * A chest block owning a chest block entity, whose two halves can act as one inventory.
 */
public class class_2281 extends class_2248 {
    public static final class_2754<class_2745> field_10770 = new class_2754<>("type");
    public static final class_2754<class_2350> FACING = new class_2754<>("facing");

    public class_2281() {
        super(false, class_3481.AXE_MINEABLE);
    }

    @Override
    protected Map<class_2769<?>, Comparable<?>> defaultValues() {
        return Map.of(field_10770, class_2745.field_12569, FACING, class_2350.field_11043);
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new class_2595(pos, state);
    }

    /** The direction from this half of a double chest to the other half. */
    public static class_2350 method_9758(class_2680 state) {
        class_2350 facing = state.method_11654(FACING);
        return state.method_11654(field_10770) == class_2745.field_12574 ? facing.method_10170()
                : facing.method_10170().method_10153();
    }

    /** The chest's inventory; both halves as one for a double chest. */
    public static class_1263 method_17458(class_2281 block, class_2680 state, class_1937 world, class_2338 pos,
                                          boolean ignoreBlocked) {
        // Unlike Minecraft, ignoreBlocked is ignored, so a blocked chest still gives its
        // inventory, and the other half needs only an inventory block entity, not a matching
        // chest.
        class_1263 first = (class_1263) world.method_8321(pos);
        if (state.method_11654(field_10770) == class_2745.field_12569
                || !(world.method_8321(pos.method_10093(method_9758(state))) instanceof class_1263 second)) {
            return first;
        }
        return new class_1263() {
            @Override
            public int method_5439() {
                return first.method_5439() + second.method_5439();
            }

            @Override
            public class_1799 method_5438(int slot) {
                return slot < first.method_5439() ? first.method_5438(slot) : second.method_5438(slot - first.method_5439());
            }

            @Override
            public void method_5447(int slot, class_1799 stack) {
                if (slot < first.method_5439()) {
                    first.method_5447(slot, stack);
                } else {
                    second.method_5447(slot - first.method_5439(), stack);
                }
            }
        };
    }
}
