// Stand-in for Cloth Config's number field builders: a typed value checked against min and max.
package me.shedaniel.clothconfig2.impl.builders;

import java.util.function.Function;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;

import net.minecraft.class_2561;

@SuppressWarnings("unchecked")
public abstract class NumberFieldBuilder<T extends Comparable<T>, SELF extends NumberFieldBuilder<T, SELF>>
        extends FieldBuilder<T, SELF> {
    private final Function<String, T> parser;
    private T min;
    private T max;

    protected NumberFieldBuilder(class_2561 label, T value, Function<String, T> parser) {
        super(label, value);
        this.parser = parser;
    }

    public SELF setMin(T min) {
        this.min = min;
        return (SELF) this;
    }

    public SELF setMax(T max) {
        this.max = max;
        return (SELF) this;
    }

    public AbstractConfigListEntry<T> build() {
        return new AbstractConfigListEntry<>(label, value, tooltip, saveConsumer, parser, null, min, max);
    }
}
