/*
 * Registers a plain item with no behaviour of its own: it stacks to 64 and has UNCOMMON rarity.
 */
package net.garrezo.mystic.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class MysticDustItem extends Item {

    public MysticDustItem(){
        super(new Properties().stacksTo(64).rarity(Rarity.UNCOMMON));
    }

}
