/*
 * Registers the menu types for the two mystical GUIs under "mystic"; IMenuTypeExtension.create
 * takes a constructor that also receives a byte buffer, so the side opening a menu can send extra
 * data that the client copy reads, and MysticModScreens pairs each type with its screen.
 */
package net.garrezo.mystic.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.garrezo.mystic.world.inventory.MysticalEnchanterGUIMenu;
import net.garrezo.mystic.world.inventory.MysticalWorkbenchGUIMenu;

public class MysticModMenus {
	public static final DeferredRegister<MenuType<?>> REGISTRY = DeferredRegister.create(Registries.MENU, "mystic");
	public static final DeferredHolder<MenuType<?>, MenuType<MysticalEnchanterGUIMenu>> MYSTICAL_ENCHANTER_GUI = REGISTRY.register("mystical_enchanter_gui", () -> IMenuTypeExtension.create(MysticalEnchanterGUIMenu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<MysticalWorkbenchGUIMenu>> MYSTICAL_WORKBENCH_GUI = REGISTRY.register("mystical_workbench_gui", () -> IMenuTypeExtension.create(MysticalWorkbenchGUIMenu::new));
}
