/*
 * Keeps the player's build projects in one static Data object and writes the whole object to JSON
 * after every change. Each project stores its goals as item-id strings with needed counts. goalsOf
 * turns them into stack goals, and setGoals, addOrBump and bump write them back. The active
 * project is looked up by id, falling back to the first project. load() should run before use:
 * until then the store holds an empty Data, and any save would overwrite the file with it.
 */
package dev.dante.qol.client.tracker;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import dev.dante.qol.DantesQol;
import dev.dante.qol.net.TrackerUpdatePayload;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/**
 * The player's named <b>build projects</b> — each its own materials list, each
 * with a <b>lock</b> that prevents the project from being deleted.
 * One project is <b>active</b>.
 *
 * <p>Persisted to {@code config/dantes_qol_projects.json}
 * via {@link #load()} / {@link #save()}.</p>
 */
@Environment(EnvType.CLIENT)
public final class BuildProjectStore {

    /**
     * HTML escaping is off, so characters such as '<' or '=' in project names are written
     * literally.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();

    @Environment(EnvType.CLIENT)
    public static final class Data {
        /**
         * Gson maps these public fields by name, so renaming one changes the file format.
         */
        public List<BuildProject> projects = new ArrayList<>();
        /**
         * May be null or name a deleted project; active() copes with both.
         */
        public String activeId;
    }

    @Environment(EnvType.CLIENT)
    public static final class GoalJson {
        /**
         * Defaults apply when a field is absent from the file. An air id later resolves to an
         * empty stack and is dropped by goalsOf.
         */
        public String item = "minecraft:air";
        public int needed = 1;

        public GoalJson() {
        }

        public GoalJson(String item, int needed) {
            this.item = item;
            this.needed = needed;
        }
    }

    @Environment(EnvType.CLIENT)
    public static final class BuildProject {
        /**
         * Empty until create assigns a random UUID string.
         */
        public String id = "";
        public String name = "New project";
        /** Locked projects can't be deleted. */
        public boolean locked = false;
        public List<GoalJson> goals = new ArrayList<>();
    }

    /**
     * Sole state of the store; load() replaces it wholesale.
     */
    private static Data data = new Data();

    private BuildProjectStore() {
    }

    public static List<BuildProject> projects() {
        return data.projects;
    }

    public static BuildProject byId(String id) {
        for (BuildProject p : data.projects) {
            // Returns the first project whose id matches.
            if (p.id.equals(id)) return p;
        }
        return null;
    }

    /** Create an empty project and make it the active one. */
    public static BuildProject create(String name) {
        BuildProject p = new BuildProject();
        p.id = UUID.randomUUID().toString();
        // Blank names fall back to the default; other names are trimmed, e.g. "  Castle " becomes
        // "Castle".
        p.name = name.isBlank() ? "New project" : name.trim();
        data.projects.add(p);
        data.activeId = p.id;
        save();
        return p;
    }

    public static void delete(String id) {
        BuildProject p = byId(id);
        // A missing or locked project is left alone, and nothing is saved.
        if (p == null || p.locked) return;
        data.projects.remove(p);
        if (id.equals(data.activeId)) {
            // Deleting the active project makes the first remaining project active, or leaves none
            // when the list is now empty.
            data.activeId = data.projects.isEmpty() ? null : data.projects.get(0).id;
        }
        save();
    }

    public static void rename(String id, String name) {
        BuildProject p = byId(id);
        // Blank names are ignored, keeping the old name.
        if (p == null || name.isBlank()) return;
        p.name = name.trim();
        save();
    }

    public static void toggleLock(String id) {
        BuildProject p = byId(id);
        if (p == null) return;
        p.locked = !p.locked;
        save();
    }

    /** Persist after an in-place edit of a project. */
    public static void saveProject(BuildProject project) {
        // Writes the whole store, so any project object edited in place gets persisted.
        save();
    }

    public static void setActive(String id) {
        // The id is not checked; active() falls back to the first project if it does not resolve.
        data.activeId = id;
        save();
    }

    public static BuildProject active() {
        if (data.activeId != null) {
            BuildProject p = byId(data.activeId);
            if (p != null) return p;
        }
        // With no valid active id, the first project is used, or null when there are none.
        return data.projects.isEmpty() ? null : data.projects.get(0);
    }

    // ----- per-project materials list ----------------------------------------

    public static List<TrackerUpdatePayload.Goal> goalsOf(BuildProject project) {
        List<TrackerUpdatePayload.Goal> out = new ArrayList<>();
        for (GoalJson g : project.goals) {
            class_1799 stack = stackFromId(g.item);
            // Unknown or air ids are dropped. A needed count of zero or less is shown as 1.
            if (!stack.method_7960()) {
                out.add(new TrackerUpdatePayload.Goal(stack, Math.max(1, g.needed)));
            }
        }
        return out;
    }

    /** Replace a project's list. */
    public static void setGoals(BuildProject project, List<TrackerUpdatePayload.Goal> goals) {
        project.goals.clear();
        for (TrackerUpdatePayload.Goal g : goals) {
            class_2960 id = class_7923.field_41178.method_10221(g.sample().method_7909());
            // Air samples are skipped. needed is stored as given, unlike addOrBump, which clamps
            // it.
            if (id == null || g.sample().method_7909() == class_1802.field_8162) continue;
            project.goals.add(new GoalJson(id.toString(), g.needed()));
        }
        save();
    }

    public static void addOrBump(BuildProject project, class_1799 sample, int amount) {
        if (sample.method_7960()) return;
        String id = class_7923.field_41178.method_10221(sample.method_7909()).toString();
        for (GoalJson g : project.goals) {
            if (g.item.equals(id)) {
                // The count never drops below 1 here; e.g. needed 3 with amount -5 becomes 1.
                g.needed = Math.max(1, g.needed + amount);
                save();
                return;
            }
        }
        project.goals.add(new GoalJson(id, Math.max(1, amount)));
        save();
    }

    public static void bump(BuildProject project, String itemId, int delta) {
        Iterator<GoalJson> it = project.goals.iterator();
        while (it.hasNext()) {
            GoalJson g = it.next();
            if (g.item.equals(itemId)) {
                // Unlike addOrBump, this removes the entry once the count reaches zero or less;
                // e.g. needed 2 with delta -2 is removed. An unknown id changes nothing and saves
                // nothing.
                g.needed += delta;
                if (g.needed <= 0) it.remove();
                save();
                return;
            }
        }
    }

    // ----- persistence ---------------------------------------------------------

    public static void load() {
        Path path = path();
        // With no file, the store starts empty.
        if (!Files.exists(path)) {
            data = new Data();
            return;
        }
        try (Reader reader = Files.newBufferedReader(path, StandardCharsets.UTF_8)) {
            Data loaded = GSON.fromJson(reader, Data.class);
            // An empty file parses to null. Both that case and a missing projects list leave the
            // current data in place.
            if (loaded != null && loaded.projects != null) {
                data = loaded;
            }
        } catch (IOException | JsonParseException e) {
            // On a read or parse failure, the previous in-memory data is kept.
            DantesQol.LOGGER.warn("Could not read build projects", e);
        }
    }

    private static void save() {
        Path path = path();
        try {
            // Creates the config directory first, in case it does not exist yet.
            Files.createDirectories(path.getParent());
            try (Writer writer = Files.newBufferedWriter(path, StandardCharsets.UTF_8)) {
                GSON.toJson(data, writer);
            }
        } catch (IOException e) {
            // Write failures are only logged; the in-memory data stays changed.
            DantesQol.LOGGER.warn("Could not write build projects", e);
        }
    }

    private static Path path() {
        return FabricLoader.getInstance().getConfigDir().resolve("dantes_qol_projects.json");
    }

    private static class_1799 stackFromId(String id) {
        class_2960 loc = class_2960.method_12829(id);
        // An unparsable, unregistered or air id yields the empty stack.
        if (loc == null || !class_7923.field_41178.method_10250(loc)) return class_1799.field_8037;
        class_1792 item = class_7923.field_41178.method_10223(loc);
        return item == class_1802.field_8162 ? class_1799.field_8037 : new class_1799(item);
    }
}
