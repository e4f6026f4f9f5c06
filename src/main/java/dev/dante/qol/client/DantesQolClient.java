/*
 * Sets up the client side of the build tracker and the menu signal. Sync payloads from the server
 * are queued with the client's execute and handed to BuildTrackerClient. A single end-of-tick
 * handler does three things: it reports screen open/close changes with GuiOpenPayload, turns
 * presses of the registered key into a TrackerRequestPayload plus a BuildTrackerScreen, and keeps
 * re-requesting data while something is tracked. The static fields carry state between runs of
 * that handler.
 */
package dev.dante.qol.client;

import dev.dante.qol.DantesQolConfig;
import dev.dante.qol.client.render.WorldOverlays;
import dev.dante.qol.client.tracker.BuildProjectStore;
import dev.dante.qol.client.tracker.BuildTrackerClient;
import dev.dante.qol.client.tracker.BuildTrackerScreen;
import dev.dante.qol.client.tracker.TrackerHud;
import dev.dante.qol.net.GuiOpenPayload;
import dev.dante.qol.net.TrackerRequestPayload;
import dev.dante.qol.net.TrackerSyncPayload;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_304;
import net.minecraft.class_310;

import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class DantesQolClient implements ClientModInitializer {

    private static class_304 trackerKey;
    private static int trackerRefreshTicks;
    /**
     * Last open/closed state sent to the server; a GuiOpenPayload goes out only when menuOpen
     * differs from it.
     */
    private static boolean lastMenuOpen;

    @Override
    public void onInitializeClient() {
        ClientPlayNetworking.registerGlobalReceiver(TrackerSyncPayload.TYPE,
                (payload, context) -> context.client().execute(() -> BuildTrackerClient.accept(payload)));

        WorldOverlays.register();
        TrackerHud.register();

        BuildProjectStore.load();
        trackerKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.dantes_qol.tracker", GLFW.GLFW_KEY_B, "key.categories.dantes_qol"));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Tell the server whenever a screen opens or closes.
            boolean menuOpen = client.field_1724 != null && client.field_1755 != null;
            // With field_1724 null the state is reset to false, so once it becomes non-null again
            // an open menu is reported on the first tick, while a closed one sends nothing.
            if (client.field_1724 == null) {
                lastMenuOpen = false;
            } else if (menuOpen != lastMenuOpen) {
                lastMenuOpen = menuOpen;
                if (ClientPlayNetworking.canSend(GuiOpenPayload.TYPE)) {
                    ClientPlayNetworking.send(new GuiOpenPayload(menuOpen));
                }
            }

            // Runs once for every true result of method_1436 in this tick. When the tracker is
            // disabled, continue skips both the request and the screen, but the loop still runs
            // until method_1436 returns false.
            while (trackerKey.method_1436()) {
                if (!DantesQolConfig.get().trackerEnabled) {
                    continue;
                }
                if (ClientPlayNetworking.canSend(TrackerRequestPayload.TYPE)) {
                    ClientPlayNetworking.send(TrackerRequestPayload.INSTANCE);
                }
                class_310.method_1551().method_1507(new BuildTrackerScreen());
            }

            // While tracking something, re-sync every 40 ticks so the world highlight and the HUD stay live.
            if (client.field_1724 != null && client.field_1687 != null && DantesQolConfig.get().trackerEnabled
                    && (BuildTrackerClient.trackedItem() != null || !BuildTrackerClient.lines().isEmpty())) {
                // Counts qualifying ticks; on the 40th it resets to 0 and sends one request, so a
                // request goes out every 40 ticks. Any non-qualifying tick restarts the count from
                // 0.
                trackerRefreshTicks++;
                if (trackerRefreshTicks >= 40) {
                    trackerRefreshTicks = 0;
                    if (ClientPlayNetworking.canSend(TrackerRequestPayload.TYPE)) {
                        ClientPlayNetworking.send(TrackerRequestPayload.INSTANCE);
                    }
                }
            } else {
                trackerRefreshTicks = 0;
            }
        });
    }
}
