// Stand-in for Minecraft's integrated server: one world, one player; tasks run on the next tick.
package net.minecraft.server;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_4093;

public class MinecraftServer extends class_4093 {
    public final class_3218 world = new class_3218();
    public final class_3222 player = new class_3222(world);

    /** Fires SERVER_STARTING, then lets the player join if they are not in. */
    public void start() {
        ServerLifecycleEvents.SERVER_STARTING.invoker().onServerStarting(this);
        if (!world.method_18456().contains(player)) {
            world.method_18456().add(player);
        }
    }

    /** Runs the queued tasks, then ticks the world. */
    public void tick() {
        runTasks();
        world.tick();
    }

    /** The player leaves: DISCONNECT fires with their connection. */
    public void disconnect() {
        world.method_18456().remove(player);
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(new class_3244(player), this);
    }
}
