// Stand-in for Minecraft's SmallFireball: an owned entity flying straight along its motion.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class SmallFireball extends Projectile {
	public SmallFireball(EntityType<? extends SmallFireball> type, Level level) {
		super(type, level);
	}

	public SmallFireball(Level level, LivingEntity owner, Vec3 movement) {
		this(EntityType.SMALL_FIREBALL, level);
		setOwner(owner);
		setPos(owner.getX(), owner.getY(), owner.getZ());
		setDeltaMovement(movement.normalize().scale(0.1));
	}

	@Override
	public void tick() {
		setPos(getX() + getDeltaMovement().x, getY() + getDeltaMovement().y, getZ() + getDeltaMovement().z);
	}
}
