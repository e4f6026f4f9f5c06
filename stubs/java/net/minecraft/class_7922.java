// Stand-in for Minecraft's DefaultedRegistry (class_7922): ids, raw ids and values, with a default.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class class_7922<T> implements Iterable<T> {
    private final class_2960 defaultId;
    private final List<T> byRawId = new ArrayList<>();
    private final Map<class_2960, T> byId = new HashMap<>();
    private final Map<T, class_2960> ids = new IdentityHashMap<>();

    public class_7922(class_2960 defaultId) {
        this.defaultId = defaultId;
    }

    /** Registers a value under minecraft:{@code path}. */
    public <V extends T> V register(String path, V value) {
        class_2960 id = class_2960.method_60655("minecraft", path);
        // An id registered twice is not rejected here: the value gains a second raw id and the
        // later value takes the id, while Minecraft throws.
        byRawId.add(value);
        byId.put(id, value);
        ids.put(value, id);
        return value;
    }

    public int method_10206(T value) {
        return byRawId.indexOf(value);
    }

    public T method_10200(int rawId) {
        return rawId >= 0 && rawId < byRawId.size() ? byRawId.get(rawId) : byId.get(defaultId);
    }

    public class_2960 method_10221(T value) {
        return ids.getOrDefault(value, defaultId);
    }

    public T method_10223(class_2960 id) {
        return byId.getOrDefault(id, byId.get(defaultId));
    }

    public boolean method_10250(class_2960 id) {
        return byId.containsKey(id);
    }

    @Override
    public Iterator<T> iterator() {
        return byRawId.iterator();
    }
}
