package dev.dante.qol.stacker;

import dev.dante.qol.DantesQolConfig;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

/**
 * Restocks the selected hotbar slot and the offhand from the backpack when the held stack runs
 * out. Nothing is refilled while a menu is open, while something is carried on the cursor, after
 * the selected slot changed, or for spectators and creative players.
 */
public final class HotbarRefill {

    /** Last-seen equipment, to notice a held stack becoming empty. */
    private static final Map<UUID, class_1799> LAST_MAIN = new HashMap<>();
    private static final Map<UUID, class_1799> LAST_OFF = new HashMap<>();
    private static final Map<UUID, Integer> LAST_SLOT = new HashMap<>();

    /** Players marked as having an inventory screen open. */
    private static final Set<UUID> MENU_OPEN = new HashSet<>();

    private HotbarRefill() {
    }

    /** Called every tick with each player. */
    public static void tick(class_3222 player) {
        // Skipped players are still tracked, so a later refill compares against current equipment
        // and not stale snapshots.
        if (!DantesQolConfig.get().hotbarRefillEnabled || player.method_7325()
                || player.method_31549().field_7477) {
            remember(player);
            return;
        }

        // A menu is open or an item is on the cursor: only track, never refill.
        if (MENU_OPEN.contains(player.method_5667()) || player.field_7512 != player.field_7498
                || !player.field_7512.method_34255().method_7960()) {
            remember(player);
            return;
        }

        refillMain(player);
        refillOffhand(player);
    }

    /** Marks whether the player has an inventory screen open. */
    public static void setMenuOpen(UUID playerId, boolean open) {
        if (open) {
            MENU_OPEN.add(playerId);
        } else {
            MENU_OPEN.remove(playerId);
        }
    }

    /** Drops a player's bookkeeping so the maps do not grow without bound. */
    public static void forget(UUID playerId) {
        LAST_MAIN.remove(playerId);
        LAST_OFF.remove(playerId);
        LAST_SLOT.remove(playerId);
        MENU_OPEN.remove(playerId);
    }

    private static void remember(class_3222 player) {
        LAST_MAIN.put(player.method_5667(), player.method_6047().method_7972());
        LAST_OFF.put(player.method_5667(), player.method_6079().method_7972());
        LAST_SLOT.put(player.method_5667(), player.method_31548().field_7545);
    }

    private static void refillMain(class_3222 player) {
        class_1661 inventory = player.method_31548();
        int selected = inventory.field_7545;
        class_1799 current = player.method_6047();
        Integer previousSlot = LAST_SLOT.get(player.method_5667());
        class_1799 previous = LAST_MAIN.get(player.method_5667());

        // Both snapshots are updated before any early return, so each tick compares only against
        // the tick before.
        LAST_SLOT.put(player.method_5667(), selected);
        LAST_MAIN.put(player.method_5667(), current.method_7972());

        // The selected slot changed: the player switched away, so nothing is pulled.
        if (previousSlot == null || previousSlot != selected) {
            return;
        }
        // A refill happens only when the same slot went from holding something to empty between
        // two ticks.
        if (!current.method_7960() || previous == null || previous.method_7960()) {
            // Still holding something, or there never was anything worth matching.
            return;
        }

        pullInto(player, inventory, selected, previous);
    }

    private static void refillOffhand(class_3222 player) {
        class_1661 inventory = player.method_31548();
        class_1799 current = player.method_6079();
        class_1799 previous = LAST_OFF.get(player.method_5667());
        // The offhand never changes slot, so only emptiness is compared here.
        LAST_OFF.put(player.method_5667(), current.method_7972());

        if (!current.method_7960() || previous == null || previous.method_7960()) {
            return;
        }
        // Slot 40 is the offhand.
        pullInto(player, inventory, 40, previous);
    }

    private static void pullInto(class_3222 player, class_1661 inventory, int targetSlot,
                                 class_1799 sample) {
        // When no match is found the slot stays empty. The snapshot is already empty, so no retry
        // happens on later ticks.
        int source = findMatch(inventory, sample, targetSlot);
        if (source < 0) {
            return;
        }

        // Move the whole matching stack into the target slot and clear the source.
        class_1799 refill = inventory.method_5438(source);
        // Only the first matching slot is used, and its whole stack moves whatever count was held
        // before.
        inventory.method_5447(targetSlot, refill.method_7972());
        inventory.method_5447(source, class_1799.field_8037);
        player.field_7512.method_7623();
    }

    /** Searches the backpack only: main inventory slots from 9 upward, skipping the target slot. */
    private static int findMatch(class_1661 inventory, class_1799 sample, int targetSlot) {
        // Starting at 9 keeps stacks in other hotbar slots from being taken.
        for (int i = 9; i < inventory.field_7547.size(); i++) {
            if (i == targetSlot) {
                continue;
            }
            class_1799 candidate = inventory.method_5438(i);
            if (!candidate.method_7960() && class_1799.method_31577(sample, candidate)) {
                return i;
            }
        }
        return -1;
    }
}
