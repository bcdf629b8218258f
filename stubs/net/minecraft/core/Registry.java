// Stand-in for Minecraft's Registry: ids to values, filled by vanilla bootstrap and by DeferredRegister at registration.
package net.minecraft.core;

import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Registry<T> implements Iterable<T> {
	private final ResourceKey<? extends Registry<T>> key;
	private final ResourceLocation defaultId;
	private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
	private final Map<T, ResourceLocation> ids = new IdentityHashMap<>();

	public Registry(ResourceKey<? extends Registry<T>> key, String defaultId) {
		this.key = key;
		this.defaultId = defaultId == null ? null : ResourceLocation.withDefaultNamespace(defaultId);
	}

	/**
	 * Registration is never closed off here, unlike Minecraft, whose registries are frozen after
	 * loading.
	 */
	public static <V, T extends V> T register(Registry<V> registry, ResourceLocation id, T value) {
		if (registry.byId.putIfAbsent(id, value) != null)
			throw new IllegalStateException("Duplicate registration " + id + " in " + registry.key.location());
		registry.ids.put(value, id);
		return value;
	}

	public static <T> Holder<T> registerForHolder(Registry<T> registry, ResourceLocation id, T value) {
		return Holder.direct(register(registry, id, value));
	}

	public ResourceKey<? extends Registry<T>> key() {
		return key;
	}

	public T get(ResourceLocation id) {
		T value = byId.get(id);
		return value == null && defaultId != null ? byId.get(defaultId) : value;
	}

	public java.util.Optional<T> getOptional(ResourceLocation id) {
		return java.util.Optional.ofNullable(byId.get(id));
	}

	public ResourceLocation getKey(T value) {
		ResourceLocation id = ids.get(value);
		return id == null ? defaultId : id;
	}

	/**
	 * Returns a direct holder here; Minecraft returns a reference holder bound to the key.
	 */
	public Holder<T> getHolderOrThrow(ResourceKey<T> key) {
		T value = byId.get(key.location());
		if (value == null)
			throw new IllegalStateException("Missing key in " + this.key.location() + ": " + key.location());
		return Holder.direct(value);
	}

	public Set<ResourceLocation> keySet() {
		return byId.keySet();
	}

	@Override
	public Iterator<T> iterator() {
		return byId.values().iterator();
	}
}
