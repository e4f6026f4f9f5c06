// Stand-in for Cloth Config's AbstractConfigListEntry: one edited value, its widget, its check and
// where it is saved.
package me.shedaniel.clothconfig2.api;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_339;
import net.minecraft.class_342;
import net.minecraft.class_4185;

/**
 * Unlike Cloth Config, where this class is abstract with a subclass per field kind, one concrete
 * class here serves every entry: a range-checked text field, a button cycling selections, or a
 * boolean toggle.
 */
public class AbstractConfigListEntry<T extends Comparable<T>> {
    final class_2561 label;
    final class_2561[] tooltip;
    private final Consumer<T> saveConsumer;
    private final Function<String, T> parser;
    private final List<T> selections;
    private final T min;
    private final T max;
    private T value;
    private String text;

    /**
     * A number field when {@code parser} is set (checked against min and max), a dropdown cycling
     * through {@code selections} when they are set, else a toggle.
     */
    public AbstractConfigListEntry(class_2561 label, T value, class_2561[] tooltip, Consumer<T> saveConsumer,
                                   Function<String, T> parser, List<T> selections, T min, T max) {
        this.label = label;
        this.value = value;
        this.text = String.valueOf(value);
        this.tooltip = tooltip;
        this.saveConsumer = saveConsumer;
        this.parser = parser;
        this.selections = selections;
        this.min = min;
        this.max = max;
    }

    /** Why the current text is refused, or null. */
    String error() {
        if (parser == null) {
            return null;
        }
        try {
            T parsed = parser.apply(text.trim());
            if (min != null && parsed.compareTo(min) < 0 || max != null && parsed.compareTo(max) > 0) {
                return "Must be between " + min + " and " + max;
            }
            // Typed text becomes the value only here, so save() stores the last text that passed
            // this check.
            value = parsed;
            return null;
        } catch (NumberFormatException e) {
            return "Not a number: " + text;
        }
    }

    class_339 widget(int x, int y) {
        if (parser != null) {
            class_342 field = new class_342(class_310.method_1551().field_1772, x, y, 200, 20, label);
            field.method_1852(text);
            field.method_1863(typed -> text = typed);
            return field;
        }
        return class_4185.method_46430(class_2561.method_43470(String.valueOf(value)), button -> {
            value = selections == null ? next(value) : selections.get((selections.indexOf(value) + 1) % selections.size());
            button.method_25355(class_2561.method_43470(String.valueOf(value)));
        }).method_46434(x, y, 200, 20).method_46431();
    }

    @SuppressWarnings("unchecked")
    private T next(T current) {
        return (T) Boolean.valueOf(!(Boolean) current);
    }

    void save() {
        if (saveConsumer != null) {
            saveConsumer.accept(value);
        }
    }
}
