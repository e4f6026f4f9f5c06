// Stand-in for Minecraft's ScreenHandler (class_1703): the open menu and the stack on the cursor.
package net.minecraft;

public class class_1703 {
    private class_1799 cursorStack = class_1799.field_8037;
    /** Counts the updates sent; client and server share the slots, so nothing else travels. */
    public int revision;

    public class_1799 method_34255() {
        return cursorStack;
    }

    public void method_34254(class_1799 stack) {
        cursorStack = stack;
    }

    /**
     * The game sends changed slots here; this only counts.
     */
    public void method_7623() {
        revision++;
    }
}
