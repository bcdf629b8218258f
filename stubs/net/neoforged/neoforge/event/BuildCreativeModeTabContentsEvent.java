// Stand-in for NeoForge's BuildCreativeModeTabContentsEvent: fired per tab; what is accepted joins the tab.
package net.neoforged.neoforge.event;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.Event;

public class BuildCreativeModeTabContentsEvent extends Event implements CreativeModeTab.Output {
	private final CreativeModeTab tab;
	private final ResourceKey<CreativeModeTab> tabKey;

	public BuildCreativeModeTabContentsEvent(CreativeModeTab tab, ResourceKey<CreativeModeTab> tabKey) {
		this.tab = tab;
		this.tabKey = tabKey;
	}

	public ResourceKey<CreativeModeTab> getTabKey() {
		return tabKey;
	}

	@Override
	public void accept(ItemStack stack) {
		tab.getDisplayItems().add(stack);
	}
}
