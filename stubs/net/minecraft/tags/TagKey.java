// Stand-in for Minecraft's TagKey: a named tag and, here, the entries it holds.
package net.minecraft.tags;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public record TagKey<T>(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
	private static final Map<TagKey<?>, Set<Object>> CONTENTS = new HashMap<>();

	public static <T> TagKey<T> create(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
		return new TagKey<>(registry, location);
	}

	/**
	 * Minecraft's TagKey holds no entries; tag contents live in the registry, filled from data
	 * packs.
	 */
	public void add(T value) {
		CONTENTS.computeIfAbsent(this, k -> new HashSet<>()).add(value);
	}

	public boolean contains(T value) {
		return CONTENTS.getOrDefault(this, Set.of()).contains(value);
	}
}
