// Stand-in for Minecraft's SmallFireball: flies straight along its motion, hurts the first living entity in its path, is gone on that or on a block.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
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
		if (hurtFirstInPath(DamageTypes.FIREBALL, 5))
			return;
		if (level().clip(new ClipContext(position(), position().add(getDeltaMovement()), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this)).getType() == HitResult.Type.BLOCK) {
			discard();
			return;
		}
		setPos(getX() + getDeltaMovement().x, getY() + getDeltaMovement().y, getZ() + getDeltaMovement().z);
	}
}
