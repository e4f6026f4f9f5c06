/*
 * Appends a translated "remaining of max" durability line to the end of an item's tooltip, after
 * the original method has built its list.
 */
package dev.dante.qol.client.mixin;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_1799.class)
public class ItemStackTooltipMixin {

    @Inject(method = "getTooltipLines", at = @At("RETURN"))
    private void dantesqol$durabilityNumber(class_1792.class_9635 ctx,
            @Nullable class_1657 player, class_1836 flag,
            CallbackInfoReturnable<List<class_2561>> cir) {
        class_1799 self = (class_1799) (Object) this;
        // Skips items that cannot wear down, and skips when the tooltip flag reports the advanced
        // view, so only the normal tooltip gains the line.
        if (!self.method_7963() || flag.method_8035()) {
            return;
        }
        int max = self.method_7936();
        // Remaining is max minus damage taken; e.g. max 250 with 40 damage gives "210 of 250".
        int remaining = max - self.method_7919();
        // Adds to the returned list in place, so that list must be modifiable.
        cir.getReturnValue().add(class_2561.method_43469("tooltip.dantes_qol.durability", remaining, max));
    }
}
