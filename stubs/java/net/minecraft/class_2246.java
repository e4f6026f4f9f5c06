// Stand-in for Minecraft's Blocks (class_2246): the few vanilla blocks the jobs need.
package net.minecraft;

import net.fabricmc.fabric.api.tag.convention.v2.ConventionalBlockTags;

public final class class_2246 {
    public static final class_2248 AIR = new class_2248(true);
    public static final class_2248 STONE = new class_2248(false, class_3481.PICKAXE_MINEABLE);
    public static final class_2248 OAK_LOG = new class_2248(false, class_3481.field_15475, class_3481.AXE_MINEABLE);
    /**
     * Leaves carry only the leaves tag here, while in Minecraft they are also hoe-mineable.
     */
    public static final class_2248 OAK_LEAVES = new class_2248(false, class_3481.field_15503);
    public static final class_2248 IRON_ORE = new class_2248(false, ConventionalBlockTags.ORES, class_3481.PICKAXE_MINEABLE);
    public static final class_2248 CHEST = new class_2281();
    public static final class_2248 SHULKER_BOX = new class_2480();

    private class_2246() {
    }
}
