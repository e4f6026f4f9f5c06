// Stand-in for Minecraft's GameOptions (class_315).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_315 {
    /** Every key binding, the mods' included. */
    public static final List<class_304> field_1839 = new ArrayList<>();
    public boolean field_1842;
}
