// Stand-in for Minecraft's SoundType: block sound groups.
package net.minecraft.world.level.block;

/**
 * Carries no sounds, volume or pitch here, unlike Minecraft's SoundType.
 */
public class SoundType {
	public static final SoundType GLASS = new SoundType();
	public static final SoundType STONE = new SoundType();
}
