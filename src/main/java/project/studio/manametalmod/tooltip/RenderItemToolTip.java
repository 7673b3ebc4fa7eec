/*
 * Draws inventory items like the vanilla item renderer. It draws nothing for a stack whose Item
 * implements IItemToolTipExtraRender and returns false, in both the icon method and the overlay
 * methods. The icon path also forces a fixed GL state at full brightness and restores the z-level,
 * lightmap and attributes in a finally block. renderEffect has an empty body.
 */
package project.studio.manametalmod.tooltip;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.renderer.entity.RenderItem;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.item.ItemStack;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

/**
 * 提示框物品渲染，物品可选择不渲染原图标
 * */
public class RenderItemToolTip extends RenderItem{
	@Override
	public void func_82406_b(FontRenderer font, TextureManager textureManager, ItemStack item, int x, int y) {
		// Null stacks and items that opt out draw nothing.
		if (item == null || !this.shouldRenderOriginalItem(item))
        {
            return ;
        }
		float oldBrightnessX = OpenGlHelper.lastBrightnessX;
        float oldBrightnessY = OpenGlHelper.lastBrightnessY;
        float oldZLevel = this.field_77023_b;
        // Lets finally pop attributes only when the push actually happened.
        boolean attribPushed = false;

        try
        {
        	//保存GL状态，并以完整亮度渲染物品
        	GL11.glPushAttrib(GL11.GL_ALL_ATTRIB_BITS);
        	attribPushed=true;

        	GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        	GL11.glEnable(GL11.GL_ALPHA_TEST);
        	GL11.glEnable(GL11.GL_DEPTH_TEST);
        	GL11.glDepthMask(true);
        	GL11.glDepthFunc(GL11.GL_LEQUAL);
        	GL11.glEnable(GL11.GL_COLOR_MATERIAL);
        	GL11.glEnable(GL12.GL_RESCALE_NORMAL);
        	RenderHelper.func_74520_c();
            OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, 240.0F, 240.0F);
		super.func_82406_b(font, textureManager, item, x, y);
		} finally{
            // Runs even if the parent draw throws, so later GUI drawing is not left at full
            // brightness or a changed z-level.
            this.field_77023_b = oldZLevel;
            OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, oldBrightnessX, oldBrightnessY);
            if (attribPushed) GL11.glPopAttrib();
        }
	}

    @Override
    public void func_77021_b(FontRenderer font, TextureManager textureManager, ItemStack item, int x, int y) {
        // A null stack passes this check, because shouldRenderOriginalItem returns true for null.
        if (!this.shouldRenderOriginalItem(item))
        {
            return;
        }
		 
		 // Goes straight to the parent overlay with null text; the opt-out check has already run
		 // above.
		 super.func_94148_a(font, textureManager, item, x, y, null);
	
    }
	@Override
	public void func_94148_a(FontRenderer font, TextureManager textureManager, ItemStack item, int x, int y,String text) {
		if (!this.shouldRenderOriginalItem(item))
        {
            return;
        }
		super.func_94148_a(font, textureManager, item, x, y, text);
	
	}

    /**
     * Empty body, so calls to it draw nothing.
     */
    public void renderEffect(TextureManager textureManager, int x, int y)
    {
       
    }
    
    private boolean shouldRenderOriginalItem(final ItemStack item)
    {
        // Only items whose Item implements the interface are asked; all others, and null, render
        // normally.
        if (item != null && item.func_77973_b() instanceof IItemToolTipExtraRender)
        {
            return ((IItemToolTipExtraRender)item.func_77973_b()).shouldRenderOriginalItemInToolTip(item);
        }

        return true;
    }
}
