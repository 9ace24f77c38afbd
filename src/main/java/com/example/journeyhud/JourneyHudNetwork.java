/*
 * Owns the mod's single network channel, which carries only the survival sync packet from server
 * to client.
 */
package com.example.journeyhud;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public class JourneyHudNetwork {
    private static final String PROTOCOL_VERSION = "2";
    /**
     * Both sides accept a peer only when its protocol string equals "2", so changing the version
     * makes older and newer installs reject each other.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            ResourceLocation.fromNamespaceAndPath(JourneyHudMod.MOD_ID, "network"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    /**
     * Ids are handed out in registration order, so both sides must register messages in the same
     * order.
     */
    private static int messageId = 0;

    public static void register() {
        CHANNEL.registerMessage(messageId++, SyncSurvivalDataPacket.class,
                SyncSurvivalDataPacket::encode,
                SyncSurvivalDataPacket::decode,
                SyncSurvivalDataPacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_CLIENT));
    }

    public static void sendToClient(ServerPlayer player, SyncSurvivalDataPacket packet) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), packet);
    }
}
