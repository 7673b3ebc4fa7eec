/*
 * A small menu screen with three buttons: enter or leave a manor, open the manor settings, and
 * request a guild manor. isEnter is fixed at construction and picks both the first button's label
 * and the MessageManor action it sends, 1 to enter or 2 to leave. canSettings is worked out once
 * from the player's stored data and gates the settings button, both in its enabled state and in
 * the click handler.
 */
package project.studio.manametalmod.manor;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

import project.studio.manametalmod.MMM;
import project.studio.manametalmod.client.GuiScreenBase;
import project.studio.manametalmod.entity.nbt.ManaMetalModRoot;
import project.studio.manametalmod.network.PacketHandlerMana;

public class GuiManorEnter extends GuiScreenBase
{
	public static final ResourceLocation texturebase1 = new ResourceLocation(
			"manametalmod:textures/gui/GuiManorEnter.png");

	public GuiButton buttonOK;
	public GuiButton buttonSettings;
	public GuiButton buttonGuild;

	public boolean isEnter;
	public boolean canSettings;
	
	public GuiManorEnter(boolean isEnter)
	{
		super(256, 256);
		this.isEnter=isEnter;
		// The player may be null when the screen is built; then root is null and settings stay
		// off. A manorID of -1 counts as having no manor.
		ManaMetalModRoot root = Minecraft.func_71410_x().field_71439_g != null
				? MMM.getEntityNBT(Minecraft.func_71410_x().field_71439_g) : null;
		this.canSettings = root != null && root.carrer.manorID != -1;
	}
	
	@Override
	public void func_73864_a(int mouseX, int mouseY, int mouseButton)
	{
		super.func_73864_a(mouseX, mouseY, mouseButton);
	}
	
	@Override
	public void func_73863_a(int x, int y, float partialTicks)
	{
		super.func_73863_a(x, y, partialTicks);
	}

	@Override
	public void func_73866_w_()
	{
		super.func_73866_w_();
		int posX=(this.field_146294_l-this.xSize)/2;
		int posY=(this.field_146295_m-this.ySize)/2;
		
		buttonOK = new GuiButton(0,posX+34,posY+216,92,20,this.isEnter?MMM.getTranslateText("GuiManor.go"):MMM.getTranslateText("GuiManor.leave"));
		buttonSettings = new GuiButton(1, posX + 132, posY + 216, 92, 20, MMM.getTranslateText("GuiManor.set"));
		buttonGuild = new GuiButton(2, posX + 82, posY + 190, 92, 20, MMM.getTranslateText("GuiManor.guild"));
		
		this.field_146292_n.clear();
		this.field_146292_n.add(buttonOK);
		this.field_146292_n.add(buttonSettings);
		this.field_146292_n.add(buttonGuild);
		// field_146124_l is the enabled flag, so without a manor the settings button is shown
		// greyed out.
		buttonSettings.field_146124_l = this.canSettings;
	}
	
	public void func_146284_a(GuiButton button)
	{
		switch (button.field_146127_k)
		{
		case 0:
			// The payload is an empty object, so the action number alone carries the request, and
			// the screen closes right after sending.
			PacketHandlerMana.INSTANCE.sendToServer(new MessageManor(this.isEnter ? 1 : 2, new MessageManorObject()));
			Minecraft.func_71410_x().field_71439_g.func_71053_j();
			break;
		case 1:
			// The check is repeated here as well as in the button's enabled state.
			if (this.canSettings) {
				// This screen is passed as the settings screen's parent.
				Minecraft.func_71410_x().func_147108_a(new GuiManorSettings(this));
			}
			break;
		case 2:
			// A guild manor request is action 12, with only the guildManor flag set in an
			// otherwise default object.
			MessageManorObject guildRequest = new MessageManorObject();
			guildRequest.guildManor = true;
			PacketHandlerMana.INSTANCE.sendToServer(new MessageManor(12, guildRequest));
			Minecraft.func_71410_x().field_71439_g.func_71053_j();
			break;
		}
	}

	@Override
	public void drawGuiContainerForegroundLayer(int i, int j)
	{
		drawStringSuper(MMM.getTranslateText("GuiManor.title"), 82, 4, 94, 16777215);
	}

	@Override
	public void drawGuiContainerBackgroundLayer(float f, int i, int j)
	{
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		GL11.glEnable(GL11.GL_BLEND);
		GL11.glBlendFunc(GL11.GL_SRC_ALPHA,
				GL11.GL_ONE_MINUS_SRC_ALPHA);

		this.field_146297_k.func_110434_K().func_110577_a(texturebase1);
		this.func_73729_b(guiLeft, guiTop, 0, 0, this.xSize, this.ySize);
		
		GL11.glDisable(GL11.GL_BLEND);
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
	}
}
