// Stand-in for Minecraft's TagKey (class_6862): a named set of blocks; membership is held by each block.
package net.minecraft;

public record class_6862<T>(class_2960 id) {
}
