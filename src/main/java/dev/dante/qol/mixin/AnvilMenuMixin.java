package dev.dante.qol.mixin;

import dev.dante.qol.DantesQolConfig;

import net.minecraft.class_1706;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyConstant;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Anvil tweaks.
 *
 * <p>{@link ModifyConstant} replaces the "too expensive" level cap of 40 in
 * {@code createResult} with the configured cap.</p>
 *
 * <p>{@link Inject} at HEAD of {@code calculateIncreasedRepairCost} replaces the prior-work cost
 * growth with the configured formula; the call is cancelled so the original result never applies.</p>
 */
@Mixin(class_1706.class)
public class AnvilMenuMixin {

    /**
     * Without an ordinal, this matches every int literal 40 in createResult, so any 40 in that
     * method gets the configured cap, not only the level check.
     */
    @ModifyConstant(method = "createResult", constant = @Constant(intValue = 40))
    private int dantesqol$raiseTooExpensiveCap(int original) {
        return DantesQolConfig.get().resolvedAnvilCap();
    }

    /**
     * Static to match the target method. Cancelling at HEAD means the vanilla growth never runs,
     * and the incoming cost goes straight to nextRepairCost.
     */
    @Inject(method = "calculateIncreasedRepairCost", at = @At("HEAD"), cancellable = true)
    private static void dantesqol$flattenPriorWork(int cost, CallbackInfoReturnable<Integer> cir) {
        cir.setReturnValue(DantesQolConfig.get().nextRepairCost(cost));
    }
}
