// Stand-in for the game's single-player session: the integrated server and the client joined to it.
package net.fabricmc.loader.impl;

import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.server.MinecraftServer;

public final class Session {
    private Session() {
    }

    /** Starts the server and joins the client, once. */
    public static synchronized class_310 start() {
        if (class_310.method_1551() == null) {
            MinecraftServer server = new MinecraftServer();
            server.start();
            new class_310(server);
        }
        return class_310.method_1551();
    }

    /** Plays {@code ticks} server and client ticks, a frame after each. */
    public static void play(int ticks) {
        class_310 client = start();
        for (int i = 0; i < ticks; i++) {
            client.server.tick();
            client.tick();
            client.render(new class_243(0, 64, 0));
        }
        System.out.println("Played " + ticks + " ticks");
    }
}
