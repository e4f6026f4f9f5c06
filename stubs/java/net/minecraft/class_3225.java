// Stand-in for Minecraft's ServerPlayerInteractionManager (class_3225): a player breaking a block.
package net.minecraft;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;

public class class_3225 {
    private final class_3222 player;

    public class_3225(class_3222 player) {
        this.player = player;
    }

    /** Removes the block, drops it unless the player is creative, then fires PlayerBlockBreakEvents.AFTER. */
    public boolean method_14266(class_2338 pos) {
        class_1937 world = player.method_37908();
        class_2680 state = world.method_8320(pos);
        if (state.method_26215()) {
            return false;
        }
        class_2586 blockEntity = world.method_8321(pos);
        world.method_8650(pos, false);
        if (!player.method_7337()) {
            class_2248.method_9511(state, world, pos, blockEntity, player, player.method_6047());
        }
        PlayerBlockBreakEvents.AFTER.invoker().afterBlockBreak(world, player, pos, state, blockEntity);
        return true;
    }
}
