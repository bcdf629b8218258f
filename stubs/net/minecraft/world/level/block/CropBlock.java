// Stand-in for Minecraft's CropBlock: a crop with an age from 0 to 7.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class CropBlock extends Block {
	public static final IntegerProperty AGE = IntegerProperty.create("age", 0, 7);

	public CropBlock(Properties properties) {
		super(properties);
		registerDefaultState(defaultBlockState().setValue(AGE, 0));
	}

	public int getMaxAge() {
		return 7;
	}

	public int getAge(BlockState state) {
		return state.getValue(AGE);
	}

	public void growCrops(Level level, BlockPos pos, BlockState state) {
		level.setBlock(pos, state.setValue(AGE, Math.min(getMaxAge(), getAge(state) + 2 + level.random.nextInt(4))), 2);
	}
}
