// Stand-in for Minecraft's Projectile: an entity with an owner that hurts the first living entity in its path.
package net.minecraft.world.entity.projectile;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public abstract class Projectile extends Entity {
	private Entity owner;

	protected Projectile(EntityType<? extends Projectile> type, Level level) {
		super(type, level);
	}

	public void setOwner(Entity owner) {
		this.owner = owner;
	}

	public Entity getOwner() {
		return owner;
	}

	/**
	 * Minecraft's Projectile has no such method; here it hits the first match in list order, not
	 * the nearest.
	 */
	protected boolean hurtFirstInPath(ResourceKey<DamageType> damageType, float amount) {
		for (LivingEntity target : level().getEntitiesOfClass(LivingEntity.class, getBoundingBox().expandTowards(getDeltaMovement()), e -> e != owner && e.isAlive())) {
			target.hurt(new DamageSource(level().registryAccess().registryOrThrow(Registries.DAMAGE_TYPE).getHolderOrThrow(damageType)), amount);
			discard();
			return true;
		}
		return false;
	}
}
