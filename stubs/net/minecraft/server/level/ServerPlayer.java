// Stand-in for the game's ServerPlayer: a player on the integrated server, in its overworld.
package net.minecraft.server.level;

import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    private final MinecraftServer server;

    public ServerPlayer(MinecraftServer server, UUID uuid) {
        super(uuid);
        this.server = server;
    }

    /**
     * serverLevel.
     */
    public ServerLevel m_284548_() {
        // Always the overworld here; the game gives the level the player is in.
        return server.m_129783_();
    }

    /**
     * getServer.
     */
    public MinecraftServer m_20194_() {
        return server;
    }
}
