// Stand-in for Minecraft's Item (class_1792): stack size, durability and name key.
package net.minecraft;

public class class_1792 implements class_1935 {
    private final int maxCount;
    private final int maxDamage;

    public class_1792(int maxCount, int maxDamage) {
        this.maxCount = maxCount;
        this.maxDamage = maxDamage;
    }

    @Override
    public class_1792 method_8389() {
        return this;
    }

    public int maxCount() {
        return maxDamage > 0 ? 1 : maxCount;
    }

    public int maxDamage() {
        return maxDamage;
    }

    public String method_7876() {
        // The namespace is always minecraft here, where Minecraft builds the key from the item
        // id's own namespace.
        return "item.minecraft." + class_7923.field_41178.method_10221(this).method_12832();
    }

    /** Stand-in for Item.TooltipContext (class_9635). */
    public interface class_9635 {
        class_9635 field_51353 = new class_9635() {
        };
    }
}
