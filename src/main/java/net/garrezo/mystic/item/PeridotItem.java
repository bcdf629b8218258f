/*
 * Plain item, stacking to 64, with common rarity and no added behaviour.
 */
package net.garrezo.mystic.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class PeridotItem extends Item {
    public PeridotItem() {
        super(new Item.Properties().stacksTo(64).rarity(Rarity.COMMON));
    }
}
