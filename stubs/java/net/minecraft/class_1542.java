// Stand-in for Minecraft's ItemEntity (class_1542): a dropped stack that merges with its neighbours.
package net.minecraft;

public class class_1542 extends class_1297 {
    private class_1799 stack;

    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
        super(world, 0.25, 0.25);
        method_5814(x, y, z);
        this.stack = stack;
    }

    public class_1799 method_6983() {
        return stack;
    }

    public void method_6979(class_1799 stack) {
        this.stack = stack;
    }

    /** Merges same-item stacks within 0.5 of this one's box, up to the max count. */
    public void mergeWithNeighbours() {
        if (stack.method_7947() >= stack.method_7914()) {
            return;
        }
        class_238 box = method_5829().method_1014(0.5);
        for (class_1542 other : method_37908().method_18023(class_1299.field_6052, box, e -> e != this && e.method_5805())) {
            class_1799 theirs = other.method_6983();
            if (!class_1799.method_31577(stack, theirs) || theirs.method_7947() >= theirs.method_7914()) {
                continue;
            }
            int moved = Math.min(stack.method_7914() - stack.method_7947(), theirs.method_7947());
            stack.method_7933(moved);
            theirs.method_7934(moved);
            if (theirs.method_7960()) {
                other.method_31472();
            }
        }
    }
}
