// Stand-in for Minecraft's Camera (class_4184): a position and a horizontal look direction.
package net.minecraft;

import org.joml.Vector3f;

public class class_4184 {
    private final class_243 pos;
    private final Vector3f horizontalPlane;

    public class_4184(class_243 pos, Vector3f horizontalPlane) {
        this.pos = pos;
        this.horizontalPlane = horizontalPlane;
    }

    public class_243 method_19326() {
        return pos;
    }

    public Vector3f method_19335() {
        return horizontalPlane;
    }
}
