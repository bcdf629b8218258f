/*
 * Adds two creative tabs to the game, one for materials and one for spell books, through a
 * deferred register. It also listens on the mod event bus to place the mod's blocks and wand into
 * vanilla tabs. Each tab's icon and contents are given as lambdas, so the item holders are read
 * only when the game builds the tab, after item registration. Items appear in a tab in the order
 * of its accept calls. The vanilla-tab handler runs for each tab build and adds entries for only
 * the two tab keys it checks.
 */
package net.garrezo.mystic.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

@EventBusSubscriber(bus = EventBusSubscriber.Bus.MOD)
public class MysticModTabs {
    /**
     * Tabs exist only once this register is attached to the mod event bus; their ids become
     * mystic:materials and mystic:spell_books.
     */
    public static final DeferredRegister<CreativeModeTab> REGISTRY = DeferredRegister
            .create(Registries.CREATIVE_MODE_TAB, "mystic");

    /**
     * The title is a translation key resolved through the language files, and the icon is a
     * supplier, so the dust item is looked up lazily rather than at class load.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> MATERIALS = REGISTRY
            .register("materials",
                    () -> CreativeModeTab.builder()
                            .title(Component.translatable("item_group.mystic.materials"))
                            .icon(() -> new ItemStack(MysticModItems.MYSTIC_DUST.get()))
                            .displayItems((parameters, tabData) -> {
                                // The order of accept calls is the order shown in the tab. Each
                                // get() fails if its holder is not yet bound, which is why these
                                // calls sit inside the displayItems lambda.
                                tabData.accept(MysticModItems.ARCANE_GOLD_INGOT.get());
                                tabData.accept(MysticModItems.RUTILE.get());
                                tabData.accept(MysticModItems.CARNELIAN.get());
                                tabData.accept(MysticModItems.CITRINE.get());
                                tabData.accept(MysticModItems.PERIDOT.get());
                                tabData.accept(MysticModItems.APATITE.get());
                                tabData.accept(MysticModItems.AZURITE.get());
                                tabData.accept(MysticModItems.IOLITE.get());
                                tabData.accept(MysticModItems.MORGANITE.get());
                                tabData.accept(MysticModItems.MYSTIC_DUST.get());
                            }).build());

    /**
     * Built the same way as MATERIALS, with the heal spell book as the tab icon.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> SPELL_BOOKS = REGISTRY
            .register("spell_books",
                    () -> CreativeModeTab.builder()
                            .title(Component.translatable("item_group.mystic.spell_books"))
                            .icon(() -> new ItemStack(MysticModItems.HEAL_SPELL_BOOK.get()))
                            .displayItems((parameters, tabData) -> {
                                // Twenty-seven books are listed here in display order; a new book
                                // item appears in this tab only if an accept line is added for it.
                                tabData.accept(MysticModItems.BRAMBLE_GRIP_SPELL_BOOK.get());
                                tabData.accept(MysticModItems.HAIL_VOLLEY_SPELL_BOOK.get());
                                tabData.accept(MysticModItems.SHADOW_FORM_SPELL_BOOK.get());
                                tabData.accept(MysticModItems.FIREBALL_SPELL_BOOK.get());
                                tabData.accept(MysticModItems.CHAIN_LIGHTNING_SPELL_BOOK.get());
                                tabData.accept(MysticModItems.LAUNCH_SPELL_BOOK.get());
                                tabData.accept(MysticModItems.HEAL_SPELL_BOOK.get());
                                tabData.accept(MysticModItems.BLOCK_VACUUM_SPELL_BOOK.get());
                                tabData.accept(MysticModItems.LEVITATE_SPELL_BOOK.get());
                                tabData.accept(MysticModItems.WITHERING_BEAM_SPELL_BOOK.get());
                                tabData.accept(MysticModItems.TIMBER_SPELL_BOOK.get());
                                tabData.accept(MysticModItems.GROWTH_AURA_SPELL_BOOK.get());
                                tabData.accept(MysticModItems.SUMMON_LIGHTNING_SPELL_BOOK.get());
                                tabData.accept(MysticModItems.OCEANS_BLESSING_SPELL_BOOK.get());
                                tabData.accept(MysticModItems.BUBBLE_SHIELD_SPELL_BOOK.get());
                                tabData.accept(MysticModItems.EVOKER_FANGS_SPELL_BOOK.get());
                                tabData.accept(MysticModItems.SUMMON_LIGHT_SPELL_BOOK.get());
                                tabData.accept(MysticModItems.FORCEFIELD_SPELL_BOOK.get());
                                tabData.accept(MysticModItems.BLINK_SPELL_BOOK.get());
                                tabData.accept(MysticModItems.DETONATE_SPELL_BOOK.get());
                                tabData.accept(MysticModItems.SMELT_SPELL_BOOK.get());
                                tabData.accept(MysticModItems.LIFEDRAIN_SPELL_BOOK.get());
                                tabData.accept(MysticModItems.PATHWAY_SPELL_BOOK.get());
                                tabData.accept(MysticModItems.EMPOWER_SPELL_BOOK.get());
                                tabData.accept(MysticModItems.THUNDERSTORM_SPELL_BOOK.get());
                                tabData.accept(MysticModItems.FLAMING_TRAIL_SPELL_BOOK.get());
                                tabData.accept(MysticModItems.BLINDING_FLASH_SPELL_BOOK.get());
                            }).build());

    /**
     * Called by the event bus for every creative tab being built, vanilla and modded alike. Only
     * FUNCTIONAL_BLOCKS and COMBAT get entries, and other tabs pass through unchanged.
     */
    @SubscribeEvent
    public static void buildTabContentsVanilla(BuildCreativeModeTabContentsEvent tabData) {
        // Tab keys are compared by reference, which works because resource keys are interned, so
        // each key exists as a single instance.
        if (tabData.getTabKey() == CreativeModeTabs.FUNCTIONAL_BLOCKS) {
            // Blocks go in through the item form that asItem() returns, and the block holders must
            // be bound by the time tabs are built.
            tabData.accept(MysticModBlocks.MYSTICAL_ENCHANTER.get().asItem());
            tabData.accept(MysticModBlocks.MYSTICAL_WORKBENCH.get().asItem());
        } else if (tabData.getTabKey() == CreativeModeTabs.COMBAT) {
            // The wand goes into the vanilla combat tab instead of one of the mod's own tabs.
            tabData.accept(MysticModItems.WAND.get());
        }
    }
}
