// Stand-in for Cloth Config's IntFieldBuilder.
package me.shedaniel.clothconfig2.impl.builders;

import net.minecraft.class_2561;

public class IntFieldBuilder extends NumberFieldBuilder<Integer, IntFieldBuilder> {
    public IntFieldBuilder(class_2561 label, int value) {
        super(label, value, Integer::parseInt);
    }
}
