/*
 * Places an OBJ-based book weapon in the hand. The constructor passes its resource string to the
 * base class, and the two overrides set OpenGL translate, scale and rotation for third-person and
 * first-person holding.
 */
package project.studio.manametalmod.fashion.weapon;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraftforge.client.IItemRenderer;

import org.lwjgl.opengl.GL11;

public class OBJModelNeoBook extends IOBJModelWeaponBase {

	public OBJModelNeoBook(String resourse) {
		super(resourse);
	}

	@Override
	public void offsetEQUIPPED(EntityPlayer player, ItemStack item, IItemRenderer.ItemRenderType type) {
		// In third person the book is drawn at 0.4 size with turns of 80, 125 and -80 degrees; the
		// z turn, called last, acts on vertices first.
		GL11.glTranslatef(0.64f, 0.45f, 0.099999964F);
		GL11.glScaled(0.39999979734420776, 0.39999979734420776, 0.39999979734420776);
		GL11.glRotatef(79.99999F, 1.0f, 0.0f, 0.0f);
		GL11.glRotatef(124.999985F, 0.0f, 1.0f, 0.0f);
		GL11.glRotatef(-80f, 0.0f, 0.0f, 1.0f);
	}

	@Override
	public void offsetEQUIPPED_FIRST_PERSON(EntityPlayer player, ItemStack item, IItemRenderer.ItemRenderType type) {
		// In first person the book keeps its full size and is turned 15 degrees about x and 65
		// about y.
		GL11.glTranslatef(1.3899997F, 0.04999999F, 0.099999994F);
		GL11.glScaled(1.0F, 1.0F, 1.0F);
		GL11.glRotatef(14.999998F, 1.0f, 0.0f, 0.0f);
		GL11.glRotatef(64.99999F, 0.0f, 1.0f, 0.0f);
		GL11.glRotatef(0.0f, 0.0f, 0.0f, 1.0f);
	}

}
