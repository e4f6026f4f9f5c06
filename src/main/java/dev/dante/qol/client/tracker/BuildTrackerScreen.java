/*
 * Runs a three-mode client screen for the build projects in BuildProjectStore. LIST shows filtered
 * projects with edit, rename, lock and delete buttons. NAME takes a project name for creating or
 * renaming, and EDIT shows one project's item goals with their counts. Each action updates the
 * mode fields or the store and then calls method_41843, after which method_25426 builds the
 * widgets for the current mode again, so searchText, nameText, namingId, creating and editingId
 * carry state across rebuilds. method_25394 draws labels using the same filters, row order and row
 * caps as the init methods, so the text lines up with its buttons.
 */
package dev.dante.qol.client.tracker;

import dev.dante.qol.net.TrackerSyncPayload;
import dev.dante.qol.net.TrackerUpdatePayload;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_7923;

@Environment(EnvType.CLIENT)
public class BuildTrackerScreen extends class_437 {
    /**
     * Picks both the init method and the drawing branch; only the action handlers below change it.
     */
    @Environment(EnvType.CLIENT)
    private enum Mode { LIST, NAME, EDIT }

    private Mode mode = Mode.LIST;
    /**
     * Shared by LIST and EDIT. It is cleared when entering EDIT and on Back, but Create and Cancel
     * keep it, so a project filter survives the naming step.
     */
    private String searchText = "";
    private String nameText = "";
    /**
     * Null while creating; otherwise the id of the project being renamed.
     */
    private String namingId;
    private boolean creating;
    /**
     * Looked up again on every init and frame, so a project deleted from the store drops the
     * screen back to the list instead of failing.
     */
    private String editingId;
    private class_342 searchBox;
    private class_342 nameBox;

    public BuildTrackerScreen() {
        super(class_2561.method_43471("screen.dantes_qol.tracker"));
    }

    @Override
    protected void method_25426() {
        // Runs on every rebuild, so each mode switch discards all widgets and adds only that
        // mode's set.
        if (mode == Mode.LIST) {
            initList();
        } else if (mode == Mode.NAME) {
            initName();
        } else {
            initEdit();
        }
    }

    private void initList() {
        searchBox = new class_342(field_22793, field_22789 / 2 - 160, 36, 220, 20,
                class_2561.method_43471("screen.dantes_qol.tracker.search"));
        searchBox.method_1852(searchText);
        searchBox.method_1863(value -> {
            // Rebuilds only on a real change; each rebuild makes a fresh box seeded with
            // searchText.
            if (value.equals(searchText)) {
                return;
            }
            searchText = value;
            method_41843();
        });
        searchBox.method_1887("Search projects");
        method_37063(searchBox);

        method_37063(class_4185.method_46430(class_2561.method_43471("screen.dantes_qol.tracker.create"), b -> startCreate())
                .method_46434(field_22789 / 2 + 70, 36, 90, 20).method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43471("gui.done"), b -> method_25419())
                .method_46434(field_22789 / 2 + 70, field_22790 - 28, 90, 20).method_46431());

        // The filter and the ten-row cap must match the LIST loop in method_25394. That loop draws
        // each name 5 pixels below its buttons: row 2 puts the buttons at y 114 and the label at
        // 119.
        String query = searchText.toLowerCase(Locale.ROOT);
        int row = 0;
        for (BuildProjectStore.BuildProject project : BuildProjectStore.projects()) {
            if (!query.isEmpty() && !project.name.toLowerCase(Locale.ROOT).contains(query)) {
                continue;
            }
            int y = 66 + row * 24;
            // Copied per project so each button's lambda acts on its own row.
            String id = project.id;
            method_37063(class_4185.method_46430(class_2561.method_43471("screen.dantes_qol.tracker.edit"), b -> openEdit(id))
                    .method_46434(field_22789 / 2 + 20, y, 46, 20).method_46431());
            method_37063(class_4185.method_46430(class_2561.method_43471("screen.dantes_qol.tracker.rename"),
                    b -> startRename(id, project.name))
                    .method_46434(field_22789 / 2 + 70, y, 54, 20).method_46431());
            // The label is read at build time, so toggling must rebuild to flip Lock to Unlock.
            method_37063(class_4185.method_46430(class_2561.method_43470(project.locked ? "Unlock" : "Lock"), b -> {
                BuildProjectStore.toggleLock(id);
                method_41843();
            }).method_46434(field_22789 / 2 + 128, y, 50, 20).method_46431());
            class_4185 delete = class_4185.method_46430(class_2561.method_43471("screen.dantes_qol.tracker.delete"), b -> {
                BuildProjectStore.delete(id);
                method_41843();
            }).method_46434(field_22789 / 2 + 182, y, 50, 20).method_46431();
            // Locked projects cannot be deleted
            delete.field_22763 = !project.locked;
            method_37063(delete);
            row++;
            // Projects past the tenth match get no buttons and no label.
            if (row >= 10) {
                break;
            }
        }
        method_48265(searchBox);
    }

    private void initName() {
        nameBox = new class_342(field_22793, field_22789 / 2 - 120, 80, 240, 20,
                class_2561.method_43471("screen.dantes_qol.tracker.name"));
        nameBox.method_1852(nameText);
        // Writes nameText without rebuilding; confirmName reads it.
        nameBox.method_1863(value -> nameText = value);
        nameBox.method_1880(40);
        method_37063(nameBox);
        method_37063(class_4185.method_46430(class_2561.method_43471("gui.ok"), b -> confirmName())
                .method_46434(field_22789 / 2 - 120, 110, 115, 20).method_46431());
        // Returns to the list without touching the store.
        method_37063(class_4185.method_46430(class_2561.method_43471("gui.cancel"), b -> {
            mode = Mode.LIST;
            method_41843();
        }).method_46434(field_22789 / 2 + 5, 110, 115, 20).method_46431());
        method_48265(nameBox);
    }

    private void initEdit() {
        BuildProjectStore.BuildProject project = BuildProjectStore.byId(editingId);
        // The project may have been deleted. Resetting mode as well keeps later rebuilds and
        // method_25394 in LIST.
        if (project == null) {
            mode = Mode.LIST;
            initList();
            return;
        }

        // A 420-pixel layout centred on the screen. Goal panels run from left to right - 148, and
        // the last 142 pixels hold the -, + and track buttons.
        int left = field_22789 / 2 - 210;
        int right = field_22789 / 2 + 210;

        searchBox = new class_342(field_22793, left, 32, 220, 20,
                class_2561.method_43471("screen.dantes_qol.tracker.searchItems"));
        searchBox.method_1852(searchText);
        searchBox.method_1863(value -> {
            if (value.equals(searchText)) {
                return;
            }
            searchText = value;
            method_41843();
        });
        searchBox.method_1887("Search items");
        method_37063(searchBox);

        method_37063(class_4185.method_46430(class_2561.method_43471("screen.dantes_qol.tracker.add"),
                b -> addHeld(project)).method_46434(left + 228, 32, 120, 20).method_46431());
        // Clears the item filter so it does not carry over as a project filter.
        method_37063(class_4185.method_46430(class_2561.method_43471("gui.back"), b -> {
            mode = Mode.LIST;
            searchText = "";
            method_41843();
        }).method_46434(right - 70, 32, 70, 20).method_46431());

        List<TrackerUpdatePayload.Goal> goals = BuildProjectStore.goalsOf(project);
        String query = searchText.toLowerCase(Locale.ROOT);
        int row = 0;
        int rowHeight = 38;
        // Matches on the display name or the registry id, so "oak" finds an item whose id contains
        // oak_planks. The loop order, filter and six-row cap must match the mergedLines loop in
        // method_25394.
        for (TrackerUpdatePayload.Goal goal : goals) {
            String label = goal.sample().method_7964().getString().toLowerCase(Locale.ROOT);
            if (!query.isEmpty() && !label.contains(query) && !itemId(goal.sample()).contains(query)) {
                continue;
            }
            // Rows are 38 pixels tall from y 62, with buttons 8 pixels down: row 5 sits at 252
            // with buttons at 260.
            int y = 62 + row * rowHeight;
            class_1799 sample = goal.sample();
            method_37063(class_4185.method_46430(class_2561.method_43470("-"), b -> {
                // Minus goes by item id and plus by the sample stack. Each change is sent to the
                // server before the rebuild so the shown counts can catch up.
                BuildProjectStore.bump(project, itemId(sample), -8);
                sync(project);
                method_41843();
            }).method_46434(right - 142, y + 8, 22, 20).method_46431());
            method_37063(class_4185.method_46430(class_2561.method_43470("+"), b -> {
                BuildProjectStore.addOrBump(project, sample, 8);
                sync(project);
                method_41843();
            }).method_46434(right - 116, y + 8, 22, 20).method_46431());
            // Read once per rebuild, so track() must be followed by method_41843 to swap Track and
            // Stop.
            boolean tracking = BuildTrackerClient.isTracking(sample);
            method_37063(class_4185.method_46430(class_2561.method_43471(tracking ? "screen.dantes_qol.tracker.stop"
                    : "screen.dantes_qol.tracker.track"), b -> {
                track(sample);
                method_41843();
            }).method_46434(right - 88, y + 8, 88, 20).method_46431());
            row++;
            if (row >= 6) {
                break;
            }
        }

        if (!query.isEmpty()) {
            // Suggestion buttons start 16 below the last goal row and are 18 apart. The drawn
            // names start 18 below: with two goal rows, buttons begin at 154 and names at 156.
            int suggestionY = 62 + row * rowHeight + 16;
            int shown = 0;
            // searchItems returns up to 12 matches, but only the first 5 get buttons. Each click
            // adds a single item.
            for (class_1799 suggestion : searchItems(query)) {
                if (shown >= 5) {
                    break;
                }
                method_37063(class_4185.method_46430(class_2561.method_43471("screen.dantes_qol.tracker.addItem"), b -> {
                    BuildProjectStore.addOrBump(project, suggestion, 1);
                    sync(project);
                    method_41843();
                }).method_46434(right - 88, suggestionY + shown * 18, 88, 16).method_46431());
                shown++;
            }
        }
        method_48265(searchBox);
    }

    private void startCreate() {
        mode = Mode.NAME;
        // A null namingId plus creating=true makes confirmName create rather than rename.
        creating = true;
        namingId = null;
        nameText = "";
        method_41843();
    }

    private void startRename(String id, String current) {
        mode = Mode.NAME;
        creating = false;
        namingId = id;
        nameText = current;
        method_41843();
    }

    private void confirmName() {
        // A new project goes straight into EDIT, while a rename returns to the list. nameText is
        // passed on as typed, even if empty.
        if (creating) {
            BuildProjectStore.BuildProject project = BuildProjectStore.create(nameText);
            openEdit(project.id);
        } else {
            BuildProjectStore.rename(namingId, nameText);
            mode = Mode.LIST;
            method_41843();
        }
    }

    private void openEdit(String id) {
        // Sets editingId before rebuilding because initEdit finds the project by this id. It also
        // marks the project active and sends its goals at once, before any edit.
        this.editingId = id;
        BuildProjectStore.setActive(id);
        this.mode = Mode.EDIT;
        this.searchText = "";
        BuildProjectStore.BuildProject project = BuildProjectStore.byId(id);
        if (project != null) {
            sync(project);
        }
        method_41843();
    }

    private void addHeld(BuildProjectStore.BuildProject project) {
        class_310 minecraft = class_310.method_1551();
        if (minecraft.field_1724 == null) {
            return;
        }
        // Tries the main-hand stack first and falls back to the off hand. It adds
        // held.method_46651(1) as the sample and the stack count, at least 1, as the amount, so
        // holding 37 blocks adds 37.
        class_1799 held = minecraft.field_1724.method_6047();
        if (held.method_7960()) {
            held = minecraft.field_1724.method_6079();
        }
        if (held.method_7960()) {
            return;
        }
        BuildProjectStore.addOrBump(project, held.method_46651(1), Math.max(1, held.method_7947()));
        sync(project);
        method_41843();
    }

    private void track(class_1799 sample) {
        BuildProjectStore.BuildProject project = BuildProjectStore.byId(editingId);
        if (project == null) {
            return;
        }
        // Acts as a toggle: clicking the tracked item's button stops tracking.
        if (BuildTrackerClient.isTracking(sample)) {
            BuildTrackerClient.clearTrack();
            return;
        }
        // Prefers the merged line so tracking starts with the synced counts. mergedLines has a
        // line for every goal, so the zero line below is reached only for a sample that is not a
        // goal.
        for (TrackerSyncPayload.Line line : mergedLines(project)) {
            if (itemId(line.sample()).equals(itemId(sample))) {
                BuildTrackerClient.track(line);
                return;
            }
        }
        BuildTrackerClient.track(new TrackerSyncPayload.Line(sample, 0, 0, 0, 0, List.of()));
    }

    private void sync(BuildProjectStore.BuildProject project) {
        // Skips sending when the server cannot accept the payload, so edits then stay in the local
        // store only.
        if (ClientPlayNetworking.canSend(TrackerUpdatePayload.TYPE)) {
            ClientPlayNetworking.send(new TrackerUpdatePayload(BuildProjectStore.goalsOf(project)));
        }
    }

    private static String itemId(class_1799 stack) {
        // The registry id string is the item identity used in all comparisons here, so two stacks
        // of one item count as the same goal.
        return class_7923.field_41178.method_10221(stack.method_7909()).toString();
    }

    /**
     * Walks the registry in order, skips field_8162 and stops at 12 matches. The caller must pass
     * an already lowercased query; it is called on every rebuild and every frame while searching.
     */
    private static List<class_1799> searchItems(String query) {
        List<class_1799> matches = new ArrayList<>();
        for (class_1792 item : class_7923.field_41178) {
            if (item == class_1802.field_8162) {
                continue;
            }
            class_1799 stack = new class_1799(item);
            String name = stack.method_7964().getString().toLowerCase(Locale.ROOT);
            String id = class_7923.field_41178.method_10221(item).toString().toLowerCase(Locale.ROOT);
            if (name.contains(query) || id.contains(query)) {
                matches.add(stack);
            }
            if (matches.size() >= 12) {
                break;
            }
        }
        return matches;
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        super.method_25394(graphics, mouseX, mouseY, partialTick);

        // LIST draws only the title, labels and empty message; the buttons come from initList.
        if (mode == Mode.LIST) {
            graphics.method_27534(field_22793, field_22785, field_22789 / 2, 16, 0xFFFFFF);
            String query = searchText.toLowerCase(Locale.ROOT);
            int row = 0;
            for (BuildProjectStore.BuildProject project : BuildProjectStore.projects()) {
                if (!query.isEmpty() && !project.name.toLowerCase(Locale.ROOT).contains(query)) {
                    continue;
                }
                int y = 71 + row * 24;
                // For example, "House  (locked)  3 items".
                String label = project.name + (project.locked ? "  (locked)" : "") + "  " + project.goals.size() + " items";
                graphics.method_51433(field_22793, label, field_22789 / 2 - 160, y, 0xFFFFFF, false);
                row++;
                if (row >= 10) {
                    break;
                }
            }
            // Shown only when the store has no projects, not when the filter hides them all.
            if (BuildProjectStore.projects().isEmpty()) {
                graphics.method_27534(field_22793, class_2561.method_43471("screen.dantes_qol.tracker.noProjects"),
                        field_22789 / 2, 90, 0xAAAAAA);
            }
            return;
        }

        if (mode == Mode.NAME) {
            graphics.method_27534(field_22793,
                    class_2561.method_43471(creating ? "screen.dantes_qol.tracker.createTitle"
                            : "screen.dantes_qol.tracker.renameTitle"),
                    field_22789 / 2, 50, 0xFFFFFF);
            return;
        }

        BuildProjectStore.BuildProject project = BuildProjectStore.byId(editingId);
        // A missing project still gets a "Project" title for the frame before the next rebuild
        // falls back to LIST.
        String title = project == null ? "Project" : project.name;
        graphics.method_25300(field_22793, title, field_22789 / 2, 14, 0xFFFFFF);
        if (project == null) {
            return;
        }

        int left = field_22789 / 2 - 210;
        int right = field_22789 / 2 + 210;
        String query = searchText.toLowerCase(Locale.ROOT);
        int row = 0;
        int rowHeight = 38;
        for (TrackerSyncPayload.Line line : mergedLines(project)) {
            String label = line.sample().method_7964().getString().toLowerCase(Locale.ROOT);
            if (!query.isEmpty() && !label.contains(query) && !itemId(line.sample()).contains(query)) {
                continue;
            }
            int y = 62 + row * rowHeight;
            // Green once total reaches needed, so 64 / 64 is green and 10 / 64 is orange.
            int color = line.total() >= line.needed() ? 0x88FF88 : 0xFFAA55;
            graphics.method_25294(left, y - 2, right - 148, y + 34, 0x66000000);
            graphics.method_51427(line.sample(), left + 6, y + 8);
            String name = field_22793.method_27523(line.sample().method_7964().getString(), 180);
            graphics.method_51433(field_22793, name, left + 28, y + 2, 0xFFFFFF, false);
            graphics.method_51433(field_22793, line.total() + " / " + line.needed(), left + 28, y + 13, color, false);
            // The chest figure is the sum of counts over every chest entry in the line.
            graphics.method_51433(field_22793, "Inv " + line.inventory() + "   Ender " + line.ender()
                            + "   Shulker " + line.shulker() + "   Chests "
                            + line.chests().stream().mapToInt(c -> c.count()).sum(),
                    left + 28, y + 24, 0xCCCCCC, false);
            row++;
            if (row >= 6) {
                break;
            }
        }

        if (!query.isEmpty()) {
            int suggestionY = 62 + row * rowHeight + 18;
            graphics.method_51439(field_22793, class_2561.method_43471("screen.dantes_qol.tracker.suggestions"),
                    left, suggestionY - 12, 0xAAAAAA, false);
            int shown = 0;
            for (class_1799 suggestion : searchItems(query)) {
                if (shown >= 5) {
                    break;
                }
                graphics.method_51427(suggestion, left, suggestionY + shown * 18 - 4);
                graphics.method_51433(field_22793, suggestion.method_7964().getString(), left + 20, suggestionY + shown * 18, 0xDDDDDD, false);
                shown++;
            }
        } else if (project.goals.isEmpty()) {
            graphics.method_27534(field_22793, class_2561.method_43471("screen.dantes_qol.tracker.empty"),
                    field_22789 / 2, 90, 0xAAAAAA);
        }
    }

    // Uses the server-synced line for each goal, or an empty line if none has arrived yet
    private List<TrackerSyncPayload.Line> mergedLines(BuildProjectStore.BuildProject project) {
        // For each goal, scans the synced lines and uses the first one with the same item id, so
        // the output follows goal order.
        List<TrackerSyncPayload.Line> result = new ArrayList<>();
        for (TrackerUpdatePayload.Goal goal : BuildProjectStore.goalsOf(project)) {
            TrackerSyncPayload.Line found = null;
            for (TrackerSyncPayload.Line line : BuildTrackerClient.lines()) {
                if (itemId(line.sample()).equals(itemId(goal.sample()))) {
                    found = line;
                    break;
                }
            }
            if (found != null) {
                result.add(found);
            } else {
                result.add(new TrackerSyncPayload.Line(goal.sample(), goal.needed(), 0, 0, 0, List.of()));
            }
        }
        return result;
    }

    @Override
    public boolean method_25421() {
        return false;
    }
}
