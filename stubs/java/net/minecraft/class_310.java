// Stand-in for Minecraft's MinecraftClient (class_310): joined to the integrated server's world and
// player; ticks, key presses and frames run as the host runs them.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.server.MinecraftServer;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public class class_310 extends class_4093 {
    /**
     * The size is fixed here, while Minecraft takes the scaled size from its window.
     */
    public static final int WIDTH = 640;
    public static final int HEIGHT = 360;
    private static class_310 instance;

    public final MinecraftServer server;
    public final class_638 field_1687;
    public final class_746 field_1724;
    public final class_315 field_1690 = new class_315();
    public final class_327 field_1772 = new class_327();
    public final class_636 field_1761 = new class_636();
    public class_437 field_1755;
    public class_239 field_1765;
    /** The line vertices the last frame drew, in world space. */
    public final List<class_243> lastFrameLines = new ArrayList<>();

    public class_310(MinecraftServer server) {
        this.server = server;
        this.field_1687 = new class_638(server.world);
        this.field_1724 = new class_746(field_1687, server.player.method_31548());
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public void method_1507(class_437 screen) {
        // The screen being replaced gets no removal callback here, unlike Minecraft, which calls
        // it before switching.
        field_1755 = screen;
        if (screen != null) {
            screen.method_25423(this, WIDTH, HEIGHT);
        }
    }

    /** Runs the queued tasks, then fires END_CLIENT_TICK. */
    public void tick() {
        runTasks();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    /** One frame: the world's LAST pass, the HUD, then the open screen; returns what was drawn. */
    public class_332 render(class_243 cameraPos) {
        lastFrameLines.clear();
        class_4588 lines = new class_4588() {
            @Override
            public class_4588 method_22918(Matrix4f matrix, float x, float y, float z) {
                Vector3f v = matrix.transformPosition(new Vector3f(x, y, z));
                lastFrameLines.add(new class_243(v.x + cameraPos.field_1352, v.y + cameraPos.field_1351, v.z + cameraPos.field_1350));
                return this;
            }

            @Override
            public class_4588 method_22915(float red, float green, float blue, float alpha) {
                return this;
            }

            @Override
            public class_4588 method_60831(class_4587.class_4665 entry, float x, float y, float z) {
                return this;
            }
        };
        WorldRenderEvents.LAST.invoker().onLast(new WorldRenderContext(layer -> lines, new class_4587(),
                new class_4184(cameraPos, new Vector3f(0, 0, -1))));
        class_332 context = new class_332();
        // The tick counter handed to the HUD reports 0 for any argument, while Minecraft's reports
        // the real frame progress.
        HudRenderCallback.EVENT.invoker().onHudRender(context, ignoreFreeze -> 0);
        if (field_1755 != null) {
            field_1755.method_25394(context, 0, 0, 0);
        }
        return context;
    }
}
