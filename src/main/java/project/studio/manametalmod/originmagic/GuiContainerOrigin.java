/*
 * Base client screen for the origin magic machines, with public helpers for an animated energy
 * bar, centered translated text and mouse-over tooltips. Every position passed in is relative to
 * the top left of the centered GUI, found as half the free space in width and height. textureV
 * picks the bar's texture row and moves on once per screen update. The background layer is left
 * empty here.
 */
package project.studio.manametalmod.originmagic;

import java.util.Arrays;

import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.inventory.Container;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.StatCollector;

import org.lwjgl.opengl.GL11;

import project.studio.manametalmod.MMM;

public class GuiContainerOrigin extends GuiContainer
{

    /**
     * Cycles through 146, 150, ... 238 and back to 146, 24 rows in all, advanced by func_73876_c.
     */
    public int textureV = 146;
    public static final ResourceLocation Textures = new ResourceLocation(
            "manametalmod:textures/gui/GuiMysteriousEnergyGenerator.png");

    public GuiContainerOrigin(Container container)
    {
        super(container);
    }

    @Override
    public void func_73876_c()
    {
        super.func_73876_c();
        textureV += 4;
        // 146 + 23 * 4 = 238 is the last row used; the next step gives 242, which is above 239 and
        // wraps.
        if (textureV > 239)
        {
            textureV = 146;
        }
    }

    @Override
    public void func_146976_a(float partialTicks, int mouseX, int mouseY)
    {

    }

    public void drawEnergy(int x, int y, int width, float mana, float manamax)
    {
        // Nothing is drawn at zero or negative mana.
        if (mana > 0)
        {
            this.field_146297_k.func_110434_K().func_110577_a(Textures);
            int k = (this.field_146294_l - this.field_146999_f) / 2;
            int l = (this.field_146295_m - this.field_147000_g) / 2;
            int size = 0;

            // The bar's width is width scaled by the fill fraction: width 100, mana 30 and manamax
            // 120 give 0.25 and a 25 pixel bar, 13 high, cut from texture column 0 at row
            // textureV.
            float data = (mana / manamax);

            size = (int) ((width * data));

            GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
            this.func_73729_b(k + x, l + y, 0, textureV, size, 13);
        }
    }

    public void drawStringSuper(String text, int x, int z, int width, int RGB)
    {
        // Centers the translated text within width: for width 100 and text 40 wide it starts 30
        // pixels right of x; text wider than width starts left of x.
        int xpos = (width - this.field_146289_q.func_78256_a(MMM.getTranslateText(text))) / 2;
        field_146289_q.func_78276_b(MMM.getTranslateText(text), x + xpos, z, RGB);
    }

    /**
     * 绘制弹框，如果开启返回true
     */
    public boolean DrawTooltipScreen(int mouseX, int mouseY, int X, int Y, int W, int H, String[] name)
    {
        boolean con_Chargebox = false;
        int posX = (field_146294_l - field_146999_f) / 2;
        int posY = (field_146295_m - field_147000_g) / 2;
        // The strict comparisons leave the box's edge pixels outside the hover area.
        if (mouseX > posX + X && mouseX < posX + X + W && mouseY > posY + Y && mouseY < posY + Y + H)
        {
            con_Chargebox = true;
            RenderTooltip(mouseX, mouseY, name);
        }
        return con_Chargebox;
    }

    /**
     * 绘制弹框详细
     */
    public void RenderTooltip(int x, int y, String[] tooltip)
    {
        this.drawHoveringText(Arrays.asList(tooltip), x, y, this.field_146289_q);
    }

    public boolean isMouseBox(int mouseX, int mouseY, int X, int Y, int sizeX, int sizeY)
    {
        int posX = (field_146294_l - field_146999_f) / 2;
        int posY = (field_146295_m - field_147000_g) / 2;
        // The same hit test as DrawTooltipScreen, but nothing is drawn.
        return mouseX > posX + X && mouseX < posX + X + sizeX && mouseY > posY + Y && mouseY < posY + Y + sizeY;
    }

    public void drawEnergyToolTIP(int mouseX, int mouseY, int x, int y, int width, int mana, int manamax)
    {
        int posX = (field_146294_l - field_146999_f) / 2;
        int posY = (field_146295_m - field_147000_g) / 2;
        // The hover height is fixed at 13 to match the bar drawn by drawEnergy.
        if (mouseX > posX + x && mouseX < posX + x + width && mouseY > posY + y && mouseY < posY + y + 13)
        {
            // The first line is the localized label and the second the raw numbers, for example
            // "30 / 120".
            String[] text =
            { StatCollector.func_74838_a("MMM.info.MysteriousEnergy"), "" + mana + " / " + manamax };
            RenderTooltip(mouseX, mouseY, text);
        }
    }
}
