// Stand-in for Minecraft's AnvilScreenHandler (class_1706): two inputs, a level cost and a result.
package net.minecraft;

import java.util.Objects;

public class class_1706 extends class_1703 {
    private final class_1657 player;
    private final class_1277 input = new class_1277(2);
    private class_1799 output = class_1799.field_8037;
    private int levelCost;

    public class_1706(class_1657 player) {
        this.player = player;
    }

    /** A stack put into input slot 0 or 1; the result is worked out again. */
    public void setInput(int slot, class_1799 stack) {
        input.method_5447(slot, stack);
        createResult();
    }

    public class_1799 getOutput() {
        return output;
    }

    public int getLevelCost() {
        return levelCost;
    }

    private static int priorWork(class_1799 stack) {
        return Objects.requireNonNullElse(stack.method_57824(class_9334.REPAIR_COST), 0);
    }

    /** The cost is both inputs' prior work plus two for the combine; 40 or more is too expensive. */
    public void createResult() {
        class_1799 left = input.method_5438(0);
        class_1799 right = input.method_5438(1);
        output = class_1799.field_8037;
        levelCost = 0;
        if (left.method_7960() || right.method_7960()) {
            return;
        }
        levelCost = priorWork(left) + priorWork(right) + 2;
        if (levelCost >= 40 && !player.method_31549().field_7477) {
            return;
        }
        class_1799 result = left.method_7972();
        result.method_57379(class_9334.REPAIR_COST, calculateIncreasedRepairCost(Math.max(priorWork(left), priorWork(right))));
        output = result;
    }

    public static int calculateIncreasedRepairCost(int cost) {
        return cost * 2 + 1;
    }
}
