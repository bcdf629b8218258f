/*
 * Appends client tooltip lines for a spell book limited to one per stack. The title is always
 * added after the default lines. While Shift is held, a 12-second cooldown and a two-line
 * description in the shared grey follow it.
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

public class WitheringBeamSpellBookItem extends Item {
    public WitheringBeamSpellBookItem() {
        // Each stack holds one book with COMMON rarity.
        super(new Properties().stacksTo(1).rarity(Rarity.COMMON));
    }



    @Override
    @OnlyIn(Dist.CLIENT)
    public void appendHoverText(ItemStack itemstack, Item.TooltipContext context, List<Component> list, TooltipFlag flag) {
        // super goes first so inherited lines appear above the spell lines.
        super.appendHoverText(itemstack, context, list, flag);
        if (Screen.hasShiftDown()) {
            // The icon code and colour 8800450 are the same as ShadowFormSpellBookItem's title, so
            // the two titles differ only in their name text.
            list.add(Component.translatable("§f\uf84a §rWithering Beam").withStyle((style) -> style.withColor(TextColor.fromRgb(8800450))));
            list.add(Component.translatable("§8ᴄᴏᴏʟᴅᴏᴡɴ: §r" + 12 + "s").withStyle((style) -> style.withColor(TextColor.fromRgb(7368816))));
            list.add(Component.translatable("§8ᴅᴇsᴄʀɪᴘᴛɪᴏɴ: §rShoot a withering beam, ").withStyle((style) -> style.withColor(TextColor.fromRgb(7368816))));
            list.add(Component.translatable("damaging those in its path.").withStyle((style) -> style.withColor(TextColor.fromRgb(7368816))));
        } else {
            list.add(Component.translatable("§f\uf84a §rWithering Beam").withStyle((style) -> style.withColor(TextColor.fromRgb(8800450))));
        }
    }
}
