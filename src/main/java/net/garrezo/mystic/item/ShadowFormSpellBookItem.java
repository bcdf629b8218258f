/*
 * Describes a spell book that stacks to one and adds its own tooltip lines on the client. It also
 * exposes a title string and colour through two getters. appendHoverText always adds the title and
 * adds a cooldown and a two-line description only while Shift is held. It writes the title and
 * colour as literals rather than reading the fields.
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

public class ShadowFormSpellBookItem extends Item{
    public ShadowFormSpellBookItem() {
        // Each stack holds a single book of COMMON rarity.
        super(new Properties().stacksTo(1).rarity(Rarity.COMMON));
    }

    /**
     * Field initialisers run during construction even though they are declared after the
     * constructor. The getter returns this same title text.
     */
    private final String spellTooltip = "§f\uf84a §rShadow Form";
    /**
     * Packed RGB int matching the title colour passed to TextColor.fromRgb below.
     */
    private final int spellColor = 8800450;

    public String getSpellTooltip() {
        return spellTooltip;
    }

    public int getSpellColor() {
        return spellColor;
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    public void appendHoverText(ItemStack itemstack, Item.TooltipContext context, List<Component> list, TooltipFlag flag) {
        super.appendHoverText(itemstack, context, list, flag);
        // With Shift held, four lines are appended; otherwise only the title is.
        if (Screen.hasShiftDown()) {
            list.add(Component.translatable("§f\uf84a §rShadow Form").withStyle((style) -> style.withColor(TextColor.fromRgb(8800450))));
            list.add(Component.translatable("§8ᴄᴏᴏʟᴅᴏᴡɴ: §r" + 10 + "s").withStyle((style) -> style.withColor(TextColor.fromRgb(7368816))));
            list.add(Component.translatable("§8ᴅᴇsᴄʀɪᴘᴛɪᴏɴ: §rTurn into shadows, ").withStyle((style) -> style.withColor(TextColor.fromRgb(7368816))));
            list.add(Component.translatable("and phase through blocks.").withStyle((style) -> style.withColor(TextColor.fromRgb(7368816))));
        } else {
            list.add(Component.translatable("§f\uf84a §rShadow Form").withStyle((style) -> style.withColor(TextColor.fromRgb(8800450))));
        }
    }
}
