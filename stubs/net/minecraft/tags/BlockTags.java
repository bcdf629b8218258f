// Stand-in for Minecraft's BlockTags.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

/**
 * Declares only two of Minecraft's many block tags.
 */
public class BlockTags {
	public static final TagKey<Block> LOGS = create(ResourceLocation.withDefaultNamespace("logs"));
	public static final TagKey<Block> REPLACEABLE = create(ResourceLocation.withDefaultNamespace("replaceable"));

	public static TagKey<Block> create(ResourceLocation location) {
		return TagKey.create(Registries.BLOCK, location);
	}
}
