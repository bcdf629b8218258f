/*
 * Checks that loading reports the id mystic and fills the game registries: the wand item is a
 * WandItem, the enchanter block sits under its id, and the lightning_ray sound gives back the
 * location it was looked up by.
 */
package net.garrezo.mystic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.garrezo.mystic.init.MysticModBlocks;
import net.garrezo.mystic.item.WandItem;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.fml.ModLoader;
import org.junit.jupiter.api.Test;

class BootTest {
	@Test
	void theLoaderRegistersTheModsContent() throws Exception {
		assertEquals("mystic", ModLoader.load());
		assertTrue(BuiltInRegistries.ITEM.get(ResourceLocation.parse("mystic:wand")) instanceof WandItem);
		assertEquals(MysticModBlocks.MYSTICAL_ENCHANTER.get(), BuiltInRegistries.BLOCK.get(ResourceLocation.parse("mystic:mystical_enchanter")));
		assertEquals("mystic:lightning_ray", BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("mystic:lightning_ray")).getLocation().toString());
	}
}
