// Stand-in for Minecraft's PickaxeItem (class_1810).
package net.minecraft;

public class class_1810 extends class_1766 {
    public class_1810(int maxDamage) {
        super(class_3481.PICKAXE_MINEABLE, maxDamage);
    }
}
