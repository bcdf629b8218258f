// Stand-in for Minecraft's Items: the vanilla items that the mod and its tests name.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

/**
 * Registers only eight of Minecraft's items, and only once this class is first loaded.
 */
public class Items {
	public static final Item AIR = block("air", Blocks.AIR);
	public static final Item STONE = block("stone", Blocks.STONE);
	public static final Item OAK_LOG = block("oak_log", Blocks.OAK_LOG);
	public static final Item WHEAT_SEEDS = block("wheat_seeds", Blocks.WHEAT);
	public static final Item RAW_IRON = register("raw_iron", new Item(new Item.Properties()));
	public static final Item IRON_INGOT = register("iron_ingot", new Item(new Item.Properties()));
	public static final Item STICK = register("stick", new Item(new Item.Properties()));
	public static final Item BONE_MEAL = register("bone_meal", new BoneMealItem(new Item.Properties()));

	private static Item block(String name, Block block) {
		return register(name, new BlockItem(block, new Item.Properties()));
	}

	private static Item register(String name, Item item) {
		return Registry.register(BuiltInRegistries.ITEM, ResourceLocation.withDefaultNamespace(name), item);
	}
}
