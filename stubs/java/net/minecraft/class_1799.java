// Stand-in for Minecraft's ItemStack (class_1799): an item, a count and components.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * An item, a count and a component map; methods follow ItemStack's, with the differences noted
 * where they occur.
 */
public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(class_1802.field_8162, 0);

    /** Item by raw id and count; components are not sent. */
    public static final class_9139<class_9129, class_1799> field_48349 = class_9139.method_56437(
            (buf, stack) -> {
                buf.method_10804(stack.method_7947());
                buf.method_10804(class_7923.field_41178.method_10206(stack.method_7909()));
            },
            buf -> {
                int count = buf.method_10816();
                return new class_1799(class_7923.field_41178.method_10200(buf.method_10816()), count);
            });

    private final class_1792 item;
    private int count;
    private final class_9323 components = new class_9323();

    public class_1799(class_1935 item) {
        this(item, 1);
    }

    public class_1799(class_1935 item, int count) {
        this.item = item.method_8389();
        this.count = count;
    }

    public boolean method_7960() {
        return item == class_1802.field_8162 || count <= 0;
    }

    public class_1792 method_7909() {
        return method_7960() ? class_1802.field_8162 : item;
    }

    public int method_7947() {
        return method_7960() ? 0 : count;
    }

    public int method_7914() {
        return item.maxCount();
    }

    public void method_7933(int amount) {
        count += amount;
    }

    public void method_7934(int amount) {
        count -= amount;
    }

    public class_1799 method_7972() {
        return method_46651(count);
    }

    public class_1799 method_46651(int count) {
        if (method_7960()) {
            return field_8037;
        }
        class_1799 copy = new class_1799(item, count);
        copy.components.values.putAll(components.values);
        return copy;
    }

    public class_2561 method_7964() {
        return class_2561.method_43471(item.method_7876());
    }

    public static boolean method_31577(class_1799 a, class_1799 b) {
        return a.method_7909() == b.method_7909() && (a.method_7960() && b.method_7960() || a.components.equals(b.components));
    }

    public class_9323 method_57353() {
        return components;
    }

    @SuppressWarnings("unchecked")
    public <T> T method_57824(class_9331<? extends T> type) {
        return (T) components.values.get(type);
    }

    public <T> void method_57379(class_9331<? super T> type, T value) {
        components.values.put(type, value);
    }

    public boolean method_7963() {
        return item.maxDamage() > 0;
    }

    public int method_7936() {
        return item.maxDamage();
    }

    public int method_7919() {
        return Objects.requireNonNullElse(method_57824(class_9334.DAMAGE), 0);
    }

    /** Damages the stack by {@code amount}; it breaks (is used up) when its damage reaches the maximum. */
    public void method_7970(int amount, class_1309 entity, class_1304 slot) {
        // Unlike Minecraft, the entity and slot are ignored: no creative-mode exemption, no
        // Unbreaking roll and no break callback, only the count drop once damage reaches the
        // maximum.
        if (!method_7963() || amount <= 0) {
            return;
        }
        int damage = method_7919() + amount;
        method_57379(class_9334.DAMAGE, damage);
        if (damage >= method_7936()) {
            method_7934(1);
        }
    }

    public boolean method_7951(class_2680 state) {
        return item instanceof class_1766 tool && state.method_26164(tool.effectiveBlocks);
    }

    /**
     * Unlike Minecraft, which adds lore, enchantments, attributes and more, this returns the name
     * line alone, whatever the context, player and type.
     */
    public List<class_2561> getTooltipLines(class_1792.class_9635 context, class_1657 player, class_1836 type) {
        List<class_2561> lines = new ArrayList<>();
        lines.add(method_7964());
        return lines;
    }

    @Override
    public String toString() {
        return method_7947() + " " + class_7923.field_41178.method_10221(method_7909());
    }
}
