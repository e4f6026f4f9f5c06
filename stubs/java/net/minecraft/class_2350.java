// Stand-in for Minecraft's Direction (class_2350) and its Axis (class_2351).
package net.minecraft;

public enum class_2350 {
    field_11033(0, -1, 0),
    field_11036(0, 1, 0),
    field_11043(0, 0, -1),
    field_11035(0, 0, 1),
    field_11039(-1, 0, 0),
    field_11034(1, 0, 0);

    private final int x;
    private final int y;
    private final int z;

    class_2350(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int method_10148() { return x; }

    public int method_10164() { return y; }

    public int method_10165() { return z; }

    public class_2350 method_10153() {
        for (class_2350 d : values()) {
            if (d.x == -x && d.y == -y && d.z == -z) {
                return d;
            }
        }
        throw new IllegalStateException();
    }

    public class_2351 method_10166() {
        return x != 0 ? class_2351.field_11048 : y != 0 ? class_2351.field_11052 : class_2351.field_11051;
    }

    /** Rotates a horizontal direction a quarter turn clockwise seen from above. */
    public class_2350 method_10170() {
        return switch (this) {
            case field_11043 -> field_11034;
            case field_11034 -> field_11035;
            case field_11035 -> field_11039;
            case field_11039 -> field_11043;
            // Up and down come back unchanged in this stub, unlike Minecraft, which throws
            // IllegalStateException for them.
            default -> this;
        };
    }

    public enum class_2351 {
        field_11048, field_11052, field_11051
    }
}
