// Stand-in for Minecraft's State (class_2688): property values.
package net.minecraft;

import java.util.Map;

public abstract class class_2688 {
    protected final Map<class_2769<?>, Comparable<?>> values;

    protected class_2688(Map<class_2769<?>, Comparable<?>> values) {
        this.values = values;
    }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T method_11654(class_2769<T> property) {
        if (!values.containsKey(property)) {
            throw new IllegalArgumentException("No property " + property);
        }
        return (T) values.get(property);
    }

    public boolean method_28498(class_2769<?> property) {
        return values.containsKey(property);
    }
}
