// Stand-in for Cloth Config's DropdownMenuBuilder: one of the given selections.
package me.shedaniel.clothconfig2.impl.builders;

import java.util.ArrayList;
import java.util.List;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;

import net.minecraft.class_2561;

public class DropdownMenuBuilder<T extends Comparable<T>> extends FieldBuilder<T, DropdownMenuBuilder<T>> {
    private final List<T> selections = new ArrayList<>();

    public DropdownMenuBuilder(class_2561 label, T value) {
        super(label, value);
    }

    /**
     * Each call appends to the list, whereas Cloth Config replaces the selections.
     */
    public DropdownMenuBuilder<T> setSelections(Iterable<T> selections) {
        selections.forEach(this.selections::add);
        return this;
    }

    public AbstractConfigListEntry<T> build() {
        return new AbstractConfigListEntry<>(label, value, tooltip, saveConsumer, null, selections, null, null);
    }
}
