// Stand-in for the game's DimensionDataStorage: SavedData by name, kept in <world>/data/<name>.dat.
package net.minecraft.world.level.storage;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
    private final Path dataDirectory;
    private final Map<String, SavedData> loaded = new HashMap<>();

    public DimensionDataStorage(Path dataDirectory) {
        this.dataDirectory = dataDirectory;
    }

    /**
     * computeIfAbsent: the loaded instance, else the one read from its file, else a new one.
     */
    @SuppressWarnings("unchecked")
    public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> create, String name) {
        return (T) loaded.computeIfAbsent(name, key -> {
            Path file = dataDirectory.resolve(key + ".dat");
            try {
                return Files.exists(file) ? load.apply(NbtIo.read(file)) : create.get();
            } catch (IOException exception) {
                // A file that fails to read throws here, unlike the game, which logs the error and
                // creates a new instance.
                throw new UncheckedIOException(exception);
            }
        });
    }

    public void save() throws IOException {
        for (Map.Entry<String, SavedData> entry : loaded.entrySet()) {
            if (entry.getValue().isDirty()) {
                NbtIo.write(entry.getValue().m_7176_(new CompoundTag()), dataDirectory.resolve(entry.getKey() + ".dat"));
                entry.getValue().setDirty(false);
            }
        }
    }
}
