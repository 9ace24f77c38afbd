// Stand-in for the game's Player: a player and its UUID.
package net.minecraft.world.entity.player;

import java.util.UUID;

public class Player {
    private final UUID uuid;

    public Player(UUID uuid) {
        this.uuid = uuid;
    }

    /**
     * getUUID.
     */
    public UUID m_20148_() {
        return uuid;
    }
}
