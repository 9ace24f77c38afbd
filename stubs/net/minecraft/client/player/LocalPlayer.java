// Stand-in for the game's LocalPlayer: the client's player and its block position.
package net.minecraft.client.player;

import java.util.UUID;

import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    /**
     * Plain fields here; the game floors its position.
     */
    public int blockX;
    public int blockY;
    public int blockZ;

    public LocalPlayer(UUID uuid) {
        super(uuid);
    }

    /**
     * getBlockX.
     */
    public int m_146903_() {
        return blockX;
    }

    /**
     * getBlockY.
     */
    public int m_146904_() {
        return blockY;
    }

    /**
     * getBlockZ.
     */
    public int m_146907_() {
        return blockZ;
    }
}
