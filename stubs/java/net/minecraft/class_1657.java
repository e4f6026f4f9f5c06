// Stand-in for Minecraft's PlayerEntity (class_1657).
package net.minecraft;

/**
 * Inventory, abilities, ender chest and screen handlers are plain fields set at construction.
 */
public abstract class class_1657 extends class_1309 {
    private final class_1661 inventory;
    private final class_1656 abilities = new class_1656();
    private final class_1730 enderChest = new class_1730();
    public final class_1723 field_7498 = new class_1723();
    public class_1703 field_7512 = field_7498;
    public int field_7520;
    /** HungerManager's exhaustion, kept on the player. */
    public float exhaustion;
    public boolean spectator;

    protected class_1657(class_1937 world, class_1661 inventory) {
        super(world, 0.6, 1.8);
        this.inventory = inventory;
    }

    public class_1661 method_31548() {
        return inventory;
    }

    public class_1656 method_31549() {
        return abilities;
    }

    public class_1730 method_7274() {
        return enderChest;
    }

    @Override
    public class_1799 method_6047() {
        return inventory.method_5438(inventory.field_7545);
    }

    @Override
    public class_1799 method_6079() {
        return inventory.method_5438(40);
    }

    public boolean method_7337() {
        return abilities.field_7477;
    }

    @Override
    public boolean method_7325() {
        return spectator;
    }

    /**
     * Unlike Minecraft, exhaustion is added even when the player's abilities make it invulnerable,
     * and on a client world too.
     */
    public void method_7322(float amount) {
        exhaustion += amount;
    }

    /** The vanilla three-bracket XP cost of the next level. */
    public int getXpNeededForNextLevel() {
        if (field_7520 >= 30) {
            return 112 + (field_7520 - 30) * 9;
        }
        return field_7520 >= 15 ? 37 + (field_7520 - 15) * 5 : 7 + field_7520 * 2;
    }
}
