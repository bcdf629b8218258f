// Stand-in for Minecraft's Zombie: a target mob with no AI.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

public class Zombie extends PathfinderMob {
	public Zombie(EntityType<? extends Zombie> type, Level level) {
		super(type, level);
	}
}
