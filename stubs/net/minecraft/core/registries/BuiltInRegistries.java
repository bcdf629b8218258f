// Stand-in for Minecraft's BuiltInRegistries: the registries, themselves registered by key in REGISTRY.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class BuiltInRegistries {
	public static final Registry<Registry<?>> REGISTRY = new Registry<>(ResourceKey.createRegistryKey(ResourceLocation.withDefaultNamespace("root")), null);
	public static final Registry<Block> BLOCK = create(Registries.BLOCK, "air");
	public static final Registry<Item> ITEM = create(Registries.ITEM, "air");
	public static final Registry<BlockEntityType<?>> BLOCK_ENTITY_TYPE = create(Registries.BLOCK_ENTITY_TYPE, null);
	/**
	 * No default here; Minecraft's entity type registry defaults to pig.
	 */
	public static final Registry<EntityType<?>> ENTITY_TYPE = create(Registries.ENTITY_TYPE, null);
	public static final Registry<MobEffect> MOB_EFFECT = create(Registries.MOB_EFFECT, null);
	public static final Registry<ParticleType<?>> PARTICLE_TYPE = create(Registries.PARTICLE_TYPE, null);
	public static final Registry<SoundEvent> SOUND_EVENT = create(Registries.SOUND_EVENT, null);
	public static final Registry<MenuType<?>> MENU = create(Registries.MENU, null);
	public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = create(Registries.CREATIVE_MODE_TAB, null);
	/**
	 * Damage types are data-driven in Minecraft, not a built-in registry; here they are built in.
	 */
	public static final Registry<DamageType> DAMAGE_TYPE = create(Registries.DAMAGE_TYPE, null);

	public static <T> Registry<T> create(ResourceKey<? extends Registry<T>> key, String defaultId) {
		return Registry.register(REGISTRY, key.location(), new Registry<>(key, defaultId));
	}
}
