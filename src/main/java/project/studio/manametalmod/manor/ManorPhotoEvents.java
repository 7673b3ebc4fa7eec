package project.studio.manametalmod.manor;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.TickEvent;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.client.Minecraft;
import net.minecraftforge.client.event.MouseEvent;

/**
 * The client's side of photo mode: while the player frames the view, a left click takes the photo
 * (with the HUD hidden) and a right click gives up; each render tick moves a pending capture on.
 */
@SideOnly(Side.CLIENT)
public class ManorPhotoEvents {

	@SubscribeEvent
	public void onMouse(MouseEvent event) {
		Minecraft mc = Minecraft.func_71410_x();
		// Only presses count, and only while the frame is shown and no screen is open. Releases
		// and clicks in menus pass through.
		if (!event.buttonstate || !GuiManorPhotoCapture.shouldRenderPhotoFrame() || mc.field_71462_r != null) {
			return;
		}
		if (event.button == 0) {
			// The HUD is hidden before the capture is requested, so it stays out of the photo.
			mc.field_71474_y.field_74319_N = true;
			GuiManorPhotoCapture.requestPhotoCapture();
		} else if (event.button == 1) {
			GuiManorPhotoCapture.cancelPhotoMode();
		} else {
			return;
		}
		// Cancelled so the click neither attacks nor uses an item. Other buttons returned above
		// and stay untouched.
		event.setCanceled(true);
	}

	@SubscribeEvent
	public void onRenderTick(TickEvent.RenderTickEvent event) {
		// At the end of the frame the world is drawn and the screen not yet shown.
		if (event.phase == TickEvent.Phase.END) {
			GuiManorPhotoCapture.renderPhotoCaptureTick();
		}
	}
}
