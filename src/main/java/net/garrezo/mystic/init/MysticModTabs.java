package net.garrezo.mystic.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

@EventBusSubscriber(bus = EventBusSubscriber.Bus.MOD)
public class MysticModTabs {
    public static final DeferredRegister<CreativeModeTab> REGISTRY = DeferredRegister
            .create(Registries.CREATIVE_MODE_TAB, "mystic");

    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> MATERIALS = REGISTRY
            .register("materials",
                    () -> CreativeModeTab.builder()
                            .title(Component.translatable("item_group.mystic.materials"))
                            .icon(() -> new ItemStack((ItemLike) MysticModItems.MYSTIC_DUST.get()))
                            .displayItems((parameters, tabData) -> {
                                tabData.accept((ItemLike) MysticModItems.ARCANE_GOLD_INGOT.get());
                                tabData.accept((ItemLike) MysticModItems.RUTILE.get());
                                tabData.accept((ItemLike) MysticModItems.CARNELIAN.get());
                                tabData.accept((ItemLike) MysticModItems.CITRINE.get());
                                tabData.accept((ItemLike) MysticModItems.PERIDOT.get());
                                tabData.accept((ItemLike) MysticModItems.APATITE.get());
                                tabData.accept((ItemLike) MysticModItems.AZURITE.get());
                                tabData.accept((ItemLike) MysticModItems.IOLITE.get());
                                tabData.accept((ItemLike) MysticModItems.MORGANITE.get());
                                tabData.accept((ItemLike) MysticModItems.MYSTIC_DUST.get());
                            }).build());

    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> SPELL_BOOKS = REGISTRY
            .register("spell_books",
                    () -> CreativeModeTab.builder()
                            .title(Component.translatable("item_group.mystic.spell_books"))
                            .icon(() -> new ItemStack((ItemLike) MysticModItems.HEAL_SPELL_BOOK.get()))
                            .displayItems((parameters, tabData) -> {
                                tabData.accept((ItemLike) MysticModItems.BRAMBLE_GRIP_SPELL_BOOK.get());
                                tabData.accept((ItemLike) MysticModItems.HAIL_VOLLEY_SPELL_BOOK.get());
                                tabData.accept((ItemLike) MysticModItems.SHADOW_FORM_SPELL_BOOK.get());
                                tabData.accept((ItemLike) MysticModItems.FIREBALL_SPELL_BOOK.get());
                                tabData.accept((ItemLike) MysticModItems.CHAIN_LIGHTNING_SPELL_BOOK.get());
                                tabData.accept((ItemLike) MysticModItems.LAUNCH_SPELL_BOOK.get());
                                tabData.accept((ItemLike) MysticModItems.HEAL_SPELL_BOOK.get());
                                tabData.accept((ItemLike) MysticModItems.BLOCK_VACUUM_SPELL_BOOK.get());
                                tabData.accept((ItemLike) MysticModItems.LEVITATE_SPELL_BOOK.get());
                                tabData.accept((ItemLike) MysticModItems.WITHERING_BEAM_SPELL_BOOK.get());
                                tabData.accept((ItemLike) MysticModItems.TIMBER_SPELL_BOOK.get());
                                tabData.accept((ItemLike) MysticModItems.GROWTH_AURA_SPELL_BOOK.get());
                                tabData.accept((ItemLike) MysticModItems.SUMMON_LIGHTNING_SPELL_BOOK.get());
                                tabData.accept((ItemLike) MysticModItems.OCEANS_BLESSING_SPELL_BOOK.get());
                                tabData.accept((ItemLike) MysticModItems.BUBBLE_SHIELD_SPELL_BOOK.get());
                                tabData.accept((ItemLike) MysticModItems.EVOKER_FANGS_SPELL_BOOK.get());
                                tabData.accept((ItemLike) MysticModItems.SUMMON_LIGHT_SPELL_BOOK.get());
                                tabData.accept((ItemLike) MysticModItems.FORCEFIELD_SPELL_BOOK.get());
                                tabData.accept((ItemLike) MysticModItems.BLINK_SPELL_BOOK.get());
                                tabData.accept((ItemLike) MysticModItems.DETONATE_SPELL_BOOK.get());
                                tabData.accept((ItemLike) MysticModItems.SMELT_SPELL_BOOK.get());
                                tabData.accept((ItemLike) MysticModItems.LIFEDRAIN_SPELL_BOOK.get());
                                tabData.accept((ItemLike) MysticModItems.PATHWAY_SPELL_BOOK.get());
                                tabData.accept((ItemLike) MysticModItems.EMPOWER_SPELL_BOOK.get());
                                tabData.accept((ItemLike) MysticModItems.THUNDERSTORM_SPELL_BOOK.get());
                                tabData.accept((ItemLike) MysticModItems.FLAMING_TRAIL_SPELL_BOOK.get());
                                tabData.accept((ItemLike) MysticModItems.BLINDING_FLASH_SPELL_BOOK.get());
                            }).build());

    @SubscribeEvent
    public static void buildTabContentsVanilla(BuildCreativeModeTabContentsEvent tabData) {
        if (tabData.getTabKey() == CreativeModeTabs.FUNCTIONAL_BLOCKS) {
            tabData.accept(((Block) MysticModBlocks.MYSTICAL_ENCHANTER.get()).asItem());
            tabData.accept(((Block) MysticModBlocks.MYSTICAL_WORKBENCH.get()).asItem());
        } else if (tabData.getTabKey() == CreativeModeTabs.COMBAT) {
            tabData.accept((ItemLike) MysticModItems.WAND.get());
        }
    }
}
