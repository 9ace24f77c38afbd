// Stand-in for Forge's SimpleChannel: encodes a message to bytes and hands them to the client's handler.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/**
 * Keeps one codec per message class; send round-trips the message through bytes straight into the
 * local client's handler.
 */
public class SimpleChannel {
    private record Message<M>(BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                              BiConsumer<M, Supplier<NetworkEvent.Context>> handler,
                              Optional<NetworkDirection> direction) {
    }

    private final Map<Class<?>, Message<?>> messages = new HashMap<>();

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
                                    Function<FriendlyByteBuf, M> decoder,
                                    BiConsumer<M, Supplier<NetworkEvent.Context>> handler,
                                    Optional<NetworkDirection> direction) {
        // Ignores index and direction, unlike Forge, which sends the index as the packet's
        // discriminator.
        messages.put(type, new Message<>(encoder, decoder, handler, direction));
    }

    /**
     * Sent from the server: the client decodes and handles it when the target is the client's own
     * player.
     */
    @SuppressWarnings("unchecked")
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        Message<M> registered = (Message<M>) messages.get(message.getClass());
        FriendlyByteBuf buffer = new FriendlyByteBuf();
        registered.encoder().accept(message, buffer);
        LocalPlayer client = Minecraft.m_91087_().f_91074_;
        if (target.target() instanceof ServerPlayer player && client != null && player.m_20148_().equals(client.m_20148_())) {
            NetworkEvent.Context context = new NetworkEvent.Context();
            registered.handler().accept(registered.decoder().apply(new FriendlyByteBuf(buffer.toByteArray())), () -> context);
        }
    }
}
