// Stand-in for the game's LevelResource: a path inside the world folder.
package net.minecraft.world.level.storage;

public record LevelResource(String id) {
    /**
     * ROOT: the world folder itself.
     */
    public static final LevelResource f_78182_ = new LevelResource(".");
}
