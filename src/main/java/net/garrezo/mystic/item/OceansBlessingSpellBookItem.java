/*
 * Fills in a client tooltip for a spell book that cannot be stacked. It always appends a title
 * coloured by a packed RGB int. Only while Shift is down does it add a 20-second cooldown line and
 * a two-line description in a shared grey.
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

public class OceansBlessingSpellBookItem extends Item{

    public OceansBlessingSpellBookItem() {
        // Stacks are capped at one book, with COMMON rarity.
        super(new Properties().stacksTo(1).rarity(Rarity.COMMON));
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    public void appendHoverText(ItemStack itemstack, Item.TooltipContext context, List<Component> list, TooltipFlag flag) {
        // Calling super first keeps any default tooltip lines above the spell lines.
        super.appendHoverText(itemstack, context, list, flag);
        if (Screen.hasShiftDown()) {
            list.add(Component.translatable("§f\uf83f §rOceans Blessing").withStyle((style) -> style.withColor(TextColor.fromRgb(4808663))));
            list.add(Component.translatable("§8ᴄᴏᴏʟᴅᴏᴡɴ: §r" + 20 + "s").withStyle((style) -> style.withColor(TextColor.fromRgb(7368816))));
            // The description is split across two list entries because each entry in the list
            // renders as its own tooltip line.
            list.add(Component.translatable("§8ᴅᴇsᴄʀɪᴘᴛɪᴏɴ: §rSwim and mine faster,").withStyle((style) -> style.withColor(TextColor.fromRgb(7368816))));
            list.add(Component.translatable("breathing underwater.").withStyle((style) -> style.withColor(TextColor.fromRgb(7368816))));
        } else {
            list.add(Component.translatable("§f\uf83f §rOceans Blessing").withStyle((style) -> style.withColor(TextColor.fromRgb(4808663))));
        }
    }
}
