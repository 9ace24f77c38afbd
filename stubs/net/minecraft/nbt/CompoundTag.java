// Stand-in for the game's NBT CompoundTag: keyed longs, UUIDs, lists and compounds.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class CompoundTag implements Tag {
    final Map<String, Object> values = new LinkedHashMap<>();

    /**
     * The game's type id of a value: long 4, list 9, compound 10, UUID (an int array) 11.
     */
    static int typeOf(Object value) {
        return value instanceof Long ? 4 : value instanceof ListTag ? 9 : value instanceof CompoundTag ? 10 : 11;
    }

    /**
     * contains: whether the key holds a value of that type.
     */
    public boolean m_128425_(String key, int type) {
        return values.containsKey(key) && typeOf(values.get(key)) == type;
    }

    /**
     * getList: the list under the key, or an empty one.
     */
    public ListTag m_128437_(String key, int elementType) {
        // elementType is ignored here; the game gives an empty list when the stored list holds
        // another type.
        return values.get(key) instanceof ListTag list ? list : new ListTag();
    }

    /**
     * getLong: the long under the key, or 0.
     */
    public long m_128454_(String key) {
        return values.get(key) instanceof Long value ? value : 0L;
    }

    /**
     * hasUUID.
     */
    public boolean m_128403_(String key) {
        return values.get(key) instanceof UUID;
    }

    /**
     * getUUID.
     */
    public UUID m_128342_(String key) {
        return (UUID) values.get(key);
    }

    /**
     * putLong.
     */
    public void m_128356_(String key, long value) {
        values.put(key, value);
    }

    /**
     * putUUID.
     */
    public void m_128362_(String key, UUID value) {
        values.put(key, value);
    }

    /**
     * put.
     */
    public void m_128365_(String key, Tag value) {
        values.put(key, value);
    }
}
