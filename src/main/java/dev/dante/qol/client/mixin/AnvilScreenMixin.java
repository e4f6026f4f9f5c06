package dev.dante.qol.client.mixin;

import dev.dante.qol.DantesQolConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_471;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

/**
 * Replaces the 40-level "too expensive" threshold in the anvil labels with the
 * configured cap.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_471.class)
public class AnvilScreenMixin {

    @ModifyConstant(method = "renderLabels", constant = @Constant(intValue = 40))
    private int dantesqol$raiseTooExpensiveText(int original) {
        // Every int constant 40 in renderLabels is replaced, so any other 40 in that method would
        // change too. The config is read on each call, so a new cap applies without reopening the
        // screen.
        return DantesQolConfig.get().resolvedAnvilCap();
    }
}
