/*
 * Draws two overlays each frame after the world: a cyan preview of an edge placement, and an
 * orange box plus pointer line for the chest BuildTrackerClient tracks. register() hooks render
 * into the last world-render event. render reads the client, camera and one lines buffer, builds
 * boxes with containerOutline and edgeBar, and passes them to drawFace, drawBox and drawLine. Each
 * of those draw helpers shifts by the negated camera position inside its own push/pop.
 */
package dev.dante.qol.client.render;

import dev.dante.qol.DantesQolConfig;
import dev.dante.qol.client.tracker.BuildTrackerClient;
import dev.dante.qol.place.EdgePlacement;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.class_1921;
import net.minecraft.class_1937;
import net.minecraft.class_2281;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2745;
import net.minecraft.class_310;
import net.minecraft.class_3965;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_746;
import net.minecraft.class_761;

import org.joml.Matrix4f;

/**
 * World-space overlays for the edge-place preview and the tracked chest, drawn on
 * {@link WorldRenderEvents#LAST}.
 *
 * <p>All geometry goes into the lines buffer; each draw translates by the camera
 * offset so positions can be given in world coordinates.</p>
 */
@Environment(EnvType.CLIENT)
public final class WorldOverlays {

    private WorldOverlays() {}

    public static void register() {
        // Each call adds another listener, so this should run once; a second call would draw
        // everything twice.
        WorldRenderEvents.LAST.register(WorldOverlays::render);
    }

    private static void render(WorldRenderContext context) {
        class_310 mc = class_310.method_1551();
        class_746 player = mc.field_1724;
        class_4597 buffers = context.consumers();
        // Without a player or a consumer source there is nothing to draw against, so the whole
        // frame is skipped.
        if (player == null || buffers == null) {
            return;
        }

        class_4587 pose = context.matrixStack();
        class_4184 camera = context.camera();
        // Camera position in world space; every draw subtracts it, so callers can pass world
        // coordinates.
        class_243 cam = camera.method_19326();
        // One lines consumer is shared by every box and segment drawn this frame.
        class_4588 lines = buffers.getBuffer(class_1921.method_23594());

        // Edge-place preview.
        if (DantesQolConfig.get().edgePlaceEnabled && EdgePlacement.holdingBlock(player)
                && mc.field_1765 instanceof class_3965 hit
                && hit.method_17783() == class_239.class_240.field_1332) {
            // A null preview means EdgePlacement found no placement for this hit, and nothing cyan
            // is drawn.
            EdgePlacement.Preview preview = EdgePlacement.preview(
                    hit, mc.field_1687, player.method_5715());
            if (preview != null) {
                // Whole contiguous edge drawn as one bar.
                drawBox(pose, lines, cam, edgeBar(preview.edgeStart(), preview.edgeEnd()),
                        0.15F, 0.95F, 1.0F, 1.0F);
                // Outline of the face being looked at.
                drawFace(pose, lines, cam, preview.lookedAt(), preview.face(),
                        0.25F, 0.85F, 1.0F, 0.55F);
                // Outline of the block that will be placed.
                drawBox(pose, lines, cam, new class_238(preview.place()).method_1014(-0.002),
                        0.25F, 0.85F, 1.0F, 0.9F);
                // Highlights the face of the new block that lies opposite the edge direction.
                drawFace(pose, lines, cam, preview.place(), preview.edge().method_10153(),
                        0.35F, 0.95F, 1.0F, 0.85F);
            }
        }

        // Tracked chest: outline plus a line from just in front of the camera to its centre.
        class_2338 tracked = BuildTrackerClient.trackedChest();
        // The level is needed to read the chest's block state for its outline.
        if (tracked != null && mc.field_1687 != null) {
            class_238 box = containerOutline(mc.field_1687, tracked);
            // Grown by 0.04 on every side, so the orange outline sits just outside the block
            // bounds.
            drawBox(pose, lines, cam, box.method_1014(0.04), 1.0F, 0.75F, 0.15F, 1.0F);
            // The line starts 0.8 blocks along the camera's look vector rather than at the eye
            // position itself, which would leave it seen end-on.
            class_243 from = new class_243(
                    cam.field_1352 + camera.method_19335().x * 0.8,
                    cam.field_1351 + camera.method_19335().y * 0.8,
                    cam.field_1350 + camera.method_19335().z * 0.8);
            // Ends at the centre of the (possibly doubled) outline.
            drawLine(pose, lines, cam, from, box.method_1005(), 1.0F, 0.75F, 0.15F, 0.95F);
        }
    }

    /** Block bounds, widened to cover both halves of a double chest. */
    private static class_238 containerOutline(class_1937 level, class_2338 pos) {
        // Starts as the single unit cube at pos.
        class_238 box = new class_238(pos);
        class_2680 state = level.method_8320(pos);
        // Only chest blocks carrying the chest-type property are widened; any other block keeps
        // the single cube.
        if (state.method_26204() instanceof class_2281 && state.method_28498(class_2281.field_10770)) {
            class_2745 type = state.method_11654(class_2281.field_10770);
            // A single-type chest keeps one cell. Otherwise the partner cell is the neighbour in
            // the direction method_9758 gives for this state.
            if (type != class_2745.field_12569) {
                class_238 other = new class_238(pos.method_10093(class_2281.method_9758(state)));
                // Takes the union of both cells; e.g. a chest at (0,64,0) with its partner at
                // (1,64,0) gives (0,64,0) to (2,65,1).
                box = new class_238(Math.min(box.field_1323, other.field_1323), Math.min(box.field_1322, other.field_1322),
                        Math.min(box.field_1321, other.field_1321), Math.max(box.field_1320, other.field_1320),
                        Math.max(box.field_1325, other.field_1325), Math.max(box.field_1324, other.field_1324));
            }
        }
        return box;
    }

    /** A thin bar spanning the whole contiguous edge, so a multi-block run reads
     *  as one solid plank rather than separated per-cell boxes. */
    private static class_238 edgeBar(class_243 a, class_243 b) {
        // Half-thickness of the bar. E.g. endpoints (0,65,0) and (3,65,0) give a box from
        // (-0.035,64.965,-0.035) to (3.035,65.035,0.035); the order of a and b does not matter.
        double t = 0.035;
        return new class_238(
                Math.min(a.field_1352, b.field_1352) - t, Math.min(a.field_1351, b.field_1351) - t,
                Math.min(a.field_1350, b.field_1350) - t,
                Math.max(a.field_1352, b.field_1352) + t, Math.max(a.field_1351, b.field_1351) + t,
                Math.max(a.field_1350, b.field_1350) + t);
    }

    /**
     * Outlines one face of a block as a flat box lying against that side.
     */
    private static void drawFace(class_4587 pose, class_4588 lines, class_243 cam,
            class_2338 pos, class_2350 face, float r, float g, float b, float a) {
        // The cube is shrunk by 0.002 per side. The switch then keeps only a 0.004-thick slab
        // against the chosen face, e.g. for the min-Y face, y from 64.002 to 64.006 at block y 64.
        class_238 box = new class_238(pos).method_1014(-0.002);
        // The switch covers all six directions, so slab is always assigned.
        class_238 slab = switch (face) {
            case field_11033 -> new class_238(box.field_1323, box.field_1322, box.field_1321, box.field_1320,
                    box.field_1322 + 0.004, box.field_1324);
            case field_11036 -> new class_238(box.field_1323, box.field_1325 - 0.004, box.field_1321, box.field_1320,
                    box.field_1325, box.field_1324);
            case field_11043 -> new class_238(box.field_1323, box.field_1322, box.field_1321, box.field_1320,
                    box.field_1325, box.field_1321 + 0.004);
            case field_11035 -> new class_238(box.field_1323, box.field_1322, box.field_1324 - 0.004, box.field_1320,
                    box.field_1325, box.field_1324);
            case field_11039 -> new class_238(box.field_1323, box.field_1322, box.field_1321, box.field_1323 + 0.004,
                    box.field_1325, box.field_1324);
            case field_11034 -> new class_238(box.field_1320 - 0.004, box.field_1322, box.field_1321, box.field_1320,
                    box.field_1325, box.field_1324);
        };
        drawBox(pose, lines, cam, slab, r, g, b, a);
    }

    private static void drawBox(class_4587 pose, class_4588 lines, class_243 cam,
            class_238 box, float r, float g, float b, float a) {
        // The push/pop pair keeps the camera translation from leaking into later draws or into the
        // caller's pose stack.
        pose.method_22903();
        pose.method_22904(-cam.field_1352, -cam.field_1351, -cam.field_1350);
        class_761.method_22982(pose, lines, box, r, g, b, a);
        pose.method_22909();
    }

    private static void drawLine(class_4587 pose, class_4588 lines, class_243 cam,
            class_243 from, class_243 to, float r, float g, float b, float a) {
        pose.method_22903();
        pose.method_22904(-cam.field_1352, -cam.field_1351, -cam.field_1350);
        // The matrix is read after the translation, so vertex positions stay in world coordinates.
        Matrix4f matrix = pose.method_23760().method_23761();
        class_243 delta = to.method_1020(from);
        double len = delta.method_1033();
        // Endpoints under 0.001 apart give no usable direction for the normal, so nothing is
        // drawn. The pose is still popped to balance the push.
        if (len < 1.0E-3) {
            pose.method_22909();
            return;
        }
        // Both vertices carry the same unit direction as their normal, which the lines render type
        // uses to orient the segment.
        class_243 n = delta.method_1021(1.0 / len);
        float nx = (float) n.field_1352;
        float ny = (float) n.field_1351;
        float nz = (float) n.field_1350;
        // Emits exactly two vertices, forming a single segment in the lines buffer.
        lines.method_22918(matrix, (float) from.field_1352, (float) from.field_1351, (float) from.field_1350)
                .method_22915(r, g, b, a).method_60831(pose.method_23760(), nx, ny, nz);
        lines.method_22918(matrix, (float) to.field_1352, (float) to.field_1351, (float) to.field_1350)
                .method_22915(r, g, b, a).method_60831(pose.method_23760(), nx, ny, nz);
        pose.method_22909();
    }
}
