// Stand-in for Forge's mod loading: checks a mod's metadata, constructs it and posts its registration events.
package net.minecraftforge.fml;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlFormat;

import java.io.InputStream;
import java.net.URL;
import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.resources.language.I18n;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

public class ModLoader {
    /**
     * Refuses the mod unless its @Mod id is a modId in META-INF/mods.toml and pack.mcmeta is there;
     * the mappings it registers go into keyMappings.
     */
    public static void load(String className, List<KeyMapping> keyMappings) throws Exception {
        Class<?> modClass = Class.forName(className);
        ClassLoader loader = modClass.getClassLoader();
        Mod mod = modClass.getAnnotation(Mod.class);
        URL modsToml = loader.getResource("META-INF/mods.toml");
        if (mod == null || modsToml == null || !declares(modsToml, mod.value())) {
            throw new IllegalStateException("Refused " + className + ": its mod id is not in META-INF/mods.toml");
        }
        if (loader.getResource("pack.mcmeta") == null) {
            throw new IllegalStateException("Refused " + className + ": pack.mcmeta is missing");
        }
        EventBus modEventBus = new EventBus();
        ModLoadingContext.current = new FMLJavaModLoadingContext(mod.value(), modEventBus);
        modClass.getConstructor().newInstance();
        I18n.load(loader, mod.value());
        // Only this event reaches the mod bus here; Forge also posts setup and other registration
        // events.
        modEventBus.post(new RegisterKeyMappingsEvent(keyMappings));
    }

    private static boolean declares(URL modsToml, String modId) throws Exception {
        try (InputStream in = modsToml.openStream()) {
            List<Config> mods = TomlFormat.instance().createParser().parse(in).getOrElse("mods", List.of());
            return mods.stream().anyMatch(entry -> modId.equals(entry.get("modId")));
        }
    }
}
