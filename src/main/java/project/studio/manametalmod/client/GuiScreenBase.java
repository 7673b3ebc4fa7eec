/*
 * Base for screens without a container that lay out a centred panel the way a container screen
 * does. Subclasses pass the panel size, and func_73866_w_ turns it into guiLeft and guiTop on each
 * init. func_73863_a draws the screen background, then the drawGuiContainerBackgroundLayer hook in
 * screen coordinates, then the buttons, then drawGuiContainerForegroundLayer with the matrix moved
 * to the panel corner, so foreground code uses panel-relative positions. Hit tests, tooltips, item
 * drawing, centred text, sounds and text box parsing are shared helpers.
 */
package project.studio.manametalmod.client;

import java.util.Arrays;

import net.minecraft.client.Minecraft;
import net.minecraft.client.audio.PositionedSoundRecord;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

import project.studio.manametalmod.MMM;
import project.studio.manametalmod.tooltip.ToolTipM3;

public class GuiScreenBase extends GuiScreen
{

	public int xSize = 0;
	public int ySize = 0;

	public int guiLeft = 0;
	public int guiTop = 0;

	boolean doef = true;
	public int data0 = 0;

	/**
	 * The second argument becomes the panel height.
	 */
	public GuiScreenBase(int xsize, int zsize)
	{
		xSize = xsize;
		ySize = zsize;
	}
	
	public void playSound(String name,float pitch)
    {
        Minecraft.func_71410_x().func_147118_V().func_147682_a(PositionedSoundRecord.func_147674_a(new ResourceLocation(name), pitch));
    }
	
	public void playSoundButton() {
		Minecraft.func_71410_x().func_147118_V().func_147682_a(PositionedSoundRecord.func_147674_a(new ResourceLocation("gui.button.press"), 1.0F));
	}
	
	public void renderItem(ItemStack item, int x,int z)
	{
		field_146296_j.func_82406_b(this.field_146289_q, this.field_146297_k.func_110434_K(), item, x, z); 
		field_146296_j.func_77021_b(this.field_146289_q, this.field_146297_k.func_110434_K(), item, x, z);
	}
	//显示文本
	public void drawStringSuper(String text, int x, int z,int width, int color)
	{
		// The translated text is measured and centred within width. For example, width 100 and
		// text width 40 give xpos 30.
		int xpos = (width - this.field_146289_q.func_78256_a(MMM.getTranslateText(text))) / 2;
		this.field_146289_q.func_78276_b(MMM.getTranslateText(text), x+xpos, z, color);
	}
	public void drawItem(ItemStack item, int x, int y, int mouseX, int mouseZ)
	{
		// The tooltip shows only while the mouse is inside the 16 by 16 item box, and a null stack
		// draws nothing.
		if(isMouseBox(mouseX, mouseZ, x, y, 16, 16))
			func_146285_a(item,mouseX,mouseZ);
	}
	//显示TOOLTIP字符***取得是文本所以文本内可以有MMM.getTranslateText***
	public boolean DrawTooltipScreenBase(int mouseX, int mouseY, int X, int Y, int sizeX, int sizeY, String... texts)
	{
		int posX = (field_146294_l - xSize) / 2;
		int posY = (field_146295_m - ySize) / 2;

		if(isMouseBox(mouseX,mouseY,X,Y,sizeX,sizeY))
		{
			// Each string is one tooltip line, shown as given. The return value tells whether the
			// tooltip was drawn.
			this.drawHoveringText(Arrays.asList(texts), mouseX, mouseY, field_146289_q);
			return true;
		}
		return false;
	}
	protected boolean func_146978_c(int mouseX, int mouseY, int X, int Y, int sizeX, int sizeY)
	{
		int left = guiLeft;
		int top = guiTop;
		sizeX -= left;
		sizeY -= top;
		return ((sizeX >= mouseX-1) && (sizeX < mouseX + X+1) && (sizeY >= mouseY-1) && (sizeY < mouseY + Y+1));
	}
	public boolean isMouseBox(int mouseX, int mouseY, int X, int Y, int sizeX, int sizeY)
	{
		// Recomputes the panel corner from the current screen size instead of reading guiLeft and
		// guiTop. The box edges are exclusive.
		int posX = (this.field_146294_l - this.xSize) / 2;
		int posY = (this.field_146295_m - this.ySize) / 2;

		if((mouseX > posX + X && mouseX < posX + X + sizeX)&&(mouseY > posY + Y && mouseY < posY + Y + sizeY))
		{
			return true;
		}
		return false;
	}
	public int getIntegerFromTextBox(GuiTextField box)
	{
		try
		{
			int data = Integer.parseInt(box.func_146179_b().trim());
			return data;
		}
		catch(NumberFormatException e)
		{
			// Unparseable or empty text prints a stack trace and returns 0.
			e.printStackTrace();
		}
		return 0;
	}
	protected void drawHorizontalLines(int x1, int x2, int y1, int color)
    {
		// The ends are swapped so x1 is the smaller, and the fill covers x1 through x2 inclusive
		// at one pixel high.
		if(x2 < x1)
		{
			int i1 = x1;
			x1 = x2;
			x2 = i1;
		}

        Gui.func_73734_a(x1, y1, x2 + 1, y1 + 1, color);
    }
	/**
	 * Empty hooks for subclasses. The background one draws in screen coordinates and the
	 * foreground one in panel coordinates.
	 */
	public void drawGuiContainerBackgroundLayer(float partialTicks, int mouseX, int mouseY) {}
	public void drawGuiContainerForegroundLayer(int mouseX, int mouseY) {}

	public boolean func_73868_f()
    {
        return false;
    }
	public void func_73866_w_()
    {
        super.func_73866_w_();
        // Recomputed on every init, so the panel stays centred after a resize.
        this.guiLeft = (this.field_146294_l - this.xSize) / 2;
        this.guiTop = (this.field_146295_m - this.ySize) / 2;

    }
	@Override
	public void func_73863_a(final int mouseX, final int mouseY, final float partialTicks)
	{
		this.func_146276_q_();//背景

		int left = this.guiLeft;
		int top = this.guiTop;
		this.drawGuiContainerBackgroundLayer(partialTicks, mouseX, mouseY);
		
		GL11.glDisable(GL12.GL_RESCALE_NORMAL);
		RenderHelper.func_74518_a();
		GL11.glDisable(GL11.GL_LIGHTING);
		GL11.glDisable(GL11.GL_DEPTH_TEST);

		super.func_73863_a(mouseX, mouseY, partialTicks);
		RenderHelper.func_74520_c();
		GL11.glPushMatrix();
		GL11.glTranslatef(left, top, 0.0F);
		GL11.glColor4f(1.0F,1.0F,1.0F,1.0F);
		GL11.glEnable(GL12.GL_RESCALE_NORMAL);
		GL11.glEnable(GL11.GL_BLEND);
		GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);//添加颜色使用彩色
		
		short short1 = 240;
		short short2 = 240;
		OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, short1 / 1.0F, short2 / 1.0F);
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		
		GL11.glDisable(GL11.GL_LIGHTING);

		this.drawGuiContainerForegroundLayer(mouseX, mouseY);
		GL11.glEnable(GL11.GL_LIGHTING);
		// This pop undoes the earlier push and translation, so later drawing is back in screen
		// coordinates.
		GL11.glPopMatrix();
	}
	
    protected void func_146285_a(ItemStack items, int posX, int posY) {
        if(items == null)
        {
        	return;
        }
        ToolTipM3.renderToolTip(items,posX,posY,this);
    }
    protected void func_73869_a(char character, int keyCode)
    {
        // Escape (LWJGL key code 1) or the key bound in options closes the screen. Every other key
        // is ignored, because super is not called.
        if (keyCode == 1 || keyCode == field_146297_k.field_71474_y.field_151445_Q.func_151463_i())
        {
        	field_146297_k.func_147108_a((GuiScreen)null);
        	field_146297_k.func_71381_h();
        }
    }
}
