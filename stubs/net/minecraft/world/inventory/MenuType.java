// Stand-in for Minecraft's MenuType: made through NeoForge's IMenuTypeExtension.create.
package net.minecraft.world.inventory;

import net.neoforged.neoforge.network.IContainerFactory;

public class MenuType<T extends AbstractContainerMenu> {
	public MenuType(IContainerFactory<T> factory) {
	}
}
