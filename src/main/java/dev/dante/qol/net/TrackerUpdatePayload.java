/*
 * Carries the client's complete list of tracked goals to the server. On receipt, the server
 * replaces the player's goals and replies with a fresh scan. On the wire, a goal count comes
 * first, then each goal's item stack and wanted count.
 */
package dev.dante.qol.net;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/** C2S update: replace the set of tracked goals. */
public record TrackerUpdatePayload(List<Goal> goals) implements class_8710 {

    public static final class_8710.class_9154<TrackerUpdatePayload> TYPE =
            new class_8710.class_9154<>(class_2960.method_60655("dantes_qol", "tracker_update"));

    public static final class_9139<class_9129, TrackerUpdatePayload> CODEC = class_9139.method_56437(
            (buf, p) -> {
                buf.method_10804(p.goals.size());
                for (Goal g : p.goals) {
                    class_1799.field_48349.encode(buf, g.sample);
                    buf.method_10804(g.needed);
                }
            },
            buf -> {
                int size = buf.method_10816();
                // Capping the initial capacity at the readable byte count stops a forged size from
                // allocating a huge list up front.
                List<Goal> goals = new ArrayList<>(Math.min(size, buf.readableBytes()));
                for (int i = 0; i < size; i++) {
                    // Reads mirror the order the encoder writes in, so both sides must change
                    // together.
                    goals.add(new Goal(class_1799.field_48349.decode(buf), buf.method_10816()));
                }
                return new TrackerUpdatePayload(goals);
            }
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() { return TYPE; }

    /** A tracked goal: an exemplar stack (what to look for) and how many are wanted. */
    public record Goal(class_1799 sample, int needed) {}
}
