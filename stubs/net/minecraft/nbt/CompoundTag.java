// Stand-in for the host (Minecraft 1.20.1 and Forge 47), not the game.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public final class CompoundTag implements Tag {
    private final Map<String, Object> values = new HashMap<>();

    public void m_128359_(String key, String value) {
        values.put(key, value);
    }

    public void m_128347_(String key, double value) {
        values.put(key, value);
    }

    public void m_128350_(String key, float value) {
        values.put(key, value);
    }

    public void m_128365_(String key, Tag value) {
        values.put(key, value);
    }

    public boolean m_128441_(String key) {
        return values.containsKey(key);
    }

    public CompoundTag m_128469_(String key) {
        return values.get(key) instanceof CompoundTag tag ? tag : new CompoundTag();
    }

    public String m_128461_(String key) {
        return values.get(key) instanceof String value ? value : "";
    }

    /**
     * Only a stored double reads back; the game converts any numeric tag, so a float reads 0 here.
     */
    public double m_128459_(String key) {
        return values.get(key) instanceof Double value ? value : 0;
    }

    public float m_128457_(String key) {
        return values.get(key) instanceof Float value ? value : 0;
    }

    public long[] m_128467_(String key) {
        return values.get(key) instanceof LongArrayTag tag ? tag.values : new long[0];
    }
}
