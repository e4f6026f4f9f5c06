// Stand-in for Minecraft's World (class_1937): blocks and block entities by position, chunks as
// 16x16 columns, entities in a list. A client world shares the server world's storage.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Blocks live in one map and block entities in per-chunk maps; a chunk exists once anything
 * touches its column, with no loading or generation, so method_8393 reports it loaded from then
 * on.
 */
public abstract class class_1937 implements class_1922 {
    public final boolean field_9236;
    protected final Storage storage;

    /** What a server world and its client view share. */
    protected static final class Storage {
        final Map<class_2338, class_2680> blocks = new HashMap<>();
        final Map<Long, class_2818> chunks = new HashMap<>();
        final List<class_1297> entities = new ArrayList<>();
        long time;
    }

    protected class_1937(boolean isClient, Storage storage) {
        this.field_9236 = isClient;
        this.storage = storage;
    }

    public long method_8510() {
        return storage.time;
    }

    public boolean method_8393(int chunkX, int chunkZ) {
        return storage.chunks.containsKey(chunkKey(chunkX, chunkZ));
    }

    public class_2818 method_8497(int chunkX, int chunkZ) {
        return storage.chunks.computeIfAbsent(chunkKey(chunkX, chunkZ), k -> new class_2818());
    }

    private static long chunkKey(int chunkX, int chunkZ) {
        return (long) chunkX << 32 | chunkZ & 0xFFFFFFFFL;
    }

    private class_2818 chunkAt(class_2338 pos) {
        return method_8497(pos.method_10263() >> 4, pos.method_10260() >> 4);
    }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        return storage.blocks.getOrDefault(pos, class_2246.AIR.method_9564());
    }

    @Override
    public class_2586 method_8321(class_2338 pos) {
        return chunkAt(pos).method_12214().get(pos);
    }

    /** Sets the state; a block entity is kept for the same block, else replaced by the new block's own. */
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        // The flags are ignored: no neighbour updates, listeners or client sync happen, whatever
        // bits are passed.
        class_2680 old = method_8320(pos);
        Map<class_2338, class_2586> blockEntities = chunkAt(pos).method_12214();
        storage.blocks.put(pos, state);
        if (old.method_26204() == state.method_26204() && blockEntities.containsKey(pos)) {
            blockEntities.get(pos).cachedState = state;
        } else {
            blockEntities.remove(pos);
            class_2586 created = state.method_26204().method_10123(pos, state);
            if (created != null) {
                blockEntities.put(pos, created);
            }
        }
        return !old.equals(state);
    }

    public boolean method_8501(class_2338 pos, class_2680 state) {
        return method_8652(pos, state, 3);
    }

    public boolean method_8650(class_2338 pos, boolean move) {
        // The move flag is ignored and the block always becomes air, whereas Minecraft puts the
        // block of the fluid standing there.
        return method_8652(pos, class_2246.AIR.method_9564(), 3);
    }

    public boolean method_8649(class_1297 entity) {
        storage.entities.add(entity);
        return true;
    }

    public <T extends class_1297> List<T> method_18023(class_5575<class_1297, T> filter, class_238 box,
                                                      Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (class_1297 entity : storage.entities) {
            T typed = filter.method_31796(entity);
            if (typed != null && entity.method_5829().method_994(box) && predicate.test(typed)) {
                found.add(typed);
            }
        }
        return found;
    }
}
