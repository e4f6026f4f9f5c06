// Stand-in for Minecraft's BlockTags (class_3481).
package net.minecraft;

/**
 * Holds four tags only, where the game's BlockTags declares many more.
 */
public final class class_3481 {
    public static final class_6862<class_2248> field_15475 = new class_6862<>(class_2960.method_60655("minecraft", "logs"));
    public static final class_6862<class_2248> field_15503 = new class_6862<>(class_2960.method_60655("minecraft", "leaves"));
    public static final class_6862<class_2248> AXE_MINEABLE = new class_6862<>(class_2960.method_60655("minecraft", "mineable/axe"));
    public static final class_6862<class_2248> PICKAXE_MINEABLE = new class_6862<>(class_2960.method_60655("minecraft", "mineable/pickaxe"));

    private class_3481() {
    }
}
