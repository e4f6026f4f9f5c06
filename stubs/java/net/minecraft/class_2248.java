// Stand-in for Minecraft's Block (class_2248): tags, replaceability, its item and its drops.
package net.minecraft;

import java.util.Map;
import java.util.Set;

public class class_2248 extends class_4970 implements class_1935 {
    final Set<class_6862<class_2248>> tags;
    final boolean replaceable;
    class_1792 item;
    private final class_2680 defaultState;

    @SafeVarargs
    public class_2248(boolean replaceable, class_6862<class_2248>... tags) {
        this.replaceable = replaceable;
        this.tags = Set.of(tags);
        this.defaultState = new class_2680(this, defaultValues());
    }

    protected Map<class_2769<?>, Comparable<?>> defaultValues() {
        return Map.of();
    }

    public class_2680 method_9564() {
        return defaultState;
    }

    @Override
    public class_1792 method_8389() {
        return item;
    }

    /** The block entity this block keeps, or null (BlockEntityProvider.createBlockEntity). */
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return null;
    }

    /** Drops the block's item where it stood, as an item entity. */
    public static void method_9511(class_2680 state, class_1937 world, class_2338 pos, class_2586 blockEntity,
                                   class_1297 entity, class_1799 tool) {
        if (!state.method_26215()) {
            world.method_8649(new class_1542(world, pos.method_10263() + 0.5, pos.method_10264() + 0.25,
                    pos.method_10260() + 0.5, new class_1799(state.method_26204())));
        }
    }
}
