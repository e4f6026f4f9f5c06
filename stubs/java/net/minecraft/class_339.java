// Stand-in for Minecraft's ClickableWidget (class_339): a box with a message that takes clicks.
package net.minecraft;

public abstract class class_339 implements class_364, class_4068 {
    public final int x;
    public final int y;
    protected final int width;
    protected final int height;
    protected class_2561 message;
    public boolean field_22763 = true;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public class_2561 method_25369() {
        return message;
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Any mouse button counts here, while Minecraft's widget takes only the left button and
        // also needs to be visible.
        if (field_22763 && mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height) {
            method_25348(mouseX, mouseY);
            return true;
        }
        return false;
    }

    public abstract void method_25348(double mouseX, double mouseY);
}
