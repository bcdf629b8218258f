/*
 * Declares the item register for the "mystic" namespace with its entries: materials and gems, the
 * wand, the spell books and block items for the four blocks of MysticModBlocks. Each item is
 * constructed only when the register fires, not when the class loads. Block items go through the
 * block helper, which names an item after its block's path and fetches the block only at that
 * later moment. A nested client handler, run during client setup, gives the wand a
 * "mystic:wand_item_mana" property whose value comes from WandPropertyValueProviderProcedure, so
 * item models can switch on it.
 */
package net.garrezo.mystic.init;

import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.garrezo.mystic.item.ApatiteItem;
import net.garrezo.mystic.item.ArcaneGoldIngotItem;
import net.garrezo.mystic.item.AzuriteItem;
import net.garrezo.mystic.item.BlindingFlashSpellBookItem;
import net.garrezo.mystic.item.BlinkSpellBookItem;
import net.garrezo.mystic.item.BlockVacuumSpellBookItem;
import net.garrezo.mystic.item.BrambleGripSpellBookItem;
import net.garrezo.mystic.item.BubbleShieldSpellBookItem;
import net.garrezo.mystic.item.CarnelianItem;
import net.garrezo.mystic.item.ChainLightningSpellBookItem;
import net.garrezo.mystic.item.CitrineItem;
import net.garrezo.mystic.item.DetonateSpellBookItem;
import net.garrezo.mystic.item.EmpowerSpellBookItem;
import net.garrezo.mystic.item.EvokerFangsSpellBookItem;
import net.garrezo.mystic.item.FireballSpellBookItem;
import net.garrezo.mystic.item.FlamingTrailSpellBookItem;
import net.garrezo.mystic.item.ForcefieldSpellBookItem;
import net.garrezo.mystic.item.GrowthAuraSpellBookItem;
import net.garrezo.mystic.item.HailVolleySpellBookItem;
import net.garrezo.mystic.item.HealSpellBookItem;
import net.garrezo.mystic.item.IcicleItem;
import net.garrezo.mystic.item.IoliteItem;
import net.garrezo.mystic.item.LaunchSpellBookItem;
import net.garrezo.mystic.item.LevitateSpellBookItem;
import net.garrezo.mystic.item.LifedrainSpellBookItem;
import net.garrezo.mystic.item.MorganiteItem;
import net.garrezo.mystic.item.MysticDustItem;
import net.garrezo.mystic.item.OceansBlessingSpellBookItem;
import net.garrezo.mystic.item.PathwaySpellBookItem;
import net.garrezo.mystic.item.PeridotItem;
import net.garrezo.mystic.item.RutileItem;
import net.garrezo.mystic.item.ShadowFormSpellBookItem;
import net.garrezo.mystic.item.SmeltSpellBookItem;
import net.garrezo.mystic.item.SummonLightSpellBookItem;
import net.garrezo.mystic.item.SummonLightningSpellBookItem;
import net.garrezo.mystic.item.ThunderstormSpellBookItem;
import net.garrezo.mystic.item.TimberSpellBookItem;
import net.garrezo.mystic.item.WandItem;
import net.garrezo.mystic.item.WitheringBeamSpellBookItem;
import net.garrezo.mystic.procedures.WandPropertyValueProviderProcedure;

// Registers all items for the Mystic mod.
public class MysticModItems {
	/**
	 * Must stay above every entry: static fields initialise in source order and the block helper
	 * reads this field too, so declaring it later would leave it null when they run.
	 */
	public static final DeferredRegister.Items REGISTRY = DeferredRegister.createItems("mystic");
	/**
	 * Each register call stores a supplier; ArcaneGoldIngotItem::new runs once, when the register
	 * fires, and get() on the returned handle only works after that. The string is the item's
	 * path, so this one is mystic:arcane_gold_ingot and changing the string changes the id.
	 */
	public static final DeferredItem<Item> ARCANE_GOLD_INGOT = REGISTRY.register("arcane_gold_ingot", ArcaneGoldIngotItem::new);
	public static final DeferredItem<Item> WAND = REGISTRY.register("wand", WandItem::new);
	/**
	 * Block item made by the helper below and named after the block's path, so it becomes
	 * mystic:mystical_enchanter alongside the block. Touching MysticModBlocks here makes that
	 * class initialise its own register and entries first.
	 */
	public static final DeferredItem<Item> MYSTICAL_ENCHANTER = block(MysticModBlocks.MYSTICAL_ENCHANTER);
	public static final DeferredItem<Item> MYSTICAL_WORKBENCH = block(MysticModBlocks.MYSTICAL_WORKBENCH);
	public static final DeferredItem<Item> ICICLE = REGISTRY.register("icicle", IcicleItem::new);
	public static final DeferredItem<Item> RUTILE = REGISTRY.register("rutile", RutileItem::new);
	public static final DeferredItem<Item> CARNELIAN = REGISTRY.register("carnelian", CarnelianItem::new);
	public static final DeferredItem<Item> CITRINE = REGISTRY.register("citrine", CitrineItem::new);
	public static final DeferredItem<Item> PERIDOT = REGISTRY.register("peridot", PeridotItem::new);
	public static final DeferredItem<Item> APATITE = REGISTRY.register("apatite", ApatiteItem::new);
	public static final DeferredItem<Item> AZURITE = REGISTRY.register("azurite", AzuriteItem::new);
	public static final DeferredItem<Item> IOLITE = REGISTRY.register("iolite", IoliteItem::new);
	public static final DeferredItem<Item> MORGANITE = REGISTRY.register("morganite", MorganiteItem::new);

	
	// Spell book items
	public static final DeferredItem<Item> BRAMBLE_GRIP_SPELL_BOOK = REGISTRY.register("bramble_grip_spell_book", BrambleGripSpellBookItem::new);
	public static final DeferredItem<Item> HAIL_VOLLEY_SPELL_BOOK = REGISTRY.register("hail_volley_spell_book", HailVolleySpellBookItem::new);
	public static final DeferredItem<Item> SHADOW_FORM_SPELL_BOOK = REGISTRY.register("shadow_form_spell_book", ShadowFormSpellBookItem::new);
	public static final DeferredItem<Item> FIREBALL_SPELL_BOOK = REGISTRY.register("fireball_spell_book", FireballSpellBookItem::new);
	public static final DeferredItem<Item> CHAIN_LIGHTNING_SPELL_BOOK = REGISTRY.register("chain_lightning_spell_book", ChainLightningSpellBookItem::new);
	
	// Register the Launch Spell Book
	public static final DeferredItem<Item> LAUNCH_SPELL_BOOK = REGISTRY.register("launch_spell_book", LaunchSpellBookItem::new);
	public static final DeferredItem<Item> HEAL_SPELL_BOOK = REGISTRY.register("heal_spell_book", HealSpellBookItem::new);
	public static final DeferredItem<Item> BLOCK_VACUUM_SPELL_BOOK = REGISTRY.register("block_vacuum_spell_book", BlockVacuumSpellBookItem::new);
	public static final DeferredItem<Item> LEVITATE_SPELL_BOOK = REGISTRY.register("levitate_spell_book", LevitateSpellBookItem::new);
	
	public static final DeferredItem<Item> WITHERING_BEAM_SPELL_BOOK = REGISTRY.register("withering_beam_spell_book", WitheringBeamSpellBookItem::new);
	/**
	 * Only the string sets an id, so where a field sits among these entries changes no item;
	 * reusing a name already taken would clash in the register.
	 */
	public static final DeferredItem<Item> MYSTIC_DUST = REGISTRY.register("mystic_dust", MysticDustItem::new);
	// Register the Timber Spell Book
	public static final DeferredItem<Item> TIMBER_SPELL_BOOK = REGISTRY.register("timber_spell_book", TimberSpellBookItem::new);
	
	// Register the Growth Aura Spell Book
	public static final DeferredItem<Item> GROWTH_AURA_SPELL_BOOK = REGISTRY.register("growth_aura_spell_book", GrowthAuraSpellBookItem::new);
	public static final DeferredItem<Item> SUMMON_LIGHTNING_SPELL_BOOK = REGISTRY.register("summon_lightning_spell_book", SummonLightningSpellBookItem::new);
	public static final DeferredItem<Item> OCEANS_BLESSING_SPELL_BOOK = REGISTRY.register("oceans_blessing_spell_book", OceansBlessingSpellBookItem::new);

	
	public static final DeferredItem<Item> BUBBLE_SHIELD_SPELL_BOOK = REGISTRY.register("bubble_shield_spell_book", BubbleShieldSpellBookItem::new);
	
	public static final DeferredItem<Item> EVOKER_FANGS_SPELL_BOOK = REGISTRY.register("evoker_fangs_spell_book", EvokerFangsSpellBookItem::new);
	
	public static final DeferredItem<Item> SUMMON_LIGHT_SPELL_BOOK = REGISTRY.register("summon_light_spell_book", SummonLightSpellBookItem::new);
	// Register Forcefield Spell Book
	public static final DeferredItem<Item> FORCEFIELD_SPELL_BOOK = REGISTRY.register("forcefield_spell_book", ForcefieldSpellBookItem::new);
	
	public static final DeferredItem<Item> BLINK_SPELL_BOOK = REGISTRY.register("blink_spell_book", BlinkSpellBookItem::new);
	
	public static final DeferredItem<Item> DETONATE_SPELL_BOOK = REGISTRY.register("detonate_spell_book", DetonateSpellBookItem::new);
	
	public static final DeferredItem<Item> SMELT_SPELL_BOOK = REGISTRY.register("smelt_spell_book", SmeltSpellBookItem::new);
	
	public static final DeferredItem<Item> LIFEDRAIN_SPELL_BOOK = REGISTRY.register("lifedrain_spell_book", LifedrainSpellBookItem::new);
	public static final DeferredItem<Item> PATHWAY_SPELL_BOOK = REGISTRY.register("pathway_spell_book", PathwaySpellBookItem::new);

	// Block item for the Pathway Block
	public static final DeferredItem<Item> PATHWAY_BLOCK = block(MysticModBlocks.PATHWAY_BLOCK);
	
	// Register the Empower Spell Book
	public static final DeferredItem<Item> EMPOWER_SPELL_BOOK = REGISTRY.register("empower_spell_book", EmpowerSpellBookItem::new);
	
	// Block item for the Eye of the Storm block
	public static final DeferredItem<Item> EYE_OF_THE_STORM = block(MysticModBlocks.EYE_OF_THE_STORM);
	
	public static final DeferredItem<Item> THUNDERSTORM_SPELL_BOOK = REGISTRY.register("thunderstorm_spell_book", ThunderstormSpellBookItem::new);
	
	// Register the Flaming Trail Spell Book
	public static final DeferredItem<Item> FLAMING_TRAIL_SPELL_BOOK = REGISTRY.register("flaming_trail_spell_book", FlamingTrailSpellBookItem::new);
	
	// Register the Blinding Flash Spell Book
	public static final DeferredItem<Item> BLINDING_FLASH_SPELL_BOOK = REGISTRY.register("blinding_flash_spell_book", BlindingFlashSpellBookItem::new);

	/**
	 * getId() is known before registration, so the path can be read right away; e.g.
	 * mystic:pathway_block gives pathway_block, so item and block share one id. block.get() sits
	 * inside the supplier, so it runs only when items are registered, which in the game's order
	 * comes after blocks. Default Item.Properties keeps the stock settings, such as a stack size
	 * of 64.
	 */
	private static DeferredItem<Item> block(DeferredHolder<Block, Block> block) {
		return REGISTRY.register(block.getId().getPath(), () -> new BlockItem(block.get(), new Item.Properties()));
	}

	/**
	 * Subscribed on the mod bus for the client only, so the client-only ItemProperties code is not
	 * run on a dedicated server.
	 */
	@EventBusSubscriber(bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
	public static class ItemsClientSideHandler {
		@SubscribeEvent
		@OnlyIn(Dist.CLIENT)
		public static void clientLoad(FMLClientSetupEvent event) {
			// enqueueWork defers the lambda to the main thread after the setup event's parallel
			// dispatch, so the shared property table is not written from a worker thread.
			event.enqueueWork(() -> {
				// The function is called with the stack being drawn, the client level and the
				// holding entity, both possibly null, and an int seed; only the stack is used. The
				// result is cast to float because the property function must return one. Model
				// overrides match when the value is at or above their threshold, so a value of 0.5
				// would pick an override set for 0.25 but not one set for 0.75.
				ItemProperties.register(WAND.get(), ResourceLocation.parse("mystic:wand_item_mana"), (itemStackToRender, clientWorld, entity, itemEntityId) -> {
					return (float) WandPropertyValueProviderProcedure.execute(itemStackToRender);
				});
			});
		}
	}
}
