/*
 * Declares the deferred block register for the "mystic" namespace and its four block entries; each
 * constructor runs only when the register fires, and MysticModItems reads these holders to make
 * matching block items.
 */
package net.garrezo.mystic.init;

import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.garrezo.mystic.block.EyeOfTheStormBlock;
import net.garrezo.mystic.block.MysticalEnchanterBlock;
import net.garrezo.mystic.block.MysticalWorkbenchBlock;
import net.garrezo.mystic.block.PathwayBlockBlock;

// Registers all blocks for the Mystic mod.
public class MysticModBlocks {
	/**
	 * Must stay above the entries: static fields initialise in source order, so declaring it later
	 * would leave it null when they call register.
	 */
	public static final DeferredRegister.Blocks REGISTRY = DeferredRegister.createBlocks("mystic");
	public static final DeferredBlock<Block> MYSTICAL_ENCHANTER = REGISTRY.register("mystical_enchanter", MysticalEnchanterBlock::new);
	
	// Mystical Workbench block
	public static final DeferredBlock<Block> MYSTICAL_WORKBENCH = REGISTRY.register("mystical_workbench", MysticalWorkbenchBlock::new);
	
	public static final DeferredBlock<Block> PATHWAY_BLOCK = REGISTRY.register("pathway_block", PathwayBlockBlock::new);

	public static final DeferredBlock<Block> EYE_OF_THE_STORM = REGISTRY.register("eye_of_the_storm", EyeOfTheStormBlock::new);
}
