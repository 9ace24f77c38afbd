// Stand-in for the game's FriendlyByteBuf: bytes written by the sender and read by the receiver.
package net.minecraft.network;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

public class FriendlyByteBuf {
    private final ByteArrayOutputStream written = new ByteArrayOutputStream();
    private final ByteBuffer readable;

    public FriendlyByteBuf() {
        readable = ByteBuffer.allocate(0);
    }

    public FriendlyByteBuf(byte[] bytes) {
        readable = ByteBuffer.wrap(bytes);
    }

    public FriendlyByteBuf writeLong(long value) {
        written.writeBytes(ByteBuffer.allocate(Long.BYTES).putLong(value).array());
        return this;
    }

    /**
     * Reads never see writeLong's bytes, unlike the game's single buffer.
     */
    public long readLong() {
        return readable.getLong();
    }

    public byte[] toByteArray() {
        return written.toByteArray();
    }
}
