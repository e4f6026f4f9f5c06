package dev.dante.qol.net;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/**
 * S2C payload. Carries the server's scan result for each tracked item: how many are needed and
 * how many were found in the inventory, the ender chest, shulker boxes and nearby chests.
 */
public record TrackerSyncPayload(List<Line> lines) implements class_8710 {

    public static final class_8710.class_9154<TrackerSyncPayload> TYPE =
            new class_8710.class_9154<>(class_2960.method_60655("dantes_qol", "tracker_sync"));

    /**
     * The writer and reader must agree field for field. The order is the line count, then per line
     * sample, needed, inventory, ender, shulker and chest count, then each chest's position and
     * count.
     */
    public static final class_9139<class_9129, TrackerSyncPayload> CODEC = class_9139.method_56437(
            (buf, p) -> {
                buf.method_10804(p.lines.size());
                for (Line l : p.lines) {
                    class_1799.field_48349.encode(buf, l.sample);
                    buf.method_10804(l.needed);
                    buf.method_10804(l.inventory);
                    buf.method_10804(l.ender);
                    buf.method_10804(l.shulker);
                    buf.method_10804(l.chests.size());
                    for (ChestFind cf : l.chests) {
                        buf.method_10807(cf.pos);
                        buf.method_10804(cf.count);
                    }
                }
            },
            buf -> {
                int size = buf.method_10816();
                // The initial capacity is capped by the readable bytes, so a huge declared count
                // cannot pre-allocate a big list. The loop still reads size entries and fails if
                // the buffer runs short.
                List<Line> lines = new ArrayList<>(Math.min(size, buf.readableBytes()));
                for (int i = 0; i < size; i++) {
                    class_1799 sample = class_1799.field_48349.decode(buf);
                    int needed = buf.method_10816();
                    int inventory = buf.method_10816();
                    int ender = buf.method_10816();
                    int shulker = buf.method_10816();
                    int nChests = buf.method_10816();
                    // The same cap applies to the per-line chest list.
                    List<ChestFind> chests = new ArrayList<>(Math.min(nChests, buf.readableBytes()));
                    for (int c = 0; c < nChests; c++) {
                        // Java evaluates arguments left to right, so the position is read before
                        // the count, matching the writer.
                        chests.add(new ChestFind(buf.method_10811(), buf.method_10816()));
                    }
                    lines.add(new Line(sample, needed, inventory, ender, shulker, chests));
                }
                return new TrackerSyncPayload(lines);
            }
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() { return TYPE; }

    /** One chest holding some quantity of the target item. */
    public record ChestFind(class_2338 pos, int count) {}

    /**
     * One tracked item: sample, goal, and the counts found in the inventory, the ender chest,
     * shulker boxes and each chest that holds it.
     */
    public record Line(class_1799 sample, int needed, int inventory, int ender, int shulker,
                       List<ChestFind> chests) {
        /**
         * This sums all sources. For example, inventory 3, ender 2, shulker 0 and chests of 4 and
         * 5 give 14.
         */
        public int total() { return inventory + ender + shulker + chests.stream().mapToInt(ChestFind::count).sum(); }

        /** The chest holding the most of the target, or null if there are none. */
        public ChestFind bestChest() {
            ChestFind best = null;
            // Strict > keeps the first chest on a tie. An empty list returns null.
            for (ChestFind cf : chests) if (best == null || cf.count > best.count) best = cf;
            return best;
        }
    }
}
