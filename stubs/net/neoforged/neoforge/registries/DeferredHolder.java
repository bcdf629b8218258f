// Stand-in for NeoForge's DeferredHolder: a registry entry that resolves once registration has run.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class DeferredHolder<R, T extends R> implements Holder<R>, Supplier<T> {
	private final ResourceKey<R> key;

	protected DeferredHolder(ResourceKey<R> key) {
		this.key = key;
	}

	public static <R, T extends R> DeferredHolder<R, T> create(ResourceKey<? extends Registry<R>> registryKey, ResourceLocation id) {
		return new DeferredHolder<>(ResourceKey.create(registryKey, id));
	}

	@Override
	@SuppressWarnings("unchecked")
	public T get() {
		Registry<R> registry = (Registry<R>) BuiltInRegistries.REGISTRY.get(key.registry());
		return (T) registry.getOptional(key.location()).orElseThrow(() -> new NullPointerException("Trying to access unbound value: " + key));
	}

	@Override
	public R value() {
		return get();
	}

	public ResourceLocation getId() {
		return key.location();
	}

	public ResourceKey<R> getKey() {
		return key;
	}
}
