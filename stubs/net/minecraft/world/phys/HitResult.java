// Stand-in for Minecraft's HitResult: whether a ray met something.
package net.minecraft.world.phys;

public abstract class HitResult {
	public abstract Type getType();

	public enum Type {
		MISS, BLOCK
	}
}
