// Stand-in for Forge's ModLoadingContext: the mod being constructed.
package net.minecraftforge.fml;

import java.util.Locale;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.loading.FMLPaths;

public class ModLoadingContext {
    static ModLoadingContext current;
    private final String modId;

    protected ModLoadingContext(String modId) {
        this.modId = modId;
    }

    public static ModLoadingContext get() {
        return current;
    }

    /**
     * Binds the spec to config/<modid>-<type>.toml and loads it.
     */
    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        // Loads the file at once, unlike Forge, which loads configs later.
        spec.load(FMLPaths.CONFIGDIR.get().resolve(modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml"));
    }
}
