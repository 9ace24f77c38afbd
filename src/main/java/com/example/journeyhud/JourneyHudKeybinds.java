/*
 * Declares the one HUD toggle key, bound to H with the in-game conflict context, and registers it
 * with Forge when the key-mapping registration event reaches this listener.
 */
package com.example.journeyhud;

import com.mojang.blaze3d.platform.InputConstants;

import javax.annotation.Nonnull;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.settings.KeyConflictContext;

import org.lwjgl.glfw.GLFW;

public class JourneyHudKeybinds {
    @Nonnull
    public static final KeyMapping TOGGLE_HUD = new KeyMapping(
            "key.journeyhud.toggle",
            KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_H,
            "key.categories.journeyhud"
    );

    public static void register(RegisterKeyMappingsEvent event) {
        event.register(TOGGLE_HUD);
    }
}
