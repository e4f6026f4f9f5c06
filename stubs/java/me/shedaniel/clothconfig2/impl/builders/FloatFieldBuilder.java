// Stand-in for Cloth Config's FloatFieldBuilder.
package me.shedaniel.clothconfig2.impl.builders;

import net.minecraft.class_2561;

public class FloatFieldBuilder extends NumberFieldBuilder<Float, FloatFieldBuilder> {
    public FloatFieldBuilder(class_2561 label, float value) {
        super(label, value, Float::parseFloat);
    }
}
