package dev.dante.qol.mixin;

import dev.dante.qol.DantesQolConfig;

import net.minecraft.class_1657;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Flattens the XP level brackets.
 *
 * <p>When enabled, {@code getXpNeededForNextLevel} is cancelled at HEAD and the configured
 * per-level requirement is returned instead of the vanilla bracket formula.</p>
 */
@Mixin(class_1657.class)
public abstract class PlayerMixin {

    /**
     * Shadowed so the injector can read this value from the target instance. The name and
     * visibility must match the target field.
     */
    @Shadow public int field_7520;

    @Inject(method = "getXpNeededForNextLevel", at = @At("HEAD"), cancellable = true)
    private void dantesqol$flattenXpBrackets(CallbackInfoReturnable<Integer> cir) {
        // Returning without setting a value leaves the call uncancelled, so vanilla's bracket
        // formula runs while the option is off.
        if (!DantesQolConfig.get().flattenXpBrackets) return;
        cir.setReturnValue(DantesQolConfig.get().xpNeededForNextLevel(this.field_7520));
    }
}
