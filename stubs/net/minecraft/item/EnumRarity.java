package net.minecraft.item;

import net.minecraft.util.EnumChatFormatting;

/** Stand-in for Minecraft's item rarity, with its name colour. */
public enum EnumRarity {
    common(EnumChatFormatting.WHITE), uncommon(EnumChatFormatting.YELLOW), rare(EnumChatFormatting.AQUA), epic(EnumChatFormatting.LIGHT_PURPLE);

    /** rarityColor */
    public final EnumChatFormatting field_77937_e;

    EnumRarity(EnumChatFormatting color) {
        this.field_77937_e = color;
    }
}
