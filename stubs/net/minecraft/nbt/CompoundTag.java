// Minecraft stand-in.
package net.minecraft.nbt;

import java.util.*;

/**
 * Unlike Minecraft's CompoundTag, this one is itself a map of plain Java values, not of Tag
 * objects.
 */
public class CompoundTag extends LinkedHashMap<String, Object> {
    public String m_128461_(String key) { return get(key) instanceof String s ? s : ""; }
    public double m_128459_(String key) { return get(key) instanceof Number n ? n.doubleValue() : 0; }
    public boolean m_128441_(String key) { return containsKey(key); }
    public void m_128347_(String key, double value) { put(key, value); }
    public void m_128359_(String key, String value) { put(key, value); }
}
