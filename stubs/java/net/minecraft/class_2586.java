// Stand-in for Minecraft's BlockEntity (class_2586): a position and the block state it belongs to.
package net.minecraft;

public class class_2586 {
    private final class_2338 pos;
    class_2680 cachedState;

    public class_2586(class_2338 pos, class_2680 state) {
        this.pos = pos;
        this.cachedState = state;
    }

    public class_2338 method_11016() {
        return pos;
    }

    public class_2680 method_11010() {
        return cachedState;
    }
}
