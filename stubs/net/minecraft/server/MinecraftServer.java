// Stand-in for the game's MinecraftServer: one overworld, its times kept in <world>/level.dat.
package net.minecraft.server;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraft.world.level.storage.LevelResource;

public class MinecraftServer {
    private final Path worldDirectory;
    private final ServerLevel overworld;

    public MinecraftServer(Path worldDirectory) throws IOException {
        this.worldDirectory = worldDirectory;
        Path levelFile = worldDirectory.resolve("level.dat");
        CompoundTag level = Files.exists(levelFile) ? NbtIo.read(levelFile) : new CompoundTag();
        overworld = new ServerLevel(this, new DimensionDataStorage(worldDirectory.resolve("data")),
                level.m_128454_("DayTime"), level.m_128454_("Time"));
    }

    /**
     * getWorldPath.
     */
    public Path m_129843_(LevelResource resource) {
        return worldDirectory.resolve(resource.id()).normalize();
    }

    /**
     * overworld.
     */
    public ServerLevel m_129783_() {
        return overworld;
    }

    /**
     * Writes the world's times and every dirty SavedData.
     */
    public void save() throws IOException {
        CompoundTag level = new CompoundTag();
        level.m_128356_("DayTime", overworld.m_46468_());
        level.m_128356_("Time", overworld.m_46467_());
        // level.dat holds only the two times, in the stub's own format, unlike the game's gzipped
        // NBT holding the whole level's data.
        NbtIo.write(level, worldDirectory.resolve("level.dat"));
        overworld.m_8895_().save();
    }
}
