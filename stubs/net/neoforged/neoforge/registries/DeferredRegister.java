// Stand-in for NeoForge's DeferredRegister: entries registered into their registry when the mod bus fires RegisterEvent.
package net.neoforged.neoforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.neoforged.bus.api.IEventBus;

public class DeferredRegister<T> {
	private final ResourceKey<? extends Registry<T>> registryKey;
	private final String namespace;
	private final Map<DeferredHolder<T, ? extends T>, Supplier<? extends T>> entries = new LinkedHashMap<>();

	protected DeferredRegister(ResourceKey<? extends Registry<T>> registryKey, String namespace) {
		this.registryKey = registryKey;
		this.namespace = namespace;
	}

	public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> key, String namespace) {
		return new DeferredRegister<>(key, namespace);
	}

	public static Blocks createBlocks(String namespace) {
		return new Blocks(namespace);
	}

	public static Items createItems(String namespace) {
		return new Items(namespace);
	}

	public <I extends T> DeferredHolder<T, I> register(String name, Supplier<? extends I> sup) {
		DeferredHolder<T, I> holder = createHolder(registryKey, ResourceLocation.fromNamespaceAndPath(namespace, name));
		// Registering the same name twice, or after RegisterEvent has fired, is not checked here;
		// NeoForge throws in both cases.
		entries.put(holder, sup);
		return holder;
	}

	protected <I extends T> DeferredHolder<T, I> createHolder(ResourceKey<? extends Registry<T>> registryKey, ResourceLocation id) {
		return DeferredHolder.create(registryKey, id);
	}

	/**
	 * Adding the same register to a second bus is allowed here, whereas NeoForge throws if it was
	 * already added to a bus.
	 */
	public void register(IEventBus bus) {
		bus.addListener(RegisterEvent.class, event -> entries.forEach((holder, sup) -> event.register(registryKey, holder.getId(), sup::get)));
	}

	public static class Blocks extends DeferredRegister<Block> {
		protected Blocks(String namespace) {
			super(Registries.BLOCK, namespace);
		}

		@Override
		@SuppressWarnings("unchecked")
		public <B extends Block> DeferredBlock<B> register(String name, Supplier<? extends B> sup) {
			return (DeferredBlock<B>) super.register(name, sup);
		}

		@Override
		protected <I extends Block> DeferredHolder<Block, I> createHolder(ResourceKey<? extends Registry<Block>> registryKey, ResourceLocation id) {
			return new DeferredBlock<>(ResourceKey.create(registryKey, id));
		}
	}

	public static class Items extends DeferredRegister<Item> {
		protected Items(String namespace) {
			super(Registries.ITEM, namespace);
		}

		@Override
		@SuppressWarnings("unchecked")
		public <I extends Item> DeferredItem<I> register(String name, Supplier<? extends I> sup) {
			return (DeferredItem<I>) super.register(name, sup);
		}

		@Override
		protected <I extends Item> DeferredHolder<Item, I> createHolder(ResourceKey<? extends Registry<Item>> registryKey, ResourceLocation id) {
			return new DeferredItem<>(ResourceKey.create(registryKey, id));
		}
	}
}
