// Stand-in for Minecraft's RegistryAccess: finds a registry by its key.
package net.minecraft.core;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;

public class RegistryAccess implements HolderLookup.Provider {
	public static final RegistryAccess INSTANCE = new RegistryAccess();

	@SuppressWarnings("unchecked")
	public <E> Registry<E> registryOrThrow(ResourceKey<? extends Registry<? extends E>> key) {
		// Reads only BuiltInRegistries, where even damage types live here.
		Registry<E> registry = (Registry<E>) BuiltInRegistries.REGISTRY.get(key.location());
		if (registry == null)
			throw new IllegalStateException("Missing registry: " + key.location());
		return registry;
	}
}
