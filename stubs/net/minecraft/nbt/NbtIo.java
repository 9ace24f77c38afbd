// Stand-in for the game's NbtIo: a CompoundTag in a file, in the stand-in's own binary format.
package net.minecraft.nbt;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.UUID;

public class NbtIo {
    public static CompoundTag read(Path file) throws IOException {
        try (DataInputStream in = new DataInputStream(Files.newInputStream(file))) {
            return (CompoundTag) readValue(in);
        }
    }

    public static void write(CompoundTag tag, Path file) throws IOException {
        Files.createDirectories(file.getParent());
        try (DataOutputStream out = new DataOutputStream(Files.newOutputStream(file))) {
            writeValue(out, tag);
        }
    }

    /**
     * Each value is its type id, then the value: a long, a UUID's two longs, or a count and the
     * entries.
     */
    private static void writeValue(DataOutputStream out, Object value) throws IOException {
        out.writeByte(CompoundTag.typeOf(value));
        if (value instanceof Long number) {
            out.writeLong(number);
        } else if (value instanceof UUID uuid) {
            // A UUID goes out as two longs, unlike the game's NBT, which stores it as an int array
            // of four ints.
            out.writeLong(uuid.getMostSignificantBits());
            out.writeLong(uuid.getLeastSignificantBits());
        } else if (value instanceof ListTag list) {
            // Each list entry carries its own type byte here, unlike the game's NBT, which writes
            // the element type once before the count.
            out.writeInt(list.size());
            for (Tag entry : list) {
                writeValue(out, entry);
            }
        } else {
            Map<String, Object> values = ((CompoundTag) value).values;
            out.writeInt(values.size());
            for (Map.Entry<String, Object> entry : values.entrySet()) {
                out.writeUTF(entry.getKey());
                writeValue(out, entry.getValue());
            }
        }
    }

    private static Object readValue(DataInputStream in) throws IOException {
        switch (in.readByte()) {
            case 4:
                return in.readLong();
            case 9:
                ListTag list = new ListTag();
                for (int count = in.readInt(); count > 0; count--) {
                    list.add((Tag) readValue(in));
                }
                return list;
            case 10:
                CompoundTag tag = new CompoundTag();
                for (int count = in.readInt(); count > 0; count--) {
                    tag.values.put(in.readUTF(), readValue(in));
                }
                return tag;
            default:
                return new UUID(in.readLong(), in.readLong());
        }
    }
}
