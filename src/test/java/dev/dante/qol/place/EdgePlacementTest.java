/*
 * Tests edge placement: aiming close to an edge of a face places the block across that edge rather
 * than against the face. Each test aims at a fresh stone block with stone in hand and reports
 * which neighbour gained a block. The cases cover edges on two faces, the face centre, sneaking, a
 * disabled option, an occupied neighbour, an edge that holds while the aim drifts back, and the
 * outline preview.
 */
package dev.dante.qol.place;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.dante.qol.DantesQolConfig;
import dev.dante.qol.Game;

import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3965;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class EdgePlacementTest {
    /**
     * Counts targets used so far, so each test's block sits 10 further along x than the last.
     */
    private static int next;
    private final class_310 client = Game.client();
    private DantesQolConfig config;
    private class_2338 target;

    /** A fresh stone block to aim at, far from the others, with a stone in hand. */
    @BeforeEach
    void reset() throws Exception {
        config = Game.defaults();
        target = new class_2338(200 + 10 * next++, 64, 200);
        Game.set(target, class_2246.STONE);
        Game.hold(new class_1799(class_1802.STONE, 64));
        client.field_1724.method_5660(false);
    }

    /** Aims at (dx, dy, dz) inside the target on {@code side} and clicks; returns where a block appeared. */
    private class_2338 click(class_2350 side, double dx, double dy, double dz) {
        class_3965 hit = new class_3965(new class_243(target.method_10263() + dx, target.method_10264() + dy,
                target.method_10260() + dz), side, target, false);
        // Records the empty neighbours before the click, so the first one now filled is where the
        // block went; clearing it gives the next click the same space.
        List<class_2338> empty = java.util.Arrays.stream(class_2350.values()).map(target::method_10093)
                .filter(Game::isAir).toList();
        client.field_1761.useItemOn(client.field_1724, class_1268.field_5808, hit);
        for (class_2338 placed : empty) {
            if (!Game.isAir(placed)) {
                Game.set(placed, class_2246.AIR);
                return placed;
            }
        }
        return null;
    }

    @Test
    void aimNearAnEdgePlacesAcrossIt() {
        // Near an edge (0.05 from it) the block goes across that edge, while at the face centre it
        // goes against the hit face.
        assertEquals(target.method_10093(class_2350.field_11033), click(class_2350.field_11043, 0.5, 0.05, 0));
        assertEquals(target.method_10093(class_2350.field_11039), click(class_2350.field_11036, 0.05, 1, 0.5));
        assertEquals(target.method_10093(class_2350.field_11043), click(class_2350.field_11043, 0.5, 0.5, 0));
    }

    @Test
    void sneakUpEdgeBlockedTargetOrDisabledPlaceAsUsual() {
        class_2338 usual = target.method_10093(class_2350.field_11043);
        // A hit 0.05 from the face's top edge still places against the face.
        assertEquals(usual, click(class_2350.field_11043, 0.5, 0.95, 0));
        client.field_1724.method_5660(true);
        assertEquals(usual, click(class_2350.field_11043, 0.5, 0.05, 0));
        client.field_1724.method_5660(false);
        config.edgePlaceEnabled = false;
        assertEquals(usual, click(class_2350.field_11043, 0.5, 0.05, 0));
        config.edgePlaceEnabled = true;
        // With the neighbour across the edge filled, the block goes against the face instead.
        Game.set(target.method_10093(class_2350.field_11033), class_2246.STONE);
        assertEquals(usual, click(class_2350.field_11043, 0.5, 0.05, 0));
    }

    @Test
    void theEdgeHoldsWhileTheAimMovesALittleBack() {
        class_2338 below = target.method_10093(class_2350.field_11033);
        // At 0.15 the block goes across the edge, and 0.22 right after still does; after a centre
        // click, 0.22 places against the face, so the wider reach holds only while the last
        // placement went across the edge.
        assertEquals(below, click(class_2350.field_11043, 0.5, 0.15, 0));
        assertEquals(below, click(class_2350.field_11043, 0.5, 0.22, 0));
        assertEquals(target.method_10093(class_2350.field_11043), click(class_2350.field_11043, 0.5, 0.5, 0));
        assertEquals(target.method_10093(class_2350.field_11043), click(class_2350.field_11043, 0.5, 0.22, 0));
    }

    @Test
    void thePreviewOutlinesWhereTheClickPlaces() {
        // Sets the crosshair target by hand so the render draws the preview for a hit near the
        // edge before anything is placed.
        client.field_1765 = new class_3965(new class_243(target.method_10263() + 0.5, target.method_10264() + 0.05,
                target.method_10260()), class_2350.field_11043, target, false);
        client.render(new class_243(0, 0, 0));
        List<class_243> lines = client.lastFrameLines;
        class_2338 placed = click(class_2350.field_11043, 0.5, 0.05, 0);
        // The preview box is expected 0.002 inside each corner of the block the click then places.
        for (double corner : new double[] {0.002, 0.998}) {
            assertTrue(lines.stream().anyMatch(v -> Math.abs(v.field_1352 - placed.method_10263() - corner) < 1e-3
                    && Math.abs(v.field_1351 - placed.method_10264() - corner) < 1e-3
                    && Math.abs(v.field_1350 - placed.method_10260() - corner) < 1e-3));
        }
        // Holding a diamond, the frame is expected to draw no preview lines.
        Game.hold(new class_1799(class_1802.DIAMOND));
        client.render(new class_243(0, 0, 0));
        assertTrue(client.lastFrameLines.isEmpty());
        // Clears the crosshair target so later tests start without one.
        client.field_1765 = null;
    }
}
