/*
 * Client-only screen that lets a player manage one airship entity through four buttons: auto-dock,
 * disassemble, inspect and done. The layout is built in init, and the enabled state of the first
 * two buttons is refreshed from the airship every client tick. A click sends the matching request
 * through AirshipNetwork and closes the screen. The screen also closes itself once the airship is
 * dead or no longer in the client's world.
 */
package project.studio.manametalmod.airship;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.StatCollector;

import org.lwjgl.opengl.GL11;

import project.studio.manametalmod.MMM;
import project.studio.manametalmod.client.GuiScreenBase;
import project.studio.manametalmod.manor.GuiManorEnter;

@SideOnly(Side.CLIENT)
public final class GuiAirshipManagement extends GuiScreenBase 
{
    private final EntityAirship airship;
    private GuiButton autoDockButton;
    private GuiButton disassembleButton;
	private static final ResourceLocation Textures = new ResourceLocation("manametalmod:textures/gui/GuiManorEnter.png");
    public GuiAirshipManagement(EntityAirship airship) 
    {
        // Fixes the panel at 256 by 256; the centring in init and the background blit both rely on
        // this size.
        super(256,256);
        this.airship = airship;
    }

    @Override
    public void func_73866_w_() 
    {
        super.func_73866_w_();
    	// Centres the panel: on a 480-wide screen, guiLeft is (480 - 256) / 2 = 112.
    	guiLeft = (field_146294_l - xSize) / 2;
    	guiTop = (field_146295_m - ySize) / 2;
        // Clearing first keeps buttons from doubling when init runs again, for example after a
        // window resize.
        field_146292_n.clear();
        this.autoDockButton = new GuiButton(0, guiLeft + 55, guiTop + 54, 148, 20,MMM.getTranslateText("GuiAirshipManagement.autoDock"));
        this.disassembleButton = new GuiButton(1, guiLeft + 55, guiTop + 76, 148, 20,MMM.getTranslateText("GuiAirshipManagement.disassemble"));
        field_146292_n.add(this.autoDockButton);
        field_146292_n.add(disassembleButton);
        field_146292_n.add(new GuiButton(2, guiLeft + 55, guiTop + 98, 148, 20,MMM.getTranslateText("GuiAirshipManagement.inspect")));
        field_146292_n.add(new GuiButton(3, guiLeft + 55, guiTop + 120, 148, 20,MMM.getTranslateText("gui.done")));
        // Sets the starting enabled state so the first frame already matches the airship.
        refreshButtons();
    }

    @Override
    public void func_73876_c() 
    {
        super.func_73876_c();
        // Closes the screen when the airship is missing, dead or in a different world from the
        // client's, before refreshButtons reads it.
        if (airship == null || airship.field_70128_L || field_146297_k.field_71441_e != airship.field_70170_p) 
        {
            field_146297_k.func_147108_a(null);
            return;
        }
        refreshButtons();
    }

    private void refreshButtons() 
    {
        if (autoDockButton != null) 
        {
            // Auto-dock can't be requested again while it is already running.
            autoDockButton.field_146124_l = !airship.isAutoDocking();
        }
        if (disassembleButton != null) 
        {
            // Disassemble is enabled only while the airship reports it is ready.
            disassembleButton.field_146124_l = airship.isReadyForDisassembly();
        }
    }

    @Override
    protected void func_146284_a(GuiButton button) 
    {
        // Disabled buttons and a missing or dead airship send nothing.
        if (!button.field_146124_l || airship == null || airship.field_70128_L) return;
        if (button.field_146127_k == 0) AirshipNetwork.requestAutoDock(airship);
        if (button.field_146127_k == 1) AirshipNetwork.requestDisassemble(airship);
        if (button.field_146127_k == 2) AirshipNetwork.requestInspect(airship);
        // Every button id here is 0 to 3, so each click, done included, closes the screen after
        // any request is sent.
        if (button.field_146127_k >= 0) field_146297_k.func_147108_a(null);
    }

    @Override
    public void drawGuiContainerForegroundLayer(int mouseX, int mouseY) 
    {
        drawStringSuper(MMM.getTranslateText("GuiAirshipManagement.title"), 0, 5, 256, 0xffffff);
        // An empty owner name is shown as a dash.
        String owner = airship.getOwner().length() > 0 ? airship.getOwner() : "-";
        this.drawStringSuper(StatCollector.func_74837_a("GuiAirshipManagement.summary", new Object[] 
        		{
                owner,
                Integer.valueOf(airship.getStructure().getBlockCount())
                }),0, 29, 256, 0xc8c8c8);
        if(airship.isAutoDocking())
        {
            this.drawStringSuper(MMM.getTranslateText("GuiAirshipManagement.docking"),0, 42, 256,0xffd966);
        }
    }

    @Override
    public void drawGuiContainerBackgroundLayer(float partialTicks, int mouseX, int mouseY) 
    {
        // Resets the colour and turns on alpha blending so the manor-entry texture draws with its
        // transparency, then restores both for later drawing.
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        field_146297_k.func_110434_K().func_110577_a(GuiManorEnter.texturebase1);
        func_73729_b(guiLeft, guiTop, 0, 0, xSize, ySize);
        GL11.glDisable(GL11.GL_BLEND);
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
    }

    @Override
    public boolean func_73868_f() 
    {
        // Returning false keeps the game running while this screen is open.
        return false;
    }

}
