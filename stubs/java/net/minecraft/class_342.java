// Stand-in for Minecraft's TextFieldWidget (class_342): typed characters and backspace edit its text.
package net.minecraft;

import java.util.function.Consumer;

import org.lwjgl.glfw.GLFW;

public class class_342 extends class_339 {
    private final class_327 font;
    private String text = "";
    private String suggestion;
    private int maxLength = 32;
    private Consumer<String> changedListener;

    public class_342(class_327 font, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    public String method_1882() {
        return text;
    }

    public void method_1852(String text) {
        this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
        if (changedListener != null) {
            changedListener.accept(this.text);
        }
    }

    public void method_1863(Consumer<String> listener) {
        this.changedListener = listener;
    }

    public void method_1887(String suggestion) {
        this.suggestion = suggestion;
    }

    public void method_1880(int maxLength) {
        // Text that is already longer is kept here, whereas Minecraft cuts it to the new length.
        this.maxLength = maxLength;
    }

    @Override
    public void method_25348(double mouseX, double mouseY) {
        // Clicking only focuses the field; the screen tracks focus.
    }

    @Override
    public boolean method_25400(char chr, int modifiers) {
        if (text.length() >= maxLength) {
            return false;
        }
        // The character is appended at the end with no cursor, focus or character filter, unlike
        // Minecraft, which inserts it at the cursor.
        method_1852(text + chr);
        return true;
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (keyCode != GLFW.GLFW_KEY_BACKSPACE || text.isEmpty()) {
            return false;
        }
        method_1852(text.substring(0, text.length() - 1));
        return true;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        boolean hint = text.isEmpty() && suggestion != null;
        context.method_51433(font, hint ? suggestion : text, x + 4, y + (height - 8) / 2, hint ? 0x808080 : 0xE0E0E0, true);
    }
}
