/*
 * An arrow-type projectile shown as the icicle item. Each tick it moves through the arrow logic,
 * runs the flight procedure at its new position, and discards itself as soon as it sticks in the
 * ground, so it is never left lying there.
 */
package net.garrezo.mystic.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.ItemSupplier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.garrezo.mystic.init.MysticModItems;
import net.garrezo.mystic.procedures.IcicleShardWhileProjectileFlyingTickProcedure;

public class IcicleShardEntity extends AbstractArrow implements ItemSupplier {
	public IcicleShardEntity(EntityType<? extends IcicleShardEntity> type, Level world) {
		super(type, world);
	}

	@Override
	public ItemStack getItem() {
		return new ItemStack(MysticModItems.ICICLE.get());
	}

	@Override
	protected ItemStack getDefaultPickupItem() {
		return new ItemStack(MysticModItems.ICICLE.get());
	}

	@Override
	public void tick() {
		super.tick();
		IcicleShardWhileProjectileFlyingTickProcedure.execute(this.level(), this.getX(), this.getY(), this.getZ());
		// super.tick sets inGround, so this check sees a landing from the same tick.
		if (this.inGround)
			this.discard();
	}
}
