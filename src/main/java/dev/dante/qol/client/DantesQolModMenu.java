/*
 * Lets Mod Menu open this mod's Cloth Config screen.
 */
package dev.dante.qol.client;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/** Opens the config screen from the Mods menu. */
@Environment(EnvType.CLIENT)
public class DantesQolModMenu implements ModMenuApi {

    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // Parent screen in, built config screen out.
        return DantesQolConfigScreen::create;
    }
}
