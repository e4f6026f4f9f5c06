// Stand-in for Cloth Config's DoubleFieldBuilder.
package me.shedaniel.clothconfig2.impl.builders;

import net.minecraft.class_2561;

public class DoubleFieldBuilder extends NumberFieldBuilder<Double, DoubleFieldBuilder> {
    public DoubleFieldBuilder(class_2561 label, double value) {
        super(label, value, Double::parseDouble);
    }
}
