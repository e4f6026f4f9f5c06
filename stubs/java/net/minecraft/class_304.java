// Stand-in for Minecraft's KeyBinding (class_304): counts presses until they are read.
package net.minecraft;

public class class_304 {
    private final int code;
    private int timesPressed;

    /** The translation key and category only name the key in the controls screen, which is not stood in for. */
    public class_304(String translationKey, int code, String category) {
        this.code = code;
    }

    /** A key went down: every binding on that code counts one press. */
    public static void method_1420(int code) {
        for (class_304 key : class_315.field_1839) {
            if (key.code == code) {
                key.timesPressed++;
            }
        }
    }

    public boolean method_1436() {
        if (timesPressed == 0) {
            return false;
        }
        timesPressed--;
        return true;
    }
}
