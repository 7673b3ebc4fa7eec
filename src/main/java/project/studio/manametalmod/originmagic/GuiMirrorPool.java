/*
 * Screen for the mirror pool. It draws the background, the title and an energy bar from the
 * container's tile, plus a progress bar while the tile's progress is above zero. Hovering the
 * energy bar shows a tooltip placed with the same numbers as the bar.
 */
package project.studio.manametalmod.originmagic;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.StatCollector;

import org.lwjgl.opengl.GL11;

import project.studio.manametalmod.client.GuiUtilsM3;

public class GuiMirrorPool extends GuiContainerOrigin {
	private static final ResourceLocation TEXTURE = new ResourceLocation("manametalmod", "textures/gui/GuiMirrorPool.png");

	public GuiMirrorPool(InventoryPlayer playerInventory, TileEntityMirrorPool tile) {
		super(new ContainerMirrorPool(playerInventory, tile));
		field_146999_f = 186;
		field_147000_g = 256;
	}

	@Override
	protected void func_146979_b(int mouseX, int mouseY) {
		drawStringSuper(StatCollector.func_74838_a("container.MirrorPool"), 0, 12, field_146999_f, 0);
	}

	@Override
	public void func_146976_a(float partialTicks, int mouseX, int mouseY) {
		GL11.glColor4f(1F, 1F, 1F, 1F);
		field_146297_k.func_110434_K().func_110577_a(TEXTURE);
		func_73729_b(field_147003_i, field_147009_r, 0, 0, field_146999_f, field_147000_g);
		TileEntityMirrorPool tile = getContainer().tile;
		// The numbers 14, 143 and 158 match the drawEnergyToolTIP call in func_73863_a, which
		// keeps the hover area on the bar.
		drawEnergy(14, 143, 158, tile.clientEnergy, tile.getMaxEnergy());
		if (tile.progress > 0) {
			float progress = tile.progress;
			float max = 100F;
			// The bar reaches its full 160 pixels at progress 100. For example, progress 25 gives
			// 25/100*160 = 40 pixels.
			float progressWidth = progress / max * 160F;
			if (progressWidth > 0F)
				GuiUtilsM3.drawGradientRectHorizontal(field_147003_i + 13, field_147009_r + 160, progressWidth, 4F, 0xFFFFFF, 255, 0xFFFFFF, 255, 350F);
		}
	}

	@Override
	public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
		super.func_73863_a(mouseX, mouseY, partialTicks);
		drawEnergyToolTIP(mouseX, mouseY, 14, 143, 158, getContainer().tile.clientEnergy, getContainer().tile.getMaxEnergy());
	}

	private ContainerMirrorPool getContainer() {
		return (ContainerMirrorPool) field_147002_h;
	}
}
