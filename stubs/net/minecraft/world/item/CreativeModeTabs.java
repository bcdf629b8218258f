// Stand-in for Minecraft's CreativeModeTabs: the vanilla tabs that the mod adds to.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class CreativeModeTabs {
	public static final ResourceKey<CreativeModeTab> FUNCTIONAL_BLOCKS = register("functional_blocks");
	public static final ResourceKey<CreativeModeTab> COMBAT = register("combat");

	private static ResourceKey<CreativeModeTab> register(String name) {
		ResourceKey<CreativeModeTab> key = ResourceKey.create(Registries.CREATIVE_MODE_TAB, ResourceLocation.withDefaultNamespace(name));
		// Gives each tab only a title, so it lists none of the vanilla items Minecraft's would.
		Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, key.location(), CreativeModeTab.builder().title(Component.translatable("itemGroup." + name)).build());
		return key;
	}
}
