// Stand-in for Minecraft's PacketByteBuf (class_2540): a growable byte buffer with a read index.
package net.minecraft;

import java.io.ByteArrayOutputStream;

public class class_2540 {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private byte[] bytes = new byte[0];
    private int readIndex;

    private byte next() {
        if (bytes.length != out.size()) {
            bytes = out.toByteArray();
        }
        if (readIndex >= bytes.length) {
            throw new IndexOutOfBoundsException("Read past the end of the buffer");
        }
        return bytes[readIndex++];
    }

    public int readableBytes() {
        return out.size() - readIndex;
    }

    public class_2540 method_52964(boolean value) {
        out.write(value ? 1 : 0);
        return this;
    }

    public boolean readBoolean() {
        return next() != 0;
    }

    public class_2540 method_10804(int value) {
        while ((value & ~0x7F) != 0) {
            out.write(value & 0x7F | 0x80);
            value >>>= 7;
        }
        out.write(value);
        return this;
    }

    public int method_10816() {
        int value = 0;
        // This stub keeps reading with no length limit, unlike Minecraft, which throws once a
        // VarInt runs past five bytes.
        for (int shift = 0; ; shift += 7) {
            byte b = next();
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return value;
            }
        }
    }

    public class_2540 method_10807(class_2338 pos) {
        long packed = pos.method_10063();
        for (int i = 0; i < 8; i++) {
            out.write((int) (packed >>> (56 - 8 * i)));
        }
        return this;
    }

    public class_2338 method_10811() {
        long packed = 0;
        for (int i = 0; i < 8; i++) {
            packed = packed << 8 | next() & 0xFF;
        }
        return new class_2338((int) (packed >> 38), (int) (packed << 52 >> 52), (int) (packed << 26 >> 38));
    }
}
