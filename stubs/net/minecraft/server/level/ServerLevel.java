// Stand-in for the game's ServerLevel: the integrated server's overworld.
package net.minecraft.server.level;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage;

    public ServerLevel(MinecraftServer server, DimensionDataStorage dataStorage, long dayTime, long gameTime) {
        this.server = server;
        this.dataStorage = dataStorage;
        this.dayTime = dayTime;
        this.gameTime = gameTime;
    }

    /**
     * getServer.
     */
    public MinecraftServer m_7654_() {
        return server;
    }

    /**
     * getDataStorage.
     */
    public DimensionDataStorage m_8895_() {
        return dataStorage;
    }

    public void tick() {
        // Day time always advances here, unlike the game, where the doDaylightCycle rule can stop
        // it.
        dayTime++;
        gameTime++;
    }

    public void setDayTime(long dayTime) {
        this.dayTime = dayTime;
    }
}
