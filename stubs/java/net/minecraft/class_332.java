// Stand-in for Minecraft's DrawContext (class_332): records what is drawn so it can be read back.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public record Text(String text, int x, int y, int color) {
    }

    public record Item(class_1799 stack, int x, int y) {
    }

    public final List<Text> texts = new ArrayList<>();
    public final List<Item> items = new ArrayList<>();
    public int fills;

    public int method_51433(class_327 font, String text, int x, int y, int color, boolean shadow) {
        texts.add(new Text(text, x, y, color));
        return x + font.method_1727(text);
    }

    public int method_51439(class_327 font, class_2561 text, int x, int y, int color, boolean shadow) {
        return method_51433(font, text.getString(), x, y, color, shadow);
    }

    public void method_25300(class_327 font, String text, int centerX, int y, int color) {
        method_51433(font, text, centerX - font.method_1727(text) / 2, y, color, true);
    }

    public void method_27534(class_327 font, class_2561 text, int centerX, int y, int color) {
        method_25300(font, text.getString(), centerX, y, color);
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        // Fills are only counted here, with corners and colour dropped, unlike Minecraft, which
        // draws the rectangle.
        fills++;
    }

    public void method_51427(class_1799 stack, int x, int y) {
        items.add(new Item(stack, x, y));
    }

    /** Whether any recorded text contains {@code part}. */
    public boolean shows(String part) {
        return texts.stream().anyMatch(t -> t.text().contains(part));
    }
}
