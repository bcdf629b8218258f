// Stand-in for Minecraft's BlockHitResult: where a ray met a block, or where it ended.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class BlockHitResult extends HitResult {
	private final Vec3 location;
	private final Direction direction;
	private final BlockPos blockPos;
	private final boolean miss;

	/**
	 * The inside flag is dropped here, while Minecraft's BlockHitResult keeps it for isInside.
	 */
	public BlockHitResult(Vec3 location, Direction direction, BlockPos blockPos, boolean inside) {
		this(false, location, direction, blockPos);
	}

	private BlockHitResult(boolean miss, Vec3 location, Direction direction, BlockPos blockPos) {
		this.miss = miss;
		this.location = location;
		this.direction = direction;
		this.blockPos = blockPos;
	}

	public static BlockHitResult miss(Vec3 location, Direction direction, BlockPos blockPos) {
		return new BlockHitResult(true, location, direction, blockPos);
	}

	@Override
	public Type getType() {
		return miss ? Type.MISS : Type.BLOCK;
	}

	public Vec3 getLocation() {
		return location;
	}

	public Direction getDirection() {
		return direction;
	}

	public BlockPos getBlockPos() {
		return blockPos;
	}
}
