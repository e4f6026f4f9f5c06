// Stand-in for Cloth Config's ConfigEntryBuilder: starts a builder per kind of entry.
package me.shedaniel.clothconfig2.api;

import me.shedaniel.clothconfig2.impl.builders.BooleanToggleBuilder;
import me.shedaniel.clothconfig2.impl.builders.DoubleFieldBuilder;
import me.shedaniel.clothconfig2.impl.builders.DropdownMenuBuilder;
import me.shedaniel.clothconfig2.impl.builders.FloatFieldBuilder;
import me.shedaniel.clothconfig2.impl.builders.IntFieldBuilder;

import net.minecraft.class_2561;

/**
 * Starts only these five kinds of entry, while Cloth Config's builder also starts text, long and
 * other fields.
 */
public class ConfigEntryBuilder {
    public BooleanToggleBuilder startBooleanToggle(class_2561 label, boolean value) {
        return new BooleanToggleBuilder(label, value);
    }

    public IntFieldBuilder startIntField(class_2561 label, int value) {
        return new IntFieldBuilder(label, value);
    }

    public FloatFieldBuilder startFloatField(class_2561 label, float value) {
        return new FloatFieldBuilder(label, value);
    }

    public DoubleFieldBuilder startDoubleField(class_2561 label, double value) {
        return new DoubleFieldBuilder(label, value);
    }

    public DropdownMenuBuilder<String> startStringDropdownMenu(class_2561 label, String value) {
        return new DropdownMenuBuilder<>(label, value);
    }
}
