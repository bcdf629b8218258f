/*
 * Supplies the hover text of a spell book that stacks to one. It shows either a gold header alone
 * or, with Shift down, the header, a cooldown line and two description lines. The header shares
 * its leading glyph and its 0xE1B028 colour with the heal book, so only the name tells the two
 * apart.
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

public class ForcefieldSpellBookItem extends Item {
    public ForcefieldSpellBookItem() {
        super(new Item.Properties()
                .stacksTo(1)
                .rarity(Rarity.COMMON));
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    public void appendHoverText(ItemStack itemstack,
                                Item.TooltipContext context, List<Component> list, TooltipFlag flag) {
        // Base class lines go first, and the spell lines follow in the order they are added below.
        super.appendHoverText(itemstack, context, list, flag);

        if (Screen.hasShiftDown()) {
            // The lambda sets only the text colour. Because §r sits inside the string, the name
            // after the glyph takes 0xE1B028 (red 225, green 176, blue 40).
            list.add(Component.translatable("§f\uF83C §rForcefield")
                    .withStyle((style) -> {
                        return style.withColor(TextColor.fromRgb(0xE1B028));
                    }));

            list.add(Component.translatable("§8ᴄᴏᴏʟᴅᴏᴡɴ: §r10s")
                    .withStyle((style) -> {
                        return style.withColor(TextColor.fromRgb(0x707070));
                    }));

            // These two components render as two separate lines in this order; nothing joins or
            // wraps them.
            list.add(Component.translatable("§8ᴅᴇsᴄʀɪᴘᴛɪᴏɴ: §rSummons a forcefield,")
                    .withStyle((style) -> {
                        return style.withColor(TextColor.fromRgb(0x707070));
                    }));
            list.add(Component.translatable("preventing all motion within")
                    .withStyle((style) -> {
                        return style.withColor(TextColor.fromRgb(0x707070));
                    }));
        } else {
            list.add(Component.translatable("§f\uF83C §rForcefield")
                    .withStyle((style) -> {
                        return style.withColor(TextColor.fromRgb(0xE1B028));
                    }));
        }
    }
}
