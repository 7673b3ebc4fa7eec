package net.minecraft.client.renderer.entity;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

/** Stand-in for Minecraft's item drawer; nothing draws here. */
public class RenderItem extends Render {
    /** zLevel */
    public float field_77023_b;

    /** renderItemAndEffectIntoGUI */
    public void func_82406_b(FontRenderer font, TextureManager textureManager, ItemStack item, int x, int y) {
    }

    /** renderItemOverlayIntoGUI */
    public void func_77021_b(FontRenderer font, TextureManager textureManager, ItemStack item, int x, int y) {
        func_94148_a(font, textureManager, item, x, y, null);
    }

    /** renderItemOverlayIntoGUI with a count text */
    public void func_94148_a(FontRenderer font, TextureManager textureManager, ItemStack item, int x, int y, String text) {
    }

    /** Dropped items draw from the item atlas, which doesn't exist here. */
    @Override
    protected ResourceLocation func_110775_a(Entity entity) {
        return null;
    }
}
