// Stand-in for Fabric API's KeyBindingHelper: adds a mod's key to the game's key list.
package net.fabricmc.fabric.api.client.keybinding.v1;

import net.minecraft.class_304;
import net.minecraft.class_315;

public final class KeyBindingHelper {
    private KeyBindingHelper() {
    }

    public static class_304 registerKeyBinding(class_304 keyBinding) {
        class_315.field_1839.add(keyBinding);
        return keyBinding;
    }
}
