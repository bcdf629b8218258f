/*
 * Defines the Detonate spell book, an item that stacks to one and adds only client-side tooltip
 * lines. It chooses between a short layout and one expanded while Shift is held.
 */
package net.garrezo.mystic.item;

import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

public class DetonateSpellBookItem extends Item {
    public DetonateSpellBookItem() {
        super(new Item.Properties().stacksTo(1).rarity(Rarity.COMMON));
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public void appendHoverText(ItemStack itemstack, Item.TooltipContext context, List<Component> list,
            TooltipFlag flag) {
        // Base-item lines are added before the spell lines, so they appear above them.
        super.appendHoverText(itemstack, context, list, flag);
        if (Screen.hasShiftDown()) {
            list.add(Component.translatable("§f\uF83B §rDetonate")
                    .withStyle(style -> style.withColor(TextColor.fromRgb(0xFF6A00))));
            // §8 styles the label, then §r returns the 6s value to the 0x707070 component style.
            list.add(Component.translatable("§8ᴄᴏᴏʟᴅᴏᴡɴ: §r6s")
                    .withStyle(style -> style.withColor(TextColor.fromRgb(0x707070))));
            // The trailing space is part of the displayed text, and the sentence continues on the
            // next list entry.
            list.add(Component.translatable("§8ᴅᴇsᴄʀɪᴘᴛɪᴏɴ: §rExplode yourself, ")
                    .withStyle(style -> style.withColor(TextColor.fromRgb(0x707070))));
            list.add(Component.translatable("detonating the area.")
                    .withStyle(style -> style.withColor(TextColor.fromRgb(0x707070))));
        } else {
            // A name-only line in 0xFF6A00, identical to the first line of the Shift layout.
            list.add(Component.translatable("§f\uF83B §rDetonate")
                    .withStyle(style -> style.withColor(TextColor.fromRgb(0xFF6A00))));
        }
    }
}
