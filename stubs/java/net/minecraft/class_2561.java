// Stand-in for Minecraft's Text (class_2561).
package net.minecraft;

public interface class_2561 {

    String getString();

    static class_5250 method_43471(String key) {
        return new class_5250(key, false, new Object[0]);
    }

    static class_5250 method_43469(String key, Object... args) {
        return new class_5250(key, false, args);
    }

    static class_5250 method_43470(String text) {
        return new class_5250(text, true, new Object[0]);
    }
}
