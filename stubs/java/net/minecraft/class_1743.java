// Stand-in for Minecraft's AxeItem (class_1743).
package net.minecraft;

public class class_1743 extends class_1766 {
    public class_1743(int maxDamage) {
        super(class_3481.AXE_MINEABLE, maxDamage);
    }
}
