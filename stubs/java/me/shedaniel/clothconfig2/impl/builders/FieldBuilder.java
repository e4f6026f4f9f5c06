// Stand-in for Cloth Config's FieldBuilder: what every entry builder sets.
package me.shedaniel.clothconfig2.impl.builders;

import java.util.function.Consumer;

import net.minecraft.class_2561;

/**
 * Unlike Cloth Config's FieldBuilder, no build method is declared here, and there is no
 * requireRestart setting.
 */
@SuppressWarnings("unchecked")
public abstract class FieldBuilder<T extends Comparable<T>, SELF extends FieldBuilder<T, SELF>> {
    protected final class_2561 label;
    protected final T value;
    protected T defaultValue;
    protected class_2561[] tooltip = new class_2561[0];
    protected Consumer<T> saveConsumer;

    protected FieldBuilder(class_2561 label, T value) {
        this.label = label;
        this.value = value;
    }

    public SELF setDefaultValue(T defaultValue) {
        this.defaultValue = defaultValue;
        return (SELF) this;
    }

    public SELF setTooltip(class_2561... tooltip) {
        this.tooltip = tooltip;
        return (SELF) this;
    }

    public SELF setSaveConsumer(Consumer<T> saveConsumer) {
        this.saveConsumer = saveConsumer;
        return (SELF) this;
    }
}
