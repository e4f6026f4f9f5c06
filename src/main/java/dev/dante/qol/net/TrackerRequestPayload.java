/*
 * Defines an empty client-to-server request. On receipt, the server scans the sender's containers
 * and sends back the result as a sync payload.
 */
package dev.dante.qol.net;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/** C2S request: "scan my containers and send me the result." */
public record TrackerRequestPayload() implements class_8710 {

    public static final TrackerRequestPayload INSTANCE = new TrackerRequestPayload();

    public static final class_8710.class_9154<TrackerRequestPayload> TYPE =
            new class_8710.class_9154<>(class_2960.method_60655("dantes_qol", "tracker_request"));

    /**
     * The codec is built only from the shared INSTANCE, since the record has no fields to write or
     * read.
     */
    public static final class_9139<class_9129, TrackerRequestPayload> CODEC =
            class_9139.method_56431(INSTANCE);

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() { return TYPE; }
}
