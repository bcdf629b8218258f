// Stand-in for Minecraft's EvokerFangs: recorded as an owned entity in the world, not simulated.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class EvokerFangs extends Entity {
	private LivingEntity owner;

	public EvokerFangs(EntityType<? extends EvokerFangs> type, Level level) {
		super(type, level);
	}

	/**
	 * Ignores warmupDelay, which Minecraft's fangs wait out before biting.
	 */
	public EvokerFangs(Level level, double x, double y, double z, float yRot, int warmupDelay, LivingEntity owner) {
		this(EntityType.EVOKER_FANGS, level);
		this.owner = owner;
		setPos(x, y, z);
		setYRot(yRot * (180F / (float) Math.PI));
	}

	public LivingEntity getOwner() {
		return owner;
	}
}
