/*
 * Screen for the mysterious energy generator. It draws the background, a timer bar that fills as
 * the tile's time approaches timeMAX, and an energy bar for the tile's mana, with a matching
 * energy tooltip. The container passed in must be a ContainerMysteriousEnergyGenerator, because
 * every read of te goes through that cast.
 */
package project.studio.manametalmod.originmagic;

import java.util.Arrays;

import net.minecraft.inventory.Container;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

public class GuiMysteriousEnergyGenerator extends GuiContainerOrigin {
	public static final ResourceLocation Textures = new ResourceLocation("manametalmod:textures/gui/GuiMysteriousEnergyGenerator.png");

	public GuiMysteriousEnergyGenerator(Container container) {
		super(container);
		field_146999_f = 176;
		field_147000_g = 143;
	}

	@Override
	public void func_73876_c() {
		super.func_73876_c();
	}

	public int z = 146;

	@Override
	public void func_146976_a(float partialTicks, int mouseX, int mouseY) {
		GL11.glColor4f(1F, 1F, 1F, 1F);
		field_146297_k.func_110434_K().func_110577_a(Textures);
		func_73729_b(field_147003_i, field_147009_r, 0, 0, field_146999_f, field_147000_g);
		int left = (this.field_146294_l - this.field_146999_f) / 2;
		int top = (this.field_146295_m - this.field_147000_g) / 2;

		if (getContainer().te.time != 0) {
			double time = getContainer().te.time;
			double timeMAX = getContainer().te.timeMAX;
			// The timer bar is up to 59 pixels wide and is copied from texture point (179, 1). For
			// example, time 30 of 60 gives 29.5, which is cut to 29 pixels.
			double z = time / timeMAX * 59;
			func_73729_b(left + 65, top + 17, 179, 1, (int) z, 10);
		}
		// The numbers 9, 37 and 159 match the drawEnergyToolTIP call in func_73863_a, so the
		// tooltip area lines up with the bar.
		drawEnergy(9, 37, 159, getContainer().te.mana, getContainer().te.getMaxEnergy());

	}

	@Override
	public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
		super.func_73863_a(mouseX, mouseY, partialTicks);
		drawEnergyToolTIP(mouseX, mouseY, 9, 37, 159, getContainer().te.mana, getContainer().te.getMaxEnergy());
	}

	@Override
	public void RenderTooltip(int x, int y, String s[]) {
		this.drawHoveringText(Arrays.asList(s), x, y, field_146289_q);
	}

	private ContainerMysteriousEnergyGenerator getContainer() {
		return (ContainerMysteriousEnergyGenerator) field_147002_h;
	}
}
