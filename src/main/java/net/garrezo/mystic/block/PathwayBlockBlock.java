/*
 * A plain block with glass sounds, hardness 0.3 and no occlusion, so blocks behind it still show
 * their faces.
 */
package net.garrezo.mystic.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class PathwayBlockBlock extends Block {
	public PathwayBlockBlock() {
		super(BlockBehaviour.Properties.of().sound(SoundType.GLASS).strength(0.3f).noOcclusion());
	}
}
