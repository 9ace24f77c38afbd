// Stand-in for the game's Options: the hide-GUI flag that F1 flips.
package net.minecraft.client;

public class Options {
    /**
     * hideGui.
     */
    public boolean f_92062_;
}
