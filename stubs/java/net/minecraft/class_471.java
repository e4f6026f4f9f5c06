// Stand-in for Minecraft's AnvilScreen (class_471): shows the level cost, or "Too Expensive!".
package net.minecraft;

public class class_471 extends class_437 {
    private final class_1706 handler;

    public class_471(class_1706 handler, class_1661 inventory, class_2561 title) {
        super(title);
        this.handler = handler;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        renderLabels(context, mouseX, mouseY);
    }

    protected void renderLabels(class_332 context, int mouseX, int mouseY) {
        int cost = handler.getLevelCost();
        if (cost > 0) {
            boolean tooExpensive = cost >= 40 && !field_22787.field_1724.method_31549().field_7477;
            // The cost shows even when the output slot is empty, unlike Minecraft, which hides it
            // then.
            context.method_51433(field_22793, tooExpensive ? "Too Expensive!" : "Enchantment Cost: " + cost,
                    60, 69, tooExpensive ? 0xFF6060 : 0x80FF20, true);
        }
    }
}
