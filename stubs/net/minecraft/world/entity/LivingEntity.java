// Stand-in for Minecraft's LivingEntity: health, hands and ticking effects.
package net.minecraft.world.entity;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.Holder;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
	private float health;
	private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();

	public LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
		super(type, level);
		health = getMaxHealth();
	}

	/**
	 * Fixed here; Minecraft reads the max health attribute.
	 */
	public float getMaxHealth() {
		return 20;
	}

	public float getHealth() {
		return health;
	}

	public void setHealth(float health) {
		this.health = Math.max(0, Math.min(getMaxHealth(), health));
	}

	public void heal(float amount) {
		if (health > 0)
			setHealth(health + amount);
	}

	@Override
	public boolean isAlive() {
		return super.isAlive() && health > 0;
	}

	/**
	 * No armour, invulnerability time or death handling applies here, unlike Minecraft.
	 */
	@Override
	public boolean hurt(DamageSource source, float amount) {
		if (!isAlive())
			return false;
		setHealth(health - amount);
		return true;
	}

	/**
	 * Replaces any effect of the same kind outright; Minecraft merges with the existing one,
	 * keeping the stronger level or longer duration.
	 */
	public boolean addEffect(MobEffectInstance effect) {
		activeEffects.put(effect.getEffect().value(), effect);
		return true;
	}

	public boolean removeEffect(Holder<MobEffect> effect) {
		return activeEffects.remove(effect.value()) != null;
	}

	public boolean hasEffect(Holder<MobEffect> effect) {
		return activeEffects.containsKey(effect.value());
	}

	public MobEffectInstance getEffect(Holder<MobEffect> effect) {
		return activeEffects.get(effect.value());
	}

	public Collection<MobEffectInstance> getActiveEffects() {
		return activeEffects.values();
	}

	public ItemStack getItemInHand(InteractionHand hand) {
		return ItemStack.EMPTY;
	}

	public ItemStack getMainHandItem() {
		return getItemInHand(InteractionHand.MAIN_HAND);
	}

	public ItemStack getOffhandItem() {
		return getItemInHand(InteractionHand.OFF_HAND);
	}

	public void swing(InteractionHand hand, boolean updateSelf) {
	}

	@Override
	protected double getDefaultGravity() {
		return 0.08;
	}

	@Override
	public void tick() {
		super.tick();
		for (MobEffectInstance effect : List.copyOf(activeEffects.values()))
			if (!effect.tick(this))
				activeEffects.remove(effect.getEffect().value(), effect);
	}
}
