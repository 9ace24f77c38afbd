/*
 * Mod entry point that does all setup in its constructor: the client config, the network channel
 * and the common event handler on every side, and only on a physical client the client event
 * handler and the keybind registration listener.
 */
package com.example.journeyhud;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod(JourneyHudMod.MOD_ID)
public class JourneyHudMod {
    public static final String MOD_ID = "journeyhud";
    public static final Logger LOGGER = LogManager.getLogger();

    public JourneyHudMod() {
        JourneyHudConfig.migrateLegacyClientConfig();
        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, JourneyHudConfig.CLIENT_SPEC);
        JourneyHudNetwork.register();
        MinecraftForge.EVENT_BUS.register(new JourneyHudCommonEvents());
        // The nested lambda keeps the client-only handler classes from loading on a dedicated
        // server; the keybind listener goes on the mod event bus, not the game bus.
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
            MinecraftForge.EVENT_BUS.register(new JourneyHudClientEvents());
            FMLJavaModLoadingContext.get().getModEventBus().addListener(JourneyHudKeybinds::register);
        });
        LOGGER.info("Journey HUD initialized");
    }
}
