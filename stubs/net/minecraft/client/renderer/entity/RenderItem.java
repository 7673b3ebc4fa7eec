package net.minecraft.client.renderer.entity;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.item.ItemStack;

/** Stand-in for Minecraft's item drawer; nothing draws here. */
public class RenderItem {
    /** zLevel */
    public float field_77023_b;

    /** renderItemAndEffectIntoGUI */
    public void func_82406_b(FontRenderer font, TextureManager textures, ItemStack stack, int x, int y) {
    }

    /** renderItemOverlayIntoGUI */
    public void func_77021_b(FontRenderer font, TextureManager textures, ItemStack stack, int x, int y) {
    }
}
