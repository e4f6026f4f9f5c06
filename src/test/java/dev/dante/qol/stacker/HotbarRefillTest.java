/*
 * Checks that when a held stone runs out, the ten stones waiting in slot 20 move into that slot,
 * for slot 0 and slot 40 alike. It also checks that nothing moves while a screen is open, an item
 * is on the cursor, another slot is selected, or the player is in creative or spectator. reset
 * empties every slot and selects slot 0, and restore undoes whatever a useUp callback changed.
 */
package dev.dante.qol.stacker;

import static org.junit.jupiter.api.Assertions.assertEquals;

import dev.dante.qol.Game;

import java.util.function.Consumer;

import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_3222;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class HotbarRefillTest {
    private final class_3222 player = Game.player();
    private final class_1661 inventory = player.method_31548();

    @BeforeEach
    void reset() throws Exception {
        Game.defaults();
        for (int slot = 0; slot < inventory.method_5439(); slot++) {
            inventory.method_5447(slot, class_1799.field_8037);
        }
        inventory.field_7545 = 0;
    }

    @AfterEach
    void restore() {
        Game.client().method_1507(null);
        Game.client().tick();
        player.field_7512.method_34254(class_1799.field_8037);
        player.method_31549().field_7477 = false;
        player.spectator = false;
        Game.server().tick();
    }

    private static void tick() {
        Game.client().tick();
        Game.server().tick();
    }

    /** Holds one stone in {@code slot} with ten in the backpack, changes things, uses the stone up. */
    private int useUp(int slot, Consumer<class_3222> before) {
        inventory.method_5447(slot, new class_1799(class_1802.STONE, 1));
        inventory.method_5447(20, new class_1799(class_1802.STONE, 10));
        // A tick follows each step, so the slot holds its stone for one tick before the callback's
        // change and for another before the stone is used up.
        tick();
        before.accept(player);
        tick();
        inventory.method_5438(slot).method_7934(1);
        tick();
        // 10 means the refill happened, and 0 means the slot stayed empty.
        return inventory.method_5438(slot).method_7947();
    }

    @Test
    void usedUpHotbarAndOffhandStacksAreRefilled() {
        assertEquals(10, useUp(0, p -> { }));
        // Slot 20 ends empty, so all ten stones moved.
        assertEquals(0, inventory.method_5438(20).method_7947());
        assertEquals(10, useUp(40, p -> { }));
    }

    @Test
    void nothingMovesWhileAScreenIsOpen() {
        assertEquals(0, useUp(0, p -> Game.client().method_1507(new dev.dante.qol.client.tracker.BuildTrackerScreen())));
    }

    @Test
    void nothingMovesWithACursorStackAnotherSlotOrForCreativeAndSpectators() {
        assertEquals(0, useUp(0, p -> p.field_7512.method_34254(new class_1799(class_1802.DIAMOND))));
        // restore runs between cases because each callback's change would otherwise carry into the
        // next case.
        restore();
        assertEquals(0, useUp(0, p -> inventory.field_7545 = 1));
        restore();
        assertEquals(0, useUp(0, p -> p.method_31549().field_7477 = true));
        restore();
        assertEquals(0, useUp(0, p -> p.spectator = true));
    }
}
