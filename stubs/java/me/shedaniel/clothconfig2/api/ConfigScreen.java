// Stand-in for Cloth Config's built screen: a tab per category, a row per entry (label, tooltip,
// value widget) and Save, refused while a value is.
package me.shedaniel.clothconfig2.api;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

/**
 * Unlike Cloth Config's screen, rows do not scroll and there is no Cancel button; Save, greyed
 * while any entry refuses its text, saves every category's entries, runs the saving runnable and
 * reopens the parent.
 */
class ConfigScreen extends class_437 {
    private final class_437 parent;
    private final List<ConfigCategory> categories;
    private final Runnable savingRunnable;
    private ConfigCategory selected;
    private class_4185 save;

    ConfigScreen(class_2561 title, class_437 parent, Collection<ConfigCategory> categories, Runnable savingRunnable) {
        super(title);
        this.parent = parent;
        this.categories = new ArrayList<>(categories);
        this.savingRunnable = savingRunnable;
        this.selected = this.categories.get(0);
    }

    @Override
    protected void method_25426() {
        int tabWidth = field_22789 / categories.size();
        for (int i = 0; i < categories.size(); i++) {
            ConfigCategory category = categories.get(i);
            method_37063(class_4185.method_46430(category.name, b -> {
                selected = category;
                method_41843();
            }).method_46434(i * tabWidth, 20, tabWidth, 20).method_46431());
        }
        for (int row = 0; row < selected.entries.size(); row++) {
            method_37063(selected.entries.get(row).widget(field_22789 - 220, 50 + row * 36));
        }
        save = method_37063(class_4185.method_46430(class_2561.method_43470("Save"), b -> {
            if (refusal() != null) {
                return;
            }
            categories.forEach(c -> c.entries.forEach(AbstractConfigListEntry::save));
            savingRunnable.run();
            field_22787.method_1507(parent);
        }).method_46434(field_22789 / 2 - 75, field_22790 - 26, 150, 20).method_46431());
    }

    /** The first entry's reason to refuse its value, or null when all can be saved. */
    private String refusal() {
        for (ConfigCategory category : categories) {
            for (AbstractConfigListEntry<?> entry : category.entries) {
                String error = entry.error();
                if (error != null) {
                    return error;
                }
            }
        }
        return null;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        String refused = refusal();
        save.field_22763 = refused == null;
        super.method_25394(context, mouseX, mouseY, delta);
        context.method_27534(field_22793, field_22785, field_22789 / 2, 6, 0xFFFFFF);
        for (int row = 0; row < selected.entries.size(); row++) {
            AbstractConfigListEntry<?> entry = selected.entries.get(row);
            int y = 50 + row * 36;
            context.method_51439(field_22793, entry.label, 20, y + 6, 0xFFFFFF, false);
            for (class_2561 line : entry.tooltip) {
                context.method_51439(field_22793, line, 20, y + 18, 0xA0A0A0, false);
            }
        }
        if (refused != null) {
            context.method_25300(field_22793, refused, field_22789 / 2, field_22790 - 38, 0xFF5555);
        }
    }
}
