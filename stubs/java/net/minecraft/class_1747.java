// Stand-in for Minecraft's BlockItem (class_1747).
package net.minecraft;

public class class_1747 extends class_1792 {
    private final class_2248 block;

    public class_1747(class_2248 block) {
        // Block items stack to 64 here, shulker boxes too, which stack to 1 in Minecraft.
        super(64, 0);
        this.block = block;
        block.item = this;
    }

    public class_2248 method_7711() {
        return block;
    }

    @Override
    public String method_7876() {
        return "block.minecraft." + class_7923.field_41178.method_10221(this).method_12832();
    }
}
