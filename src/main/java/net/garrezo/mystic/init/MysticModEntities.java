/*
 * Declares the icicle shard entity type, which is created once MysticMod registers REGISTRY on the
 * mod event bus.
 */
package net.garrezo.mystic.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.garrezo.mystic.entity.IcicleShardEntity;

public class MysticModEntities {
	public static final DeferredRegister<EntityType<?>> REGISTRY = DeferredRegister.create(Registries.ENTITY_TYPE, "mystic");
	/**
	 * The MISC category keeps it out of natural spawning, and its hitbox is half a block on each
	 * side.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<IcicleShardEntity>> ICICLE_SHARD = REGISTRY.register("icicle_shard",
			() -> EntityType.Builder.<IcicleShardEntity>of(IcicleShardEntity::new, MobCategory.MISC).sized(0.5f, 0.5f).build("icicle_shard"));
}
