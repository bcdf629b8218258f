// Stand-in for Minecraft's BlockState: a block and its integer property values.
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;

public class BlockState {
	private final Block block;
	private final Map<IntegerProperty, Integer> values;

	public BlockState(Block block, Map<IntegerProperty, Integer> values) {
		this.block = block;
		this.values = values;
	}

	public Block getBlock() {
		return block;
	}

	public boolean is(Block other) {
		return block == other;
	}

	public boolean is(TagKey<Block> tag) {
		return tag.contains(block);
	}

	public boolean isAir() {
		return block.properties.air;
	}

	public boolean canBeReplaced() {
		return block.properties.replaceable;
	}

	/**
	 * A property the state lacks gives null here, unlike Minecraft, which throws
	 * IllegalArgumentException.
	 */
	public Integer getValue(IntegerProperty property) {
		return values.get(property);
	}

	/**
	 * Any property is accepted and each call builds a new state, whereas Minecraft throws on a
	 * property the block lacks.
	 */
	public BlockState setValue(IntegerProperty property, Integer value) {
		Map<IntegerProperty, Integer> changed = new HashMap<>(values);
		changed.put(property, value);
		return new BlockState(block, changed);
	}

	public InteractionResult useWithoutItem(Level level, Player player, BlockHitResult hit) {
		return block.useWithoutItem(this, level, hit.getBlockPos(), player, hit);
	}
}
