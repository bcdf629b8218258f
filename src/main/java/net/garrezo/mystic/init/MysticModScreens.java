/*
 * Client-only mod-bus listener that pairs each menu type from MysticModMenus with the screen class
 * to build on the client; when a menu of that type opens, the matching constructor receives the
 * menu, the player's inventory and the title.
 */
package net.garrezo.mystic.init;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.garrezo.mystic.client.gui.MysticalEnchanterGUIScreen;
import net.garrezo.mystic.client.gui.MysticalWorkbenchGUIScreen;

// Registers all GUI screens for the Mystic mod.
@EventBusSubscriber(bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class MysticModScreens {
	@SubscribeEvent
	public static void clientLoad(RegisterMenuScreensEvent event) {
		event.register(MysticModMenus.MYSTICAL_ENCHANTER_GUI.get(), MysticalEnchanterGUIScreen::new);
		event.register(MysticModMenus.MYSTICAL_WORKBENCH_GUI.get(), MysticalWorkbenchGUIScreen::new);
	}
}
