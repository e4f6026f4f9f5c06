/*
 * Builds the Cloth Config screen that edits the shared DantesQolConfig object, grouped into anvil,
 * XP, stacker, tree, vein, place and tracker categories. Each entry starts from the field's
 * current value and offers a default equal to that field's initializer. Its save consumer writes
 * the edited value back into the object fetched at the top of create, and the saving runnable then
 * calls DantesQolConfig.save. The min/max bounds limit only what this screen accepts;
 * DantesQolConfig.load applies no clamping to values read from the file.
 */
package dev.dante.qol.client;

import dev.dante.qol.DantesQolConfig;

import java.util.List;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_437;

/** Cloth Config screen that edits dantes_qol.json and saves it through DantesQolConfig.save. */
@Environment(EnvType.CLIENT)
public final class DantesQolConfigScreen {

    private DantesQolConfigScreen() {}

    /**
     * Builds a fresh screen on every call from the values the config holds at that moment; parent
     * is the screen to return to.
     */
    public static class_437 create(class_437 parent) {
        DantesQolConfig config = DantesQolConfig.get();
        // DantesQolConfig.save writes the instance returned by get() as pretty-printed JSON,
        // creating the config directory if needed and logging a warning instead of throwing on
        // IOException.
        ConfigBuilder builder = ConfigBuilder.create()
                .setParentScreen(parent)
                .setTitle(class_2561.method_43471("config.dantes_qol.title"))
                .setSavingRunnable(DantesQolConfig::save);
        ConfigEntryBuilder entry = builder.entryBuilder();

        ConfigCategory anvil = builder.getOrCreateCategory(class_2561.method_43471("config.dantes_qol.anvil"));
        anvil.addEntry(entry.startBooleanToggle(class_2561.method_43471("config.dantes_qol.anvilEnabled"), config.anvilEnabled)
                .setDefaultValue(true)
                .setTooltip(class_2561.method_43471("config.dantes_qol.anvilEnabled.tooltip"))
                .setSaveConsumer(v -> config.anvilEnabled = v)
                .build());
        // The minimum of 0 keeps the no-cap setting reachable: resolvedAnvilCap turns any value of
        // 0 or less into Integer.MAX_VALUE, while 39 hands vanilla a cap of 39. With anvilEnabled
        // off, the cap is 40 whatever this holds.
        anvil.addEntry(entry.startIntField(class_2561.method_43471("config.dantes_qol.anvilMaxCost"), config.anvilMaxCost)
                .setDefaultValue(0).setMin(0).setMax(10000)
                .setTooltip(class_2561.method_43471("config.dantes_qol.anvilMaxCost.tooltip"))
                .setSaveConsumer(v -> config.anvilMaxCost = v)
                .build());
        // nextRepairCost lowercases this string. "none" keeps the prior cost and "flat" adds the
        // flat increase. "vanilla", like any other text, falls to the default branch current * 2 +
        // 1, so 3 becomes 7.
        anvil.addEntry(entry.startStringDropdownMenu(class_2561.method_43471("config.dantes_qol.anvilPriorWorkMode"), config.anvilPriorWorkMode)
                .setDefaultValue("flat")
                .setSelections(List.of("vanilla", "flat", "none"))
                .setTooltip(class_2561.method_43471("config.dantes_qol.anvilPriorWorkMode.tooltip"))
                .setSaveConsumer(v -> config.anvilPriorWorkMode = v)
                .build());
        // Read only in flat mode. With the default 2, a prior cost of 5 becomes 7, and
        // nextRepairCost treats a negative value from the file as 0.
        anvil.addEntry(entry.startIntField(class_2561.method_43471("config.dantes_qol.anvilPriorWorkFlatIncrease"), config.anvilPriorWorkFlatIncrease)
                .setDefaultValue(2).setMin(0).setMax(40)
                .setSaveConsumer(v -> config.anvilPriorWorkFlatIncrease = v)
                .build());

        ConfigCategory xp = builder.getOrCreateCategory(class_2561.method_43471("config.dantes_qol.xp"));
        // When this is off, xpNeededForNextLevel uses three brackets: 7 + 2L below level 15, 37 +
        // 5(L - 15) from 15, and 112 + 9(L - 30) from 30.
        xp.addEntry(entry.startBooleanToggle(class_2561.method_43471("config.dantes_qol.flattenXpBrackets"), config.flattenXpBrackets)
                .setDefaultValue(true)
                .setTooltip(class_2561.method_43471("config.dantes_qol.flattenXpBrackets.tooltip"))
                .setSaveConsumer(v -> config.flattenXpBrackets = v)
                .build());
        // Compared case-insensitively against "flat". Any other value, "early" included, applies 7
        // + 2L at every level, so level 20 costs 47 instead of the bracketed 62.
        xp.addEntry(entry.startStringDropdownMenu(class_2561.method_43471("config.dantes_qol.xpBracketMode"), config.xpBracketMode)
                .setDefaultValue("early")
                .setSelections(List.of("early", "flat"))
                .setTooltip(class_2561.method_43471("config.dantes_qol.xpBracketMode.tooltip"))
                .setSaveConsumer(v -> config.xpBracketMode = v)
                .build());
        // The minimum of 1 matches Math.max(1, flatXpPerLevel) in xpNeededForNextLevel, so a level
        // never costs 0 XP. The value is used only when the mode is flat.
        xp.addEntry(entry.startIntField(class_2561.method_43471("config.dantes_qol.flatXpPerLevel"), config.flatXpPerLevel)
                .setDefaultValue(7).setMin(1).setMax(1000)
                .setSaveConsumer(v -> config.flatXpPerLevel = v)
                .build());

        ConfigCategory stacker = builder.getOrCreateCategory(class_2561.method_43471("config.dantes_qol.stacker"));
        stacker.addEntry(entry.startBooleanToggle(class_2561.method_43471("config.dantes_qol.autoStackEnabled"), config.autoStackEnabled)
                .setDefaultValue(true)
                .setSaveConsumer(v -> config.autoStackEnabled = v)
                .build());
        // The screen accepts radii from 0.5 to 16.0 around the default 2.0.
        stacker.addEntry(entry.startDoubleField(class_2561.method_43471("config.dantes_qol.autoStackRadius"), config.autoStackRadius)
                .setDefaultValue(2.0).setMin(0.5).setMax(16.0)
                .setSaveConsumer(v -> config.autoStackRadius = v)
                .build());
        // At least 1 tick between sweeps, so the interval is never 0. The default 10 is half a
        // second at the standard 20 ticks per second.
        stacker.addEntry(entry.startIntField(class_2561.method_43471("config.dantes_qol.autoStackIntervalTicks"), config.autoStackIntervalTicks)
                .setDefaultValue(10).setMin(1).setMax(200)
                .setSaveConsumer(v -> config.autoStackIntervalTicks = v)
                .build());
        stacker.addEntry(entry.startBooleanToggle(class_2561.method_43471("config.dantes_qol.hotbarRefillEnabled"), config.hotbarRefillEnabled)
                .setDefaultValue(true)
                .setTooltip(class_2561.method_43471("config.dantes_qol.hotbarRefillEnabled.tooltip"))
                .setSaveConsumer(v -> config.hotbarRefillEnabled = v)
                .build());

        ConfigCategory tree = builder.getOrCreateCategory(class_2561.method_43471("config.dantes_qol.tree"));
        tree.addEntry(entry.startBooleanToggle(class_2561.method_43471("config.dantes_qol.treeChopEnabled"), config.treeChopEnabled)
                .setDefaultValue(true)
                .setSaveConsumer(v -> config.treeChopEnabled = v)
                .build());
        tree.addEntry(entry.startBooleanToggle(class_2561.method_43471("config.dantes_qol.treeChopSneakDisables"), config.treeChopSneakDisables)
                .setDefaultValue(true)
                .setSaveConsumer(v -> config.treeChopSneakDisables = v)
                .build());
        // At least one log is required, while treeChopMaxLeaves below may be set to 0.
        tree.addEntry(entry.startIntField(class_2561.method_43471("config.dantes_qol.treeChopMaxLogs"), config.treeChopMaxLogs)
                .setDefaultValue(256).setMin(1).setMax(4096)
                .setSaveConsumer(v -> config.treeChopMaxLogs = v)
                .build());
        tree.addEntry(entry.startIntField(class_2561.method_43471("config.dantes_qol.treeChopMaxLeaves"), config.treeChopMaxLeaves)
                .setDefaultValue(1024).setMin(0).setMax(8192)
                .setSaveConsumer(v -> config.treeChopMaxLeaves = v)
                .build());
        // The field comments define both costs per felled log, so with the defaults a 20-log tree
        // adds 1.0 exhaustion and 20 points of axe damage.
        tree.addEntry(entry.startFloatField(class_2561.method_43471("config.dantes_qol.treeHungerPerLog"), config.treeHungerPerLog)
                .setDefaultValue(0.05f).setMin(0f).setMax(4f)
                .setSaveConsumer(v -> config.treeHungerPerLog = v)
                .build());
        // A value of 0 is allowed, which adds no axe damage for felled logs.
        tree.addEntry(entry.startIntField(class_2561.method_43471("config.dantes_qol.treeDurabilityPerLog"), config.treeDurabilityPerLog)
                .setDefaultValue(1).setMin(0).setMax(16)
                .setSaveConsumer(v -> config.treeDurabilityPerLog = v)
                .build());

        ConfigCategory vein = builder.getOrCreateCategory(class_2561.method_43471("config.dantes_qol.vein"));
        vein.addEntry(entry.startBooleanToggle(class_2561.method_43471("config.dantes_qol.veinMineEnabled"), config.veinMineEnabled)
                .setDefaultValue(true)
                .setSaveConsumer(v -> config.veinMineEnabled = v)
                .build());
        vein.addEntry(entry.startBooleanToggle(class_2561.method_43471("config.dantes_qol.veinMineRequireSneak"), config.veinMineRequireSneak)
                .setDefaultValue(true)
                .setSaveConsumer(v -> config.veinMineRequireSneak = v)
                .build());
        vein.addEntry(entry.startIntField(class_2561.method_43471("config.dantes_qol.veinMineMaxBlocks"), config.veinMineMaxBlocks)
                .setDefaultValue(64).setMin(1).setMax(512)
                .setSaveConsumer(v -> config.veinMineMaxBlocks = v)
                .build());
        // Both this and the durability entry below accept 0 at the low end and 4.0 or 16 at the
        // high end, matching the tree settings.
        vein.addEntry(entry.startFloatField(class_2561.method_43471("config.dantes_qol.veinHungerPerBlock"), config.veinHungerPerBlock)
                .setDefaultValue(0.025f).setMin(0f).setMax(4f)
                .setTooltip(class_2561.method_43471("config.dantes_qol.veinHungerPerBlock.tooltip"))
                .setSaveConsumer(v -> config.veinHungerPerBlock = v)
                .build());
        vein.addEntry(entry.startIntField(class_2561.method_43471("config.dantes_qol.veinDurabilityPerBlock"), config.veinDurabilityPerBlock)
                .setDefaultValue(1).setMin(0).setMax(16)
                .setTooltip(class_2561.method_43471("config.dantes_qol.veinDurabilityPerBlock.tooltip"))
                .setSaveConsumer(v -> config.veinDurabilityPerBlock = v)
                .build());

        ConfigCategory place = builder.getOrCreateCategory(class_2561.method_43471("config.dantes_qol.place"));
        place.addEntry(entry.startBooleanToggle(class_2561.method_43471("config.dantes_qol.edgePlaceEnabled"), config.edgePlaceEnabled)
                .setDefaultValue(true)
                .setTooltip(class_2561.method_43471("config.dantes_qol.edgePlaceEnabled.tooltip"))
                .setSaveConsumer(v -> config.edgePlaceEnabled = v)
                .build());
        // The accepted range is narrow, 0.06 to 0.24, around the 0.18 default.
        place.addEntry(entry.startDoubleField(class_2561.method_43471("config.dantes_qol.edgePlaceThreshold"), config.edgePlaceThreshold)
                .setDefaultValue(0.18).setMin(0.06).setMax(0.24)
                .setSaveConsumer(v -> config.edgePlaceThreshold = v)
                .build());

        ConfigCategory tracker = builder.getOrCreateCategory(class_2561.method_43471("config.dantes_qol.tracker"));
        tracker.addEntry(entry.startBooleanToggle(class_2561.method_43471("config.dantes_qol.trackerEnabled"), config.trackerEnabled)
                .setDefaultValue(true)
                .setSaveConsumer(v -> config.trackerEnabled = v)
                .build());
        // The chest radius is limited to 8 through 96 around the default 48.
        tracker.addEntry(entry.startIntField(class_2561.method_43471("config.dantes_qol.trackerChestRadius"), config.trackerChestRadius)
                .setDefaultValue(48).setMin(8).setMax(96)
                .setSaveConsumer(v -> config.trackerChestRadius = v)
                .build());

        // Returns the assembled screen with all seven categories added above.
        return builder.build();
    }
}
