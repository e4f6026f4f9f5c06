package dev.dante.qol;

import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import net.minecraft.class_1299;
import net.minecraft.class_1542;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_238;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/** The running session as the tests reach it. */
public final class Game {

    private Game() {
    }

    public static class_310 client() {
        return class_310.method_1551();
    }

    public static MinecraftServer server() {
        return client().server;
    }

    public static class_3218 world() {
        return server().world;
    }

    public static class_3222 player() {
        return server().player;
    }

    /** Writes an empty config object and restarts the server: every option at its default. */
    public static DantesQolConfig defaults() throws IOException {
        // The file is written before the restart so the start reads it.
        Files.writeString(DantesQolConfig.path(), "{}");
        server().start();
        return DantesQolConfig.get();
    }

    public static void set(class_2338 pos, class_2248 block) {
        world().method_8501(pos, block.method_9564());
    }

    public static void hold(class_1799 stack) {
        player().method_31548().method_5447(player().method_31548().field_7545, stack);
    }

    public static List<class_1542> drops() {
        // Only living item entities inside ±1000 on each axis are seen. Every test position lies
        // well within that box.
        return world().method_18023(class_1299.field_6052,
                new class_238(-1000, -1000, -1000, 1000, 1000, 1000), class_1542::method_5805);
    }

    /** Items of this kind lying in the world. */
    public static int dropped(class_1792 item) {
        // Sums stack counts, so one entity holding 3 items counts 3.
        return drops().stream().filter(d -> d.method_6983().method_7909() == item)
                .mapToInt(d -> d.method_6983().method_7947()).sum();
    }

    public static void clearDrops() {
        drops().forEach(class_1542::method_31472);
    }

    /** Clicks the {@code nth} widget of the open screen whose label is {@code label}. */
    public static void click(String label, int nth) {
        // Every child is cast to class_339, so a child of any other type throws. Fewer than nth +
        // 1 matches throws as well.
        class_339 widget = client().field_1755.children().stream().map(class_339.class::cast)
                .filter(w -> w.method_25369().getString().equals(label)).skip(nth).findFirst().orElseThrow();
        // Clicks one pixel inside the widget's top-left corner.
        client().field_1755.method_25402(widget.x + 1, widget.y + 1, 0);
    }

    public static void click(String label) {
        click(label, 0);
    }

    /** Clicks into the open screen's text field whose label is {@code label}, then types {@code text}. */
    public static void type(String label, String text) {
        click(label);
        // Characters only, with no key events. Callers clear old text with backspace key presses
        // first.
        text.chars().forEach(c -> client().field_1755.method_25400((char) c, 0));
    }

    /** A server tick, a client tick, then a frame looking from the origin. */
    public static class_332 play() {
        // The server tick runs before the client tick, so the frame shows this tick's server
        // state.
        server().tick();
        client().tick();
        // The camera is at the origin, so outline coordinates in the tests are world coordinates.
        return client().render(new class_243(0, 0, 0));
    }

    public static boolean isAir(class_2338 pos) {
        return world().method_8320(pos).method_26215();
    }
}
