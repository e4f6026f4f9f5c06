// Stand-in for Cloth Config's BooleanToggleBuilder.
package me.shedaniel.clothconfig2.impl.builders;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;

import net.minecraft.class_2561;

public class BooleanToggleBuilder extends FieldBuilder<Boolean, BooleanToggleBuilder> {
    public BooleanToggleBuilder(class_2561 label, boolean value) {
        super(label, value);
    }

    public AbstractConfigListEntry<Boolean> build() {
        return new AbstractConfigListEntry<>(label, value, tooltip, saveConsumer, null, null, null, null);
    }
}
