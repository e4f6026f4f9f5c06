/*
 * Rewrites the block hit passed to the client's use-item-on call before it runs, so EdgePlacement
 * can redirect where a held block goes; in every other case the original hit passes through
 * unchanged.
 */
package dev.dante.qol.client.mixin;

import dev.dante.qol.place.EdgePlacement;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_3965;
import net.minecraft.class_636;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Environment(EnvType.CLIENT)
@Mixin(class_636.class)
public class MultiPlayerGameModeMixin {

    @ModifyVariable(method = "useItemOn", at = @At("HEAD"), argsOnly = true)
    private class_3965 dantesqol$edgePlace(class_3965 hit) {
        var mc = class_310.method_1551();
        // Without both a level and a player there is nothing to redirect.
        if (mc.field_1687 == null || mc.field_1724 == null) return hit;
        if (!EdgePlacement.holdingBlock(mc.field_1724)) return hit;

        class_1799 stack = mc.field_1724.method_6047();
        // Falls back to the other hand's stack when the main hand is empty.
        if (stack.method_7960()) stack = mc.field_1724.method_6079();

        // The crouch state is passed along, so EdgePlacement can behave differently while
        // sneaking.
        return EdgePlacement.redirect(hit, mc.field_1687, mc.field_1724.method_5715(), stack);
    }
}
