// Stand-in for Minecraft's PathfinderMob: a mob that walks (no AI here).
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class PathfinderMob extends LivingEntity {
	protected PathfinderMob(EntityType<? extends PathfinderMob> type, Level level) {
		super(type, level);
	}
}
