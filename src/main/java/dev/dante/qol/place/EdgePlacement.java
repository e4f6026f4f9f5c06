package dev.dante.qol.place;

import dev.dante.qol.DantesQolConfig;

import net.minecraft.class_1657;
import net.minecraft.class_1747;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3965;

import org.jetbrains.annotations.Nullable;

/**
 * Logic core of edge-placement.
 *
 * <p>Regular placement puts the new block against the face the look-ray hits. When the hit lies
 * close to one of that face's edges (other than the top), the block is instead placed in the
 * neighbouring position across that edge.</p>
 *
 * <p>The hit result is rebuilt to aim at the chosen side of the looked-at block, and everything
 * downstream operates as if the player had aimed there directly. The only state held is a
 * sticky edge, so the choice does not flicker near the threshold.</p>
 */
public final class EdgePlacement {

    private EdgePlacement() {}

    // --- hysteresis ------------------------------------------------------------------------

    /** The last chosen edge, or null if none was near. */
    @Nullable private static class_2350 stickyEdge;

    /** Packed position of the block the sticky edge belongs to. */
    private static long stickyPos = Long.MIN_VALUE;

    /** True if the player's main or off hand holds a block item. */
    public static boolean holdingBlock(class_1657 player) {
        // Either hand counts, so a block in the off hand qualifies even when the main hand holds
        // something else.
        return player.method_6047().method_7909() instanceof class_1747
                || player.method_6079().method_7909() instanceof class_1747;
    }

    /**
     * Redirects the hit only when the held stack is a block item.
     *
     * @return the hit to aim and place at (the original if nothing to redirect to)
     */
    public static class_3965 redirect(class_3965 hit, class_1922 world, boolean sneaking, class_1799 held) {
        // Only the given stack is checked, not both hands as in holdingBlock.
        if (!(held.method_7909() instanceof class_1747)) return hit;
        return redirect(hit, world, sneaking);
    }

    /**
     * Rebuilds the hit so it targets the chosen edge's side of the looked-at block, which makes
     * vanilla place into the neighbour across that edge. Returns the original hit if edge
     * placement does not apply.
     */
    public static class_3965 redirect(class_3965 hit, class_1922 world, boolean sneaking) {
        Preview preview = preview(hit, world, sneaking);
        if (preview == null) return hit;
        // A step of 0.51 along the edge's direction puts the point just past half a block out, on
        // the chosen side. At exactly 0.5 it would sit on the boundary.
        class_243 loc = class_243.method_24953(hit.method_17777())
                .method_1031(preview.edge.method_10148() * 0.51, preview.edge.method_10164() * 0.51, preview.edge.method_10165() * 0.51);
        // The edge becomes the hit face while the block stays the looked-at one. Vanilla then
        // places at lookedAt offset by edge, which is the same place preview computed.
        return new class_3965(loc, preview.edge, hit.method_17777(), hit.method_17781());
    }

    /**
     * The position edge placement would place at, or {@code null} if it does not apply.
     * Also updates the sticky edge.
     */
    @Nullable
    public static class_2338 placePos(class_3965 hit, class_1922 world, boolean sneaking) {
        // This shares preview with redirect, so calling it also updates the sticky edge.
        Preview preview = preview(hit, world, sneaking);
        return preview == null ? null : preview.place;
    }

    /** The looked-at block and face, the chosen edge, the target position and the edge's endpoints. */
    public record Preview(class_2338 lookedAt, class_2350 face, class_2350 edge, class_2338 place,
                          class_243 edgeStart, class_243 edgeEnd) {}

    /** The edge-placement check shared by {@link #redirect} and {@link #placePos}; null when it does not apply. */
    @Nullable
    public static Preview preview(class_3965 hit, class_1922 world, boolean sneaking) {
        // The enabled and sneak checks return before closestEdge, so the sticky edge is left
        // untouched while disabled or sneaking.
        DantesQolConfig cfg = DantesQolConfig.get();
        if (!cfg.edgePlaceEnabled) return null;
        if (sneaking) return null; // sneaking places normally

        // closestEdge both reads and rewrites the sticky state.
        class_2350 edge = closestEdge(hit, cfg.edgePlaceThreshold);
        if (edge == null || edge == class_2350.field_11036) return null;

        class_2338 lookedAt = hit.method_17777();
        class_2338 place = lookedAt.method_10093(edge);
        class_2680 state = world.method_8320(place);
        // A non-replaceable target falls back to normal placement, though closestEdge has already
        // stored this edge as sticky.
        if (!state.method_45474()) return null; // target must be replaceable

        // This passes the original hit face, not the edge. The segment is where the two meet.
        class_243[] segment = edgeSegment(lookedAt, hit.method_17780(), edge);
        return new Preview(lookedAt, hit.method_17780(), edge, place, segment[0], segment[1]);
    }

    /** The edge of the looked-at face nearest the hit, if it lies within the threshold; never UP. */
    @Nullable
    private static class_2350 closestEdge(class_3965 hit, double threshold) {
        class_2338 pos = hit.method_17777();
        class_243 loc = hit.method_17784();
        class_2350 face = hit.method_17780();

        double lx = loc.field_1352 - pos.method_10263(); // hit position relative to the block, in [0,1]
        double ly = loc.field_1351 - pos.method_10264();
        double lz = loc.field_1350 - pos.method_10260();

        // For example, a threshold of 0.3 becomes 0.24, and 0.01 becomes 0.06.
        double rim = Math.min(0.24, Math.max(0.06, threshold)); // clamp the threshold to a usable band
        // Hysteresis: keep the previous edge while the hit stays within 1.45 * rim of it.
        if (stickyEdge != null && stickyPos == pos.method_10063() && stickyEdge != class_2350.field_11036) {
            // With rim 0.2, a sticky edge holds until the hit is 0.29 away, while a new edge must
            // be under 0.2.
            double keep = rim * 1.45;
            // The axis test drops the sticky edge once a face parallel to it is hit, since that
            // edge is no longer perpendicular.
            if (distToEdge(lx, ly, lz, stickyEdge) <= keep && face.method_10166() != stickyEdge.method_10166()) {
                return stickyEdge;
            }
        }

        // bestDist starts at rim, so only an edge strictly nearer than rim wins. A later candidate
        // replaces an earlier one only when strictly nearer.
        class_2350 best = null;
        double bestDist = rim;
        // only the edges perpendicular to the hit face are candidates
        if (face.method_10166() != class_2350.class_2351.field_11048) {
            if (lx < bestDist)       { best = class_2350.field_11039; bestDist = lx; }
            if (1.0 - lx < bestDist) { best = class_2350.field_11034; bestDist = 1.0 - lx; }
        }
        if (face.method_10166() != class_2350.class_2351.field_11052) {
            if (ly < bestDist)       { best = class_2350.field_11033; bestDist = ly; }
            // UP is never a candidate.
        }
        if (face.method_10166() != class_2350.class_2351.field_11051) {
            if (lz < bestDist)       { best = class_2350.field_11043; bestDist = lz; }
            if (1.0 - lz < bestDist) { best = class_2350.field_11035; }
        }

        // This is stored even when null, so leaving every edge clears the sticky edge. The packed
        // position makes a different block ignore it. It is one static slot shared by every
        // caller.
        stickyEdge = best;
        stickyPos = pos.method_10063();
        return best;
    }

    /** Distance of the block-relative hit position to the side of the block facing {@code edge}. */
    private static double distToEdge(double lx, double ly, double lz, class_2350 edge) {
        // All six directions are covered, so the switch needs no default.
        return switch (edge) {
            case field_11039 -> lx;
            case field_11034 -> 1.0 - lx;
            case field_11033 -> ly;
            case field_11036 -> 1.0 - ly;
            case field_11043 -> lz;
            case field_11035 -> 1.0 - lz;
        };
    }

    /** The world-space line segment of the edge shared by {@code face} and {@code edge} on {@code pos}'s block. */
    private static class_243[] edgeSegment(class_2338 pos, class_2350 face, class_2350 edge) {
        // preview only passes an edge perpendicular to the face, so pinning both axes leaves
        // exactly one spanning the block. For a block at (2,5,8), face field_11036 and edge
        // field_11043 give (2,6,8) to (3,6,8).
        double minX = pos.method_10263(), minY = pos.method_10264(), minZ = pos.method_10260();
        double maxX = minX + 1, maxY = minY + 1, maxZ = minZ + 1;

        // pin the axis of each direction to its side of the block; the remaining axis spans the
        // full block length.
        switch (face) {
            case field_11039: maxX = minX; break;
            case field_11034: minX = maxX; break;
            case field_11033: maxY = minY; break;
            case field_11036: minY = maxY; break;
            case field_11043: maxZ = minZ; break;
            case field_11035: minZ = maxZ; break;
        }
        switch (edge) {
            case field_11039: maxX = minX; break;
            case field_11034: minX = maxX; break;
            case field_11033: maxY = minY; break;
            case field_11036: minY = maxY; break;
            case field_11043: maxZ = minZ; break;
            case field_11035: minZ = maxZ; break;
        }
        return new class_243[] {new class_243(minX, minY, minZ), new class_243(maxX, maxY, maxZ)};
    }
}
