package project.studio.manametalmod.tooltip;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.client.Minecraft;
import net.minecraftforge.client.IItemRenderer;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;

import org.lwjgl.opengl.GL11;

/**
 * Draws the item of an open tooltip: its icon through RenderItemToolTip, which leaves out the icon
 * of items that show a preview instead, then the preview of a fashion core.
 */
@SideOnly(Side.CLIENT)
public class EventItemToolTip {
	private final RenderItemToolTip renderItem = new RenderItemToolTip();

	@SubscribeEvent
	public void onItemTooltip(ItemTooltipEvent event) {
		Minecraft mc = Minecraft.func_71410_x();
		// Pushed outside the try and popped in finally, so a throwing renderer cannot leave the
		// matrix stack unbalanced.
		GL11.glPushMatrix();
		try {
			// Drawn at 0,0 of the current matrix.
			this.renderItem.func_82406_b(mc.field_71466_p, mc.func_110434_K(), event.itemStack, 0, 0);
			ToolTipExtraRender.render(event.entityPlayer, event.itemStack, IItemRenderer.ItemRenderType.INVENTORY);
		} finally {
			GL11.glPopMatrix();
		}
	}
}
