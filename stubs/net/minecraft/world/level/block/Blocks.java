// Stand-in for Minecraft's Blocks: the vanilla blocks that the mod and its tests name.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;

public class Blocks {
	public static final Block AIR = register("air", new Block(Properties.of().air()));
	public static final Block STONE = register("stone", new Block(Properties.of()));
	public static final Block OAK_LOG = register("oak_log", new Block(Properties.of()));
	public static final Block WHEAT = register("wheat", new CropBlock(Properties.of()));
	public static final Block FIRE = register("fire", new Block(Properties.of().replaceable()));
	public static final Block LIGHT = register("light", new Block(Properties.of().replaceable()));

	static {
		// Tag members are added here in code, while Minecraft fills block tags from data pack tag
		// files.
		BlockTags.LOGS.add(OAK_LOG);
		for (Block block : new Block[] {AIR, FIRE, LIGHT})
			BlockTags.REPLACEABLE.add(block);
	}

	private static Block register(String name, Block block) {
		return Registry.register(BuiltInRegistries.BLOCK, ResourceLocation.withDefaultNamespace(name), block);
	}
}
