// Stand-in for Minecraft's LivingEntity (class_1309): the held stacks.
package net.minecraft;

public abstract class class_1309 extends class_1297 {
    protected class_1309(class_1937 world, double width, double height) {
        super(world, width, height);
    }

    public abstract class_1799 method_6047();

    public abstract class_1799 method_6079();
}
