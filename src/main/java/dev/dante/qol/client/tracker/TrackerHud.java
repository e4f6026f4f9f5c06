/*
 * Registers a HUD callback that draws tracker text at the top left each frame. It draws only when
 * trackerEnabled is on, a player exists, field_1842 is off and field_1755 is null. When
 * BuildTrackerClient has lines, it shows the active project's name and up to six item totals
 * against their needed amounts. When a chest is tracked, it then shows a distance line below them.
 */
package dev.dante.qol.client.tracker;

import dev.dante.qol.DantesQolConfig;
import dev.dante.qol.net.TrackerSyncPayload;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_2338;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
public final class TrackerHud {
    private TrackerHud() {
    }

    public static void register() {
        HudRenderCallback.EVENT.register((graphics, tickCounter) -> {
            if (!DantesQolConfig.get().trackerEnabled) {
                return;
            }
            class_310 minecraft = class_310.method_1551();
            if (minecraft.field_1724 == null || minecraft.field_1690.field_1842 || minecraft.field_1755 != null) {
                return;
            }

            // Each text line takes 10 pixels from y 8; the chest line sits 4 pixels below the last
            // one.
            int y = 8;
            if (!BuildTrackerClient.lines().isEmpty()) {
                graphics.method_51433(minecraft.field_1772, activeName(), 8, y, 0xFFE6C07A, true);
                y += 10;
                int shown = 0;
                for (TrackerSyncPayload.Line line : BuildTrackerClient.lines()) {
                    if (shown >= 6) {
                        break;
                    }
                    // Same green/orange rule as the edit screen, with full alpha added.
                    int color = line.total() >= line.needed() ? 0xFF88FF88 : 0xFFFFAA55;
                    graphics.method_51433(minecraft.field_1772,
                            line.sample().method_7964().getString() + " " + line.total() + "/" + line.needed(),
                            8, y, color, true);
                    y += 10;
                    shown++;
                }
            }

            class_2338 chest = BuildTrackerClient.trackedChest();
            if (chest != null && minecraft.field_1724 != null) {
                // Square root of method_5649 to the block centre, truncated: 30.25 gives 5.
                int dist = (int) Math.sqrt(minecraft.field_1724.method_5649(chest.method_10263() + 0.5D,
                        chest.method_10264() + 0.5D, chest.method_10260() + 0.5D));
                String name = BuildTrackerClient.trackedItem() == null ? "chest"
                        : BuildTrackerClient.trackedItem().method_7964().getString();
                graphics.method_51433(minecraft.field_1772, "Track " + name + "  " + dist + "m",
                        8, y + 4, 0xFFFFD37A, true);
            }
        });
    }

    private static String activeName() {
        BuildProjectStore.BuildProject project = BuildProjectStore.active();
        // Falls back to a generic title when no project is active.
        return project == null ? "Build project" : project.name;
    }
}
