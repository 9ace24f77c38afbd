// Stand-in for the game's NBT Tag: a value that a ListTag or a file holds.
package net.minecraft.nbt;

/**
 * Unlike the game's Tag, this declares no methods such as getId or copy.
 */
public interface Tag {
}
