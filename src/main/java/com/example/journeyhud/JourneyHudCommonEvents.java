/*
 * Keeps per-player survival time in PlayerSurvivalSavedData on the server, keyed by the player's
 * m_20148_() value and stamped with the day time from getCurrentDayTime. Login and respawn start a
 * session and then send a snapshot to the client. Logout finishes the session, and a clone caused
 * by death resets the record.
 */
package com.example.journeyhud;

import java.util.Objects;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class JourneyHudCommonEvents {
    @SubscribeEvent
    public void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer serverPlayer) {
            PlayerSurvivalSavedData savedData = PlayerSurvivalSavedData.get(Objects.requireNonNull(serverPlayer.m_284548_()));
            // startSession runs before syncToClient, so the snapshot is read after the session
            // update.
            savedData.startSession(Objects.requireNonNull(serverPlayer.m_20148_()), getCurrentDayTime(serverPlayer));
            syncToClient(serverPlayer, savedData);
        }
    }

    @SubscribeEvent
    public void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
        if (event.getEntity() instanceof ServerPlayer serverPlayer) {
            PlayerSurvivalSavedData.get(Objects.requireNonNull(serverPlayer.m_284548_()))
                    .finishSession(Objects.requireNonNull(serverPlayer.m_20148_()), getCurrentDayTime(serverPlayer));
        }
    }

    @SubscribeEvent
    public void onPlayerClone(PlayerEvent.Clone event) {
        // Only a death resets the survival counter; other clones keep it.
        if (!event.isWasDeath()) {
            return;
        }

        if (event.getEntity() instanceof ServerPlayer serverPlayer) {
            PlayerSurvivalSavedData savedData = PlayerSurvivalSavedData.get(Objects.requireNonNull(serverPlayer.m_284548_()));
            // The reset is stamped with the current day time; onPlayerRespawn below starts and
            // syncs the session.
            savedData.reset(Objects.requireNonNull(serverPlayer.m_20148_()), getCurrentDayTime(serverPlayer));
        }
    }

    @SubscribeEvent
    public void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (event.getEntity() instanceof ServerPlayer serverPlayer) {
            PlayerSurvivalSavedData savedData = PlayerSurvivalSavedData.get(Objects.requireNonNull(serverPlayer.m_284548_()));
            savedData.startSession(Objects.requireNonNull(serverPlayer.m_20148_()), getCurrentDayTime(serverPlayer));
            syncToClient(serverPlayer, savedData);
        }
    }

    private static long getCurrentDayTime(ServerPlayer serverPlayer) {
        MinecraftServer server = serverPlayer.m_20194_();
        // With no server the player's own level is used; otherwise the value comes from
        // server.m_129783_(), so every player is stamped from that same level wherever they are.
        if (server == null) {
            return serverPlayer.m_284548_().m_46468_();
        }

        ServerLevel overworld = Objects.requireNonNull(server.m_129783_());
        return overworld.m_46468_();
    }

    private static void syncToClient(ServerPlayer serverPlayer, PlayerSurvivalSavedData savedData) {
        // One day-time read serves both the tick lookup and the packet, so the two values describe
        // the same moment.
        long currentDayTime = getCurrentDayTime(serverPlayer);
        long survivalTicks = savedData.getCurrentSurvivalTicks(Objects.requireNonNull(serverPlayer.m_20148_()), currentDayTime);
        JourneyHudNetwork.sendToClient(serverPlayer, new SyncSurvivalDataPacket(survivalTicks, currentDayTime));
    }
}
