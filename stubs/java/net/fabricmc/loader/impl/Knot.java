// Stand-in for Fabric Loader's launcher: starts Sponge Mixin before any Minecraft class loads, hands
// each Minecraft class to the mixin transformer, then creates and calls the mods' entrypoints.
package net.fabricmc.loader.impl;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.bytebuddy.agent.ByteBuddyAgent;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

/**
 * Unlike Fabric Loader, which loads game classes through its own class loader, this stub finds
 * every fabric.mod.json on the classpath and applies mixins through a Java agent transformer
 * limited to net/minecraft/ classes. It always sets the client side, then runs every "main"
 * entrypoint before every "client" one.
 */
public final class Knot implements FabricLoader {
    private static Knot instance;

    private final Path gameDir;
    private final Map<String, List<Object>> entrypoints = new HashMap<>();

    private Knot(Path gameDir) {
        this.gameDir = gameDir;
    }

    public static Knot instance() {
        return instance;
    }

    /** Boots once: mixins, then the main and client entrypoints; returns the loader. */
    public static synchronized Knot boot() {
        if (instance == null) {
            instance = new Knot(Path.of(System.getProperty("fabric.gameDir", ".")).toAbsolutePath());
            instance.start();
        }
        return instance;
    }

    /** Starts the loader and a single-player session, plays a few ticks and frames, and exits. */
    public static void main(String[] args) {
        boot();
        Session.play(20);
    }

    @Override
    public Path getConfigDir() {
        return gameDir.resolve("config");
    }

    @Override
    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Object entrypoint : entrypoints.getOrDefault(key, List.of())) {
            found.add(type.cast(entrypoint));
        }
        return found;
    }

    private void start() {
        List<JsonObject> mods = readMods();
        MixinBootstrap.init();
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        for (JsonObject mod : mods) {
            if (mod.has("mixins")) {
                mod.getAsJsonArray("mixins").forEach(config -> Mixins.addConfiguration(config.getAsString()));
            }
        }
        try {
            Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
            gotoPhase.setAccessible(true);
            gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
            gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not move the mixin environment to DEFAULT", e);
        }
        ByteBuddyAgent.install().addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                if (name == null || !name.startsWith("net/minecraft/")) {
                    return null;
                }
                try {
                    String dotted = name.replace('/', '.');
                    return MixinServiceKnot.transformer().transformClassBytes(dotted, dotted, bytes);
                } catch (Throwable t) {
                    // The JVM drops a transformer's exception silently; a class without its mixins must not run.
                    t.printStackTrace();
                    Runtime.getRuntime().halt(70);
                    return null;
                }
            }
        });
        for (JsonObject mod : mods) {
            for (Map.Entry<String, JsonElement> point : mod.getAsJsonObject("entrypoints").entrySet()) {
                for (JsonElement className : point.getValue().getAsJsonArray()) {
                    // Each entry must be a plain class name with a public no-argument constructor,
                    // instantiated here before any initializer runs; Fabric Loader also accepts
                    // objects naming a language adapter and references to methods or fields.
                    entrypoints.computeIfAbsent(point.getKey(), k -> new ArrayList<>()).add(create(className.getAsString()));
                }
            }
        }
        getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
    }

    private static Object create(String className) {
        try {
            return Class.forName(className).getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not create entrypoint " + className, e);
        }
    }

    private static List<JsonObject> readMods() {
        List<JsonObject> mods = new ArrayList<>();
        try {
            for (URL url : Collections.list(Knot.class.getClassLoader().getResources("fabric.mod.json"))) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    mods.add(new Gson().fromJson(reader, JsonObject.class));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Could not read fabric.mod.json", e);
        }
        return mods;
    }
}
