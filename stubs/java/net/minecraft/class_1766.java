// Stand-in for Minecraft's MiningToolItem (class_1766): suits the blocks of one "mineable" tag.
package net.minecraft;

public class class_1766 extends class_1792 {
    final class_6862<class_2248> effectiveBlocks;

    public class_1766(class_6862<class_2248> effectiveBlocks, int maxDamage) {
        super(1, maxDamage);
        this.effectiveBlocks = effectiveBlocks;
    }
}
