// Stand-in for Minecraft's AbstractArrow: flies with gravity, hurts the first living entity in its path, sticks in blocks.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractArrow extends Projectile {
	protected boolean inGround;

	protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) {
		super(type, level);
	}

	protected abstract ItemStack getDefaultPickupItem();

	@Override
	public void tick() {
		if (inGround)
			return;
		Vec3 motion = getDeltaMovement();
		// Uses a fixed base damage of 2 and no critical bonus, unlike Minecraft's arrow.
		if (hurtFirstInPath(DamageTypes.ARROW, (float) Math.ceil(motion.length() * 2.0)))
			return;
		BlockHitResult hit = level().clip(new ClipContext(position(), position().add(motion), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
		if (hit.getType() == HitResult.Type.BLOCK) {
			setPos(hit.getLocation().x, hit.getLocation().y, hit.getLocation().z);
			setDeltaMovement(Vec3.ZERO);
			inGround = true;
			return;
		}
		setPos(getX() + motion.x, getY() + motion.y, getZ() + motion.z);
		setDeltaMovement(motion.scale(0.99).add(0, -0.05, 0));
	}
}
