// Stand-in for Forge's FMLPaths: folders inside the game folder.
package net.minecraftforge.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    /**
     * Only CONFIGDIR; Forge has more paths.
     */
    CONFIGDIR;

    private static Path gameDirectory;

    public static void setGameDirectory(Path directory) {
        gameDirectory = directory;
    }

    public Path get() {
        return gameDirectory.resolve("config");
    }
}
