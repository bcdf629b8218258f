/*
 * Declares the two block entity types in the "mystic" namespace; they are created once MysticMod
 * registers REGISTRY on the mod event bus.
 */
package net.garrezo.mystic.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.garrezo.mystic.block.entity.EyeOfTheStormBlockEntity;
import net.garrezo.mystic.block.entity.MysticalEnchanterBlockEntity;

public class MysticModBlockEntities {
	public static final DeferredRegister<BlockEntityType<?>> REGISTRY = DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, "mystic");
	/**
	 * Each type accepts only its own block. The block lookup inside the supplier works because
	 * block entity types are registered after blocks. build(null) gives the type no data-fixer
	 * type.
	 */
	public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<MysticalEnchanterBlockEntity>> MYSTICAL_ENCHANTER = REGISTRY.register("mystical_enchanter", () -> BlockEntityType.Builder.of(MysticalEnchanterBlockEntity::new, MysticModBlocks.MYSTICAL_ENCHANTER.get()).build(null));
	public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<EyeOfTheStormBlockEntity>> EYE_OF_THE_STORM = REGISTRY.register("eye_of_the_storm", () -> BlockEntityType.Builder.of(EyeOfTheStormBlockEntity::new, MysticModBlocks.EYE_OF_THE_STORM.get()).build(null));
}
