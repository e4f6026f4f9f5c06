// Stand-in for Minecraft's KeyBinding (class_304): counts presses until they are read.
package net.minecraft;

public class class_304 {
    private final String translationKey;
    private final int code;
    private final String category;
    private int timesPressed;

    public class_304(String translationKey, int code, String category) {
        this.translationKey = translationKey;
        this.code = code;
        this.category = category;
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

    @Override
    public String toString() {
        return category + "/" + translationKey;
    }
}
