// Stand-in for Minecraft's BlockState (class_2680).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2680 extends class_4970.class_4971 {

    public class_2680(class_2248 block, Map<class_2769<?>, Comparable<?>> values) {
        super(block, values);
    }

    public <T extends Comparable<T>, V extends T> class_2680 method_11657(class_2769<T> property, V value) {
        Map<class_2769<?>, Comparable<?>> changed = new HashMap<>(values);
        // A property the state lacks is added here, while Minecraft's BlockState.with throws
        // instead.
        changed.put(property, value);
        return new class_2680(method_26204(), changed);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2680 s && s.method_26204() == method_26204() && s.values.equals(values);
    }

    @Override
    public int hashCode() {
        return method_26204().hashCode() * 31 + values.hashCode();
    }
}
