// Stand-in for Minecraft's Items (class_1802): the few vanilla items the jobs need.
package net.minecraft;

public final class class_1802 {
    public static final class_1792 field_8162 = new class_1792(64, 0);
    public static final class_1792 STONE = new class_1747(class_2246.STONE);
    public static final class_1792 OAK_LOG = new class_1747(class_2246.OAK_LOG);
    public static final class_1792 OAK_LEAVES = new class_1747(class_2246.OAK_LEAVES);
    public static final class_1792 IRON_ORE = new class_1747(class_2246.IRON_ORE);
    public static final class_1792 CHEST = new class_1747(class_2246.CHEST);
    public static final class_1792 SHULKER_BOX = new class_1747(class_2246.SHULKER_BOX);
    public static final class_1792 IRON_AXE = new class_1743(250);
    public static final class_1792 IRON_PICKAXE = new class_1810(250);
    public static final class_1792 DIAMOND = new class_1792(64, 0);

    static {
        class_2246.AIR.item = field_8162;
        class_7922<class_1792> items = class_7923.field_41178;
        items.register("air", field_8162);
        items.register("stone", STONE);
        items.register("oak_log", OAK_LOG);
        items.register("oak_leaves", OAK_LEAVES);
        items.register("iron_ore", IRON_ORE);
        items.register("chest", CHEST);
        items.register("shulker_box", SHULKER_BOX);
        items.register("iron_axe", IRON_AXE);
        items.register("iron_pickaxe", IRON_PICKAXE);
        items.register("diamond", DIAMOND);
    }

    private class_1802() {
    }
}
