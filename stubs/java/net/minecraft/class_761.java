// Stand-in for Minecraft's WorldRenderer (class_761): a box outline as twelve line segments.
package net.minecraft;

import org.joml.Matrix4f;

/**
 * Keeps only the static box outline, whereas the game's WorldRenderer is an instance that renders
 * the whole world.
 */
public final class class_761 {
    private class_761() {
    }

    public static void method_22982(class_4587 matrices, class_4588 lines, class_238 box,
                                    float red, float green, float blue, float alpha) {
        Matrix4f matrix = matrices.method_23760().method_23761();
        double[] xs = {box.field_1323, box.field_1320};
        double[] ys = {box.field_1322, box.field_1325};
        double[] zs = {box.field_1321, box.field_1324};
        for (int corner = 0; corner < 8; corner++) {
            for (int axis = 0; axis < 3; axis++) {
                if ((corner >> axis & 1) == 0) {
                    int other = corner | 1 << axis;
                    for (int end : new int[] {corner, other}) {
                        lines.method_22918(matrix, (float) xs[end & 1], (float) ys[end >> 1 & 1], (float) zs[end >> 2 & 1])
                                .method_22915(red, green, blue, alpha)
                                .method_60831(matrices.method_23760(), axis == 0 ? 1 : 0, axis == 1 ? 1 : 0, axis == 2 ? 1 : 0);
                    }
                }
            }
        }
    }
}
