// Stand-in for Minecraft's PlayerInventory (class_1661): 36 main slots, 4 armour, the offhand (40).
package net.minecraft;

public class class_1661 implements class_1263 {
    public final class_2371<class_1799> field_7547 = class_2371.method_10213(36, class_1799.field_8037);
    private final class_2371<class_1799> armorAndOffhand = class_2371.method_10213(5, class_1799.field_8037);
    public int field_7545;

    @Override
    public int method_5439() {
        return field_7547.size() + armorAndOffhand.size();
    }

    @Override
    public class_1799 method_5438(int slot) {
        // Slots past 40 throw here, where PlayerInventory returns the empty stack.
        return slot < 36 ? field_7547.get(slot) : armorAndOffhand.get(slot - 36);
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        if (slot < 36) {
            field_7547.set(slot, stack);
        } else {
            armorAndOffhand.set(slot - 36, stack);
        }
    }
}
