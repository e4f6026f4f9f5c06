/*
 * Wires up the mod's server-side features at startup. The JSON config is read first, then
 * networking is registered. After that, a block-break hook and the auto-stacker are installed, and
 * a world-tick hook passes each element of world.method_18456() to HotbarRefill.tick.
 */
package dev.dante.qol;

import dev.dante.qol.harvest.HarvestHandler;
import dev.dante.qol.net.ModNetworking;
import dev.dante.qol.stacker.AutoStacker;
import dev.dante.qol.stacker.HotbarRefill;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DantesQol implements ModInitializer {

    public static final String MOD_ID = "dantes_qol";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        DantesQolConfig.load();
        ModNetworking.register();

        // Reloads the config each time a server starts, so edits made to the file between sessions
        // take effect without restarting the game.
        ServerLifecycleEvents.SERVER_STARTING.register(s -> DantesQolConfig.load());

        PlayerBlockBreakEvents.AFTER.register(HarvestHandler::afterBreak);

        AutoStacker.register();
        ServerTickEvents.END_WORLD_TICK.register(world ->
                world.method_18456().forEach(HotbarRefill::tick));

        LOGGER.info("Dante's Quality Of Life loaded. All features are optional in config/dantes_qol.json");
    }
}
