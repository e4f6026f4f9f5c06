package dev.dante.qol;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

/** All toggles for Dante's Quality Of Life, persisted to config/dantes_qol.json. */
public final class DantesQolConfig {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();
    /**
     * Starts as defaults. load() swaps in a whole new object rather than copying fields, so read
     * values through get() instead of keeping a reference.
     */
    private static DantesQolConfig instance = new DantesQolConfig();

    public boolean anvilEnabled = true;
    public int anvilMaxCost = 0;                 // 0 = no cap
    public String anvilPriorWorkMode = "flat";   // vanilla | flat | none
    public int anvilPriorWorkFlatIncrease = 2;   // extra levels per step in "flat" mode

    public boolean flattenXpBrackets = true;
    public String xpBracketMode = "early"; // early = first-bracket cost at every level, flat = constant per level
    public int flatXpPerLevel = 7;

    public boolean autoStackEnabled = true;
    public double autoStackRadius = 2.0;
    /** Ticks between stack sweeps. */
    public int autoStackIntervalTicks = 10;
    public boolean hotbarRefillEnabled = true;

    public boolean treeChopEnabled = true;
    public boolean treeChopSneakDisables = true;
    public int treeChopMaxLogs = 256;
    public int treeChopMaxLeaves = 1024;
    public float treeHungerPerLog = 0.05f;       // exhaustion added per felled log
    public int treeDurabilityPerLog = 1;         // axe damage per felled log

    public boolean veinMineEnabled = true;
    public boolean veinMineRequireSneak = true;
    public int veinMineMaxBlocks = 64;
    public float veinHungerPerBlock = 0.025f;
    public int veinDurabilityPerBlock = 1;

    public boolean edgePlaceEnabled = true;
    public double edgePlaceThreshold = 0.18;     // how close to a face edge counts

    public boolean trackerEnabled = true;
    public int trackerChestRadius = 48;

    private DantesQolConfig() {}

    public static DantesQolConfig get() {
        return instance;
    }

    public static Path path() {
        return FabricLoader.getInstance().getConfigDir().resolve("dantes_qol.json");
    }

    public static void load() {
        Path file = path();
        if (Files.exists(file)) {
            try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                // Gson builds the object through the private no-arg constructor, so fields missing
                // from the file keep their defaults. An empty file parses to null, and then the
                // current instance stays.
                DantesQolConfig loaded = GSON.fromJson(reader, DantesQolConfig.class);
                if (loaded != null) {
                    instance = loaded;
                }
            } catch (IOException | JsonParseException e) {
                DantesQol.LOGGER.warn("Could not read config, using defaults", e);
                return; // keep the unreadable file for the player to fix
            }
        }
        // This also creates the file on first run.
        save(); // rewrite so newly added fields appear in the file
    }

    public static void save() {
        Path file = path();
        try {
            // The config directory may not exist yet, and newBufferedWriter would fail without it.
            Files.createDirectories(file.getParent());
            try (Writer writer = Files.newBufferedWriter(file, StandardCharsets.UTF_8)) {
                GSON.toJson(instance, writer);
            }
        } catch (IOException e) {
            DantesQol.LOGGER.warn("Could not write config", e);
        }
    }

    /** Effective anvil cap to hand vanilla; Integer.MAX_VALUE means there is none. */
    public int resolvedAnvilCap() {
        // With the feature off this returns the fixed 40. With it on, any anvilMaxCost of 0 or
        // below means uncapped; for example, -5 gives Integer.MAX_VALUE.
        if (!anvilEnabled) {
            return 40;
        }
        return anvilMaxCost <= 0 ? Integer.MAX_VALUE : anvilMaxCost;
    }

    /** The prior-work cost to record on repair N, given the target's cost N-1. */
    public int nextRepairCost(int current) {
        // Disabled, and any mode other than "none" or "flat" (including "vanilla"), doubles plus
        // one: 0, 1, 3, 7, 15.
        if (!anvilEnabled) {
            return current * 2 + 1;
        }
        return switch (anvilPriorWorkMode.toLowerCase()) {
            case "none" -> current;
            // A negative increase is clamped to 0, so the cost never drops. With the default 2 the
            // sequence is 0, 2, 4, 6.
            case "flat" -> current + Math.max(0, anvilPriorWorkFlatIncrease);
            default -> current * 2 + 1;
        };
    }

    /**
     * XP needed to advance from this level to the next.
     * Early = the lowest bracket's cost (7 plus 2 per level) at every level.
     * Flat = the same cost at every level.
     */
    public int xpNeededForNextLevel(int experienceLevel) {
        // Unflattened brackets: level 10 needs 27, level 20 needs 62, level 31 needs 121.
        if (!flattenXpBrackets) {
            if (experienceLevel >= 30) {
                return 112 + (experienceLevel - 30) * 9;
            }
            return experienceLevel >= 15 ? 37 + (experienceLevel - 15) * 5 : 7 + experienceLevel * 2;
        }
        if ("flat".equalsIgnoreCase(xpBracketMode)) {
            // Clamped to at least 1, so a zero or negative setting can't make a level free.
            return Math.max(1, flatXpPerLevel);
        }
        // early: the first bracket's formula for every level
        return 7 + experienceLevel * 2;
    }
}
