// Stand-in for Minecraft's AABB: an axis-aligned box.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

public class AABB {
	public final double minX, minY, minZ, maxX, maxY, maxZ;

	public AABB(double x1, double y1, double z1, double x2, double y2, double z2) {
		minX = Math.min(x1, x2);
		minY = Math.min(y1, y2);
		minZ = Math.min(z1, z2);
		maxX = Math.max(x1, x2);
		maxY = Math.max(y1, y2);
		maxZ = Math.max(z1, z2);
	}

	public AABB(Vec3 a, Vec3 b) {
		this(a.x, a.y, a.z, b.x, b.y, b.z);
	}

	public AABB(BlockPos pos) {
		this(pos.getX(), pos.getY(), pos.getZ(), pos.getX() + 1, pos.getY() + 1, pos.getZ() + 1);
	}

	public static AABB ofSize(Vec3 center, double w, double h, double d) {
		return new AABB(center.x - w / 2, center.y - h / 2, center.z - d / 2, center.x + w / 2, center.y + h / 2, center.z + d / 2);
	}

	public AABB inflate(double r) {
		return new AABB(minX - r, minY - r, minZ - r, maxX + r, maxY + r, maxZ + r);
	}

	public AABB expandTowards(Vec3 v) {
		return new AABB(Math.min(minX, minX + v.x), Math.min(minY, minY + v.y), Math.min(minZ, minZ + v.z), Math.max(maxX, maxX + v.x), Math.max(maxY, maxY + v.y), Math.max(maxZ, maxZ + v.z));
	}

	public boolean intersects(AABB o) {
		return minX < o.maxX && maxX > o.minX && minY < o.maxY && maxY > o.minY && minZ < o.maxZ && maxZ > o.minZ;
	}
}
