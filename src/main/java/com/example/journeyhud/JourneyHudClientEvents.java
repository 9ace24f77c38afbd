/*
 * Handles client events: a key that flips the HUD flag, drawing the HUD after the hotbar overlay,
 * command registration, the session clock on login and clearing client state on logout.
 */
package com.example.journeyhud;

import java.util.Objects;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.RegisterClientCommandsEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class JourneyHudClientEvents {
    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        // Only the START phase acts, so the key check runs once per tick, not twice.
        if (event.phase != TickEvent.Phase.START) {
            return;
        }

        Minecraft minecraft = Minecraft.m_91087_();
        // Skips the key check while minecraft.f_91080_ is set.
        if (minecraft.f_91080_ != null) {
            return;
        }

        // Each true result flips enabled and saves at once, the same steps as the toggle command.
        if (JourneyHudKeybinds.TOGGLE_HUD.m_90859_()) {
            boolean enabled = JourneyHudConfig.CLIENT.enabled.get();
            JourneyHudConfig.CLIENT.enabled.set(!enabled);
            JourneyHudConfig.save();
        }
    }

    @SubscribeEvent
    public void onRenderGuiOverlay(RenderGuiOverlayEvent.Post event) {
        // Draws only after the hotbar overlay, and only when that event was not canceled.
        if (event.isCanceled() || !event.getOverlay().equals(VanillaGuiOverlay.HOTBAR.type())) {
            return;
        }

        Minecraft minecraft = Minecraft.m_91087_();

        if (minecraft.f_91066_.f_92062_) {
            return;
        }

        // Nothing is drawn while minecraft.f_91073_ is null.
        if (minecraft.f_91073_ == null) {
            return;
        }

        GuiGraphics guiGraphics = Objects.requireNonNull(event.getGuiGraphics());
        int screenWidth = event.getWindow().m_85445_();
        int screenHeight = event.getWindow().m_85446_();

        JourneyHudRenderer.render(guiGraphics, screenWidth, screenHeight);
    }

    @SubscribeEvent
    public void onRegisterClientCommands(RegisterClientCommandsEvent event) {
        JourneyHudClientCommands.register(Objects.requireNonNull(event.getDispatcher()));
    }

    @SubscribeEvent
    public void onClientLogin(ClientPlayerNetworkEvent.LoggingIn event) {
        ClientSessionInfoData.startSession();
    }

    @SubscribeEvent
    public void onClientLogout(ClientPlayerNetworkEvent.LoggingOut event) {
        // Clears both client stores, so a later login starts from a fresh clock and no synced
        // survival state.
        ClientSessionInfoData.reset();
        ClientSurvivalData.reset();
    }
}
