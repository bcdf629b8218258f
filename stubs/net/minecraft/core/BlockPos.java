// Stand-in for Minecraft's BlockPos: a block position.
package net.minecraft.core;

public class BlockPos extends Vec3i {
	public BlockPos(int x, int y, int z) {
		super(x, y, z);
	}

	public static BlockPos containing(double x, double y, double z) {
		return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
	}

	public BlockPos offset(int dx, int dy, int dz) {
		// Zero offsets still build a new position; Minecraft returns this.
		return new BlockPos(getX() + dx, getY() + dy, getZ() + dz);
	}

	public BlockPos relative(Direction d) {
		return offset(d.getStepX(), d.getStepY(), d.getStepZ());
	}
}
