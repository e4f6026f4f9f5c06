package dev.dante.qol.net;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/**
 * C2S toggle: the client reports whenever a screen opens or closes, so the server knows
 * whether the player currently has a menu open.
 */
public record GuiOpenPayload(boolean open) implements class_8710 {

    /**
     * The id dantes_qol:gui_open must match on client and server. ModNetworking registers it as
     * C2S only.
     */
    public static final class_8710.class_9154<GuiOpenPayload> TYPE =
            new class_8710.class_9154<>(class_2960.method_60655("dantes_qol", "gui_open"));

    /**
     * One boolean is written and read, in the same order. Extending the record means changing both
     * lambdas together.
     */
    public static final class_9139<class_9129, GuiOpenPayload> CODEC = class_9139.method_56437(
            (buf, p) -> buf.method_52964(p.open),
            buf -> new GuiOpenPayload(buf.readBoolean())
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() { return TYPE; }
}
