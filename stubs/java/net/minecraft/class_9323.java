// Stand-in for Minecraft's ComponentMap (class_9323): a stack's components, compared by value.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_9323 {
    final Map<class_9331<?>, Object> values = new HashMap<>();

    @Override
    public boolean equals(Object o) {
        return o instanceof class_9323 other && values.equals(other.values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }
}
