// Stand-in for Minecraft's CompoundTag: named values; absent numbers read 0, absent strings "" and absent tags empty.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundTag implements Tag {
	private final Map<String, Object> values = new LinkedHashMap<>();

	public double getDouble(String key) {
		return values.get(key) instanceof Number n ? n.doubleValue() : 0;
	}

	public void putDouble(String key, double value) {
		values.put(key, value);
	}

	public String getString(String key) {
		return values.get(key) instanceof String s ? s : "";
	}

	public void putString(String key, String value) {
		values.put(key, value);
	}

	public int getInt(String key) {
		return values.get(key) instanceof Number n ? n.intValue() : 0;
	}

	public void putInt(String key, int value) {
		values.put(key, value);
	}

	public void put(String key, Tag value) {
		values.put(key, value);
	}

	public CompoundTag getCompound(String key) {
		return values.get(key) instanceof CompoundTag t ? t : new CompoundTag();
	}

	public ListTag getList(String key, int type) {
		// Ignores type; Minecraft returns an empty list when elements differ from it.
		return values.get(key) instanceof ListTag t ? t : new ListTag();
	}

	public boolean contains(String key) {
		return values.containsKey(key);
	}

	public void remove(String key) {
		values.remove(key);
	}

	public boolean isEmpty() {
		return values.isEmpty();
	}

	public CompoundTag copy() {
		CompoundTag tag = new CompoundTag();
		// Shallow: nested tags are shared, whereas Minecraft's copy is deep.
		tag.values.putAll(values);
		return tag;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof CompoundTag t && t.values.equals(values);
	}

	@Override
	public int hashCode() {
		return values.hashCode();
	}

	@Override
	public String toString() {
		return values.toString();
	}
}
