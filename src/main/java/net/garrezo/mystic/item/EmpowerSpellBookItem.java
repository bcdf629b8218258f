/*
 * Defines a spell book item that holds one per slot and, on the client, writes its tooltip. The
 * tooltip always has a coloured header line, and while Shift is held it adds a cooldown line and
 * two description lines. All text and colours are fixed in the method, and nothing is read from
 * the item stack.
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

public class EmpowerSpellBookItem extends Item {
    public EmpowerSpellBookItem() {
        // stacksTo(1) keeps each book in its own slot, and COMMON rarity leaves the item name in
        // the default colour.
        super(new Item.Properties()
                .stacksTo(1)
                .rarity(Rarity.COMMON));
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    public void appendHoverText(ItemStack itemstack,
                                Item.TooltipContext context, List<Component> list, TooltipFlag flag) {
        // Lines from the base class come first, so the spell lines always follow them.
        super.appendHoverText(itemstack, context, list, flag);

        // This is checked on each call, so the tooltip grows or shrinks as Shift is pressed or
        // released while hovering.
        if (Screen.hasShiftDown()) {
            // The literal string is used as a translation key; with no matching language entry it
            // is shown as written. §f draws the leading glyph white, and §r drops back to 0xCE67A4
            // (red 206, green 103, blue 164) for the name.
            list.add(Component.translatable("§f\uF84B §rEmpower")
                    .withStyle((style) -> {
                        return style.withColor(TextColor.fromRgb(0xCE67A4));
                    }));

            list.add(Component.translatable("§8ᴄᴏᴏʟᴅᴏᴡɴ: §r15s")
                    .withStyle((style) -> {
                        return style.withColor(TextColor.fromRgb(0x707070));
                    }));

            list.add(Component.translatable("§8ᴅᴇsᴄʀɪᴘᴛɪᴏɴ: §rCharge yourself with mana,")
                    .withStyle((style) -> {
                        return style.withColor(TextColor.fromRgb(0x707070));
                    }));
            list.add(Component.translatable("giving a host of effects.")
                    .withStyle((style) -> {
                        return style.withColor(TextColor.fromRgb(0x707070));
                    }));
        } else {
            list.add(Component.translatable("§f\uF84B §rEmpower")
                    .withStyle((style) -> {
                return style.withColor(TextColor.fromRgb(0xCE67A4));
                    }));
        }
    }
}
