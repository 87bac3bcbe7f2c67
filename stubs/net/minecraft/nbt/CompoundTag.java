// Stand-in host (stubs/): the real game can't be had here; a tag is a plain map of values kept in memory, not encoded.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public class CompoundTag {
    private final Map<String, Object> map;

    public CompoundTag() {
        this.map = new HashMap<>();
    }

    /** Shares the other tag's values, so a reader or writer over a tag works on that tag. */
    protected CompoundTag(CompoundTag shared) {
        this.map = shared.map;
    }

    public void put(String key, Object value) {
        map.put(key, value);
    }

    public Object get(String key) {
        return map.get(key);
    }

    public void putString(String key, String value) {
        put(key, value);
    }

    public void putInt(String key, int value) {
        put(key, value);
    }

    public void putLong(String key, long value) {
        put(key, value);
    }

    public void putBoolean(String key, boolean value) {
        put(key, value);
    }

    public void putIntArray(String key, int[] value) {
        put(key, value.clone());
    }

    public String getStringOr(String key, String fallback) {
        return map.get(key) instanceof String value ? value : fallback;
    }

    public int getIntOr(String key, int fallback) {
        return map.get(key) instanceof Integer value ? value : fallback;
    }

    public long getLongOr(String key, long fallback) {
        return map.get(key) instanceof Long value ? value : fallback;
    }

    public boolean getBooleanOr(String key, boolean fallback) {
        return map.get(key) instanceof Boolean value ? value : fallback;
    }

    public Optional<int[]> getIntArray(String key) {
        return map.get(key) instanceof int[] value ? Optional.of(value.clone()) : Optional.empty();
    }

    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        copy.map.putAll(map);
        return copy;
    }
}
