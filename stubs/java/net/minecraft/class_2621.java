// Stand-in for Minecraft's LootableContainerBlockEntity (class_2621): a block entity with 27 slots.
package net.minecraft;

public class class_2621 extends class_2586 implements class_1263 {
    /**
     * The size is fixed at 27 here, while Minecraft leaves it to each subclass.
     */
    private final class_1277 slots = new class_1277(27);

    public class_2621(class_2338 pos, class_2680 state) {
        super(pos, state);
    }

    @Override
    public int method_5439() {
        return slots.method_5439();
    }

    @Override
    public class_1799 method_5438(int slot) {
        return slots.method_5438(slot);
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        slots.method_5447(slot, stack);
    }
}
