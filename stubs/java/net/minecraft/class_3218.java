// Stand-in for Minecraft's ServerWorld (class_3218): its tick moves time, ticks item entities and
// fires END_WORLD_TICK.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;

public class class_3218 extends class_1937 {
    private final List<class_3222> players = new ArrayList<>();

    public class_3218() {
        super(false, new Storage());
    }

    public List<class_3222> method_18456() {
        return players;
    }

    public void tick() {
        storage.time++;
        for (class_1297 entity : List.copyOf(storage.entities)) {
            // Only item entities are ticked here, and only to merge them, while Minecraft ticks
            // every entity.
            if (entity instanceof class_1542 item && item.method_5805()) {
                item.mergeWithNeighbours();
            }
        }
        storage.entities.removeIf(e -> !e.method_5805());
        ServerTickEvents.END_WORLD_TICK.invoker().onEndTick(this);
    }
}
