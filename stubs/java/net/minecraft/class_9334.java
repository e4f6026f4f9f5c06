// Stand-in for Minecraft's DataComponentTypes (class_9334): the components the jobs use.
package net.minecraft;

public final class class_9334 {
    public static final class_9331<class_9288> field_49622 = new class_9331<>("container");
    public static final class_9331<Integer> DAMAGE = new class_9331<>("damage");
    public static final class_9331<Integer> REPAIR_COST = new class_9331<>("repair_cost");

    private class_9334() {
    }
}
