// Stand-in for Minecraft's Block: a block type with its default state.
package net.minecraft.world.level.block;

import java.util.Map;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class Block extends BlockBehaviour implements ItemLike {
	/**
	 * Starts as a state with no properties, whereas Minecraft builds the default from the block's
	 * state definition.
	 */
	private BlockState defaultState = new BlockState(this, Map.of());

	public Block(BlockBehaviour.Properties properties) {
		super(properties);
	}

	protected final void registerDefaultState(BlockState state) {
		defaultState = state;
	}

	public final BlockState defaultBlockState() {
		return defaultState;
	}

	@Override
	public Item asItem() {
		return Item.BY_BLOCK.getOrDefault(this, Items.AIR);
	}
}
