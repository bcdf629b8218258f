// Stand-in for Minecraft's Entity: position, rotation, motion with simple gravity, landing and fall damage, attachments; fire is not simulated.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.attachment.AttachmentType;

public class Entity {
	private final EntityType<?> type;
	private Level level;
	private double x, y, z;
	private float yRot, xRot;
	private Vec3 deltaMovement = Vec3.ZERO;
	public float fallDistance;
	public boolean hurtMarked;
	private boolean onGround, shiftKeyDown, removed;
	private final Map<AttachmentType<?>, Object> attachments = new HashMap<>();

	public Entity(EntityType<?> type, Level level) {
		this.type = type;
		this.level = level;
	}

	public EntityType<?> getType() {
		return type;
	}

	public Level level() {
		return level;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}

	public Vec3 position() {
		return new Vec3(x, y, z);
	}

	public BlockPos blockPosition() {
		return BlockPos.containing(x, y, z);
	}

	public void setPos(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public void teleportTo(double x, double y, double z) {
		setPos(x, y, z);
	}

	public float getYRot() {
		return yRot;
	}

	public void setYRot(float yRot) {
		this.yRot = yRot;
	}

	public void setXRot(float xRot) {
		this.xRot = xRot;
	}

	public Vec3 getDeltaMovement() {
		return deltaMovement;
	}

	public void setDeltaMovement(Vec3 motion) {
		deltaMovement = motion;
	}

	public void setDeltaMovement(double x, double y, double z) {
		setDeltaMovement(new Vec3(x, y, z));
	}

	public float getEyeHeight() {
		return type.getHeight() * 0.85F;
	}

	public Vec3 getEyePosition(float partialTicks) {
		return new Vec3(x, y + getEyeHeight(), z);
	}

	public Vec3 getViewVector(float partialTicks) {
		double pitch = xRot * Math.PI / 180, yaw = -yRot * Math.PI / 180;
		return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
	}

	public Vec3 getLookAngle() {
		return getViewVector(1);
	}

	public Direction getDirection() {
		return Direction.fromYRot(yRot);
	}

	public AABB getBoundingBox() {
		double w = type.getWidth() / 2;
		return new AABB(x - w, y, z - w, x + w, y + type.getHeight(), z + w);
	}

	public double distanceToSqr(Vec3 v) {
		return position().distanceToSqr(v);
	}

	public boolean hurt(DamageSource source, float amount) {
		return false;
	}

	public boolean isShiftKeyDown() {
		return shiftKeyDown;
	}

	public void setShiftKeyDown(boolean down) {
		shiftKeyDown = down;
	}

	/**
	 * Does nothing here; Minecraft sets the entity on fire.
	 */
	public void igniteForSeconds(float seconds) {
	}

	public Component getDisplayName() {
		return Component.translatable("entity." + BuiltInRegistries.ENTITY_TYPE.getKey(type).toString().replace(':', '.'));
	}

	public void discard() {
		removed = true;
	}

	public boolean isRemoved() {
		return removed;
	}

	public boolean isAlive() {
		return !removed;
	}

	public <T> T getData(AttachmentType<T> type) {
		@SuppressWarnings("unchecked")
		T value = (T) attachments.computeIfAbsent(type, t -> type.defaultValue());
		return value;
	}

	public <T> T getData(Supplier<AttachmentType<T>> type) {
		return getData(type.get());
	}

	protected double getDefaultGravity() {
		return 0;
	}

	public void tick() {
		Vec3 m = deltaMovement;
		double ny = y + m.y, floor = Math.floor(y);
		// Only downward motion is checked against blocks here; Minecraft collides along every
		// axis.
		while (m.y < 0 && floor >= Math.floor(ny) && level.getBlockState(BlockPos.containing(x + m.x, floor, z + m.z)).isAir())
			floor--;
		onGround = m.y < 0 && floor >= Math.floor(ny);
		if (onGround) {
			ny = floor + 1;
			m = new Vec3(m.x, 0, m.z);
			// Damage here is the plain excess over 3 blocks, while Minecraft rounds it up and
			// applies a damage multiplier.
			if (fallDistance > 3)
				hurt(new DamageSource(level.registryAccess().registryOrThrow(Registries.DAMAGE_TYPE).getHolderOrThrow(DamageTypes.FALL)), fallDistance - 3);
			fallDistance = 0;
		} else if (m.y < 0) {
			fallDistance -= m.y;
		}
		setPos(x + m.x, ny, z + m.z);
		double drag = onGround ? 0.546 : 0.91;
		deltaMovement = new Vec3(m.x * drag, (m.y - getDefaultGravity()) * 0.98, m.z * drag);
	}
}
