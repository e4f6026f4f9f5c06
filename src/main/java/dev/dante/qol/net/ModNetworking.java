package dev.dante.qol.net;

import dev.dante.qol.stacker.HotbarRefill;
import dev.dante.qol.tracker.BuildTracker;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;

/**
 * Registers the mod's C2S and S2C payload types and wires their server-side handlers.
 */
public final class ModNetworking {

    private ModNetworking() {}

    /**
     * Call this once during init. The four type registrations precede the receivers, and
     * TrackerSyncPayload is the only S2C type.
     */
    public static void register() {
        // Types must be declared before any handler is registered.
        PayloadTypeRegistry.playC2S().register(TrackerRequestPayload.TYPE, TrackerRequestPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(TrackerUpdatePayload.TYPE, TrackerUpdatePayload.CODEC);
        PayloadTypeRegistry.playC2S().register(GuiOpenPayload.TYPE, GuiOpenPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(TrackerSyncPayload.TYPE, TrackerSyncPayload.CODEC);

        // Scan on demand.
        ServerPlayNetworking.registerGlobalReceiver(TrackerRequestPayload.TYPE,
                (payload, context) -> context.server().execute(() ->
                        ServerPlayNetworking.send(context.player(), BuildTracker.scan(context.player()))));

        // Goal updates (also send a fresh scan so counters stay current).
        ServerPlayNetworking.registerGlobalReceiver(TrackerUpdatePayload.TYPE,
                (payload, context) -> context.server().execute(() -> {
                    // Goals are stored before the scan, so the reply is already counted against
                    // the new goals rather than the old ones.
                    BuildTracker.setGoals(context.player(), payload.goals());
                    ServerPlayNetworking.send(context.player(), BuildTracker.scan(context.player()));
                }));

        // Record whether the player has a screen open.
        ServerPlayNetworking.registerGlobalReceiver(GuiOpenPayload.TYPE,
                (payload, context) -> context.server().execute(() ->
                        HotbarRefill.setMenuOpen(context.player().method_5667(), payload.open())));

        // Drop the per-player tracker and refill state on disconnect.
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
            // Both stores are keyed by the leaving player, with HotbarRefill using the same UUID
            // as setMenuOpen. Otherwise per-player state outlives the connection.
            BuildTracker.forget(handler.field_14140);
            HotbarRefill.forget(handler.field_14140.method_5667());
        });
    }
}
