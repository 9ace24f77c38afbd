/*
 * Carries a player's survival ticks, and the day time they were sampled at, from server to client,
 * where ClientSurvivalData stores them.
 */
package com.example.journeyhud;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class SyncSurvivalDataPacket {
    private final long survivalTicks;
    private final long syncDayTime;

    public SyncSurvivalDataPacket(long survivalTicks, long syncDayTime) {
        this.survivalTicks = survivalTicks;
        this.syncDayTime = syncDayTime;
    }

    /**
     * Field order must match decode, which reads the two longs in this same order.
     */
    public static void encode(SyncSurvivalDataPacket msg, FriendlyByteBuf buf) {
        buf.writeLong(msg.survivalTicks);
        buf.writeLong(msg.syncDayTime);
    }

    public static SyncSurvivalDataPacket decode(FriendlyByteBuf buf) {
        return new SyncSurvivalDataPacket(buf.readLong(), buf.readLong());
    }

    public static void handle(SyncSurvivalDataPacket msg, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        // Deferred to the client main thread, because the handler runs on a network thread.
        context.enqueueWork(() -> {
            ClientSurvivalData.update(msg.survivalTicks, msg.syncDayTime);
        });
        context.setPacketHandled(true);
    }
}
