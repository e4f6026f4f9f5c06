// Stand-in for Minecraft's ClientPlayerInteractionManager (class_636): using a held block on a block.
package net.minecraft;

public class class_636 {

    /** Places the held block item at the hit block if replaceable, else against the hit face. */
    public class_1269 useItemOn(class_746 player, class_1268 hand, class_3965 hit) {
        class_1799 stack = hand == class_1268.field_5808 ? player.method_6047() : player.method_6079();
        if (!(stack.method_7909() instanceof class_1747 blockItem)) {
            return class_1269.field_5811;
        }
        class_1937 world = player.method_37908();
        class_2338 pos = hit.method_17777();
        if (!world.method_8320(pos).method_45474()) {
            pos = pos.method_10093(hit.method_17780());
        }
        if (!world.method_8320(pos).method_45474()) {
            return class_1269.field_5811;
        }
        world.method_8501(pos, blockItem.method_7711().method_9564());
        if (!player.method_7337()) {
            stack.method_7934(1);
        }
        return class_1269.field_5812;
    }
}
