package dev.dante.qol.mixin;

import dev.dante.qol.DantesQolConfig;

import net.minecraft.class_1542;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

/**
 * Auto-stack: widens the radius in which dropped items look for neighbours to merge with.
 *
 * <p>{@code mergeWithNeighbours} searches for candidates in a box expanded by the constant
 * {@code 0.5}. {@link ModifyConstant} swaps it for the configured radius (never smaller than
 * vanilla's) while auto-stack is enabled. Which items may merge is left unchanged.</p>
 */
@Mixin(class_1542.class)
public class ItemEntityMixin {

    /**
     * Unqualified, this matches every double literal 0.5 in mergeWithNeighbours, so any other 0.5
     * there would be widened too.
     */
    @ModifyConstant(method = "mergeWithNeighbours", constant = @Constant(doubleValue = 0.5))
    private double dantesqol$widenMergeRadius(double original) {
        if (!DantesQolConfig.get().autoStackEnabled) return original;
        // Math.max stops a small configured radius from shrinking the search: 0.2 still gives 0.5,
        // while 2.0 gives 2.0.
        return Math.max(original, DantesQolConfig.get().autoStackRadius);
    }
}
