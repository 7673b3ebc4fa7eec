/*
 * Draws a two-page book screen whose right page holds a square grid of block icons, read row by
 * row from a flat array, with a tooltip for the hovered block, and whose left page holds
 * translated text and three buttons. Button 6520 copies the schematic of the public tlmb field
 * into the static EventWorldRender state so it is drawn as an in-world projection, closes the
 * screen and records the choice in BlueprintSelection. Button 6521 clears that state. Neither
 * constructor sets tlmb, so it must be assigned before the projection button is pressed.
 */
package project.studio.manametalmod.book1;

import net.minecraft.block.Block;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.StatCollector;

import org.lwjgl.opengl.GL11;

import project.studio.manametalmod.MMM;
import project.studio.manametalmod.blueprint.BlueprintSelection;
import project.studio.manametalmod.blueprint.EventWorldRender;
import project.studio.manametalmod.blueprint.WorldFake;
import project.studio.manametalmod.client.ManaButton;
import project.studio.manametalmod.multipleBlock.MultipleBlock;

public class GuiBookMultiBlock extends IBookPageBase {

	public String Text1;
	boolean next = false;
	GuiScreen nextpage;
	boolean back = false;
	GuiScreen backpage;
	/**
	 * Cells are in row-major order: row c, column d is index c*size+d, so the array needs at least
	 * size*size entries.
	 */
	Block[] blocks;
	/**
	 * These are field defaults. The first constructor overwrites all three, and the sized
	 * constructor keeps x 214 and y 17 for any size outside 2 to 9.
	 */
	int size = 9;
	int x = 214;
	int y = 17;
	public static final ResourceLocation Textures1 = new ResourceLocation("manametalmod:textures/gui/book/NewBookGUI2.png");
	public static final ResourceLocation Textures2 = new ResourceLocation("manametalmod:textures/gui/book/NewBookGUIMultiBlock.png");
	/**
	 * Supplies the schematic used by the projection button.
	 */
	public MultipleBlock tlmb = null;

	/**
	 * Builds a fixed 9 by 9 grid and records this page as BookLibrary.lastPage.
	 */
	public GuiBookMultiBlock(String text1, Block[] item) {
		super(450, 256);
		this.xSize = 450;
		this.ySize = 256;
		Text1 = text1;
		blocks = item;
		BookLibrary.lastPage = this;
		size = 9;
		x = 218;
		y = 25;
		this.pageButtonOffset = 27;
		this.pageButtonOffsetHome = -2;
	}
	public GuiBookMultiBlock(String text1, Block[] item,int size) {
		super(450, 256);
		this.xSize = 450;
		this.ySize = 256;
		Text1 = text1;
		blocks = item;
		BookLibrary.lastPage = this;
		this.size=size;
		// Grid origin shifts so smaller grids stay centered on the page
		switch(this.size)
		{
		case 2:
		case 3:
			this.x=275;
			this.y=82;
			break;
		// Example: a 5 grid starts at 256 and its last cell ends at 256+4*19+16=348, a span
		// centred on 302, as is the 9 grid running from 218 to 386.
		case 4:
		case 5:
			this.x=256;
			this.y=63;
			break;
		case 6:
		case 7:
			this.x=237;
			this.y=44;
			break;
		case 8:
		case 9:
			this.x=218;
			this.y=25;
			break;
		}
		
		this.pageButtonOffset = 27;
		this.pageButtonOffsetHome = -2;
	}
	@SuppressWarnings("unchecked")
	@Override
	public void func_73866_w_() {
		super.func_73866_w_();
		int posX = (this.field_146294_l - this.xSize) / 2;
		int posY = (this.field_146295_m - this.ySize) / 2;
		
		// The buttons sit 22 pixels apart on the left page. Id 6522 has no branch in this class's
		// action handler; its hint text is drawn by the render method instead.
		this.field_146292_n.add(new ManaButton(6520, posX + 29, posY + 154, 56, 20, MMM.getTranslateText("GuiBookMultiBlock.projection"),15));
		this.field_146292_n.add(new ManaButton(6521, posX + 29, posY + 176, 56, 20, MMM.getTranslateText("GuiBookMultiBlock.remove_projection"),15));
		this.field_146292_n.add(new ManaButton(6522, posX + 29, posY + 198, 56, 20, MMM.getTranslateText("GuiBookMultiBlock.needblocks"),15));
		initGuiBookmark(this);
	}

	@Override
	public void func_73863_a(int mouseX, int mouseY, float partialTicks)
	{
		// The superclass draws first so that the tooltips below appear on top.
		super.func_73863_a(mouseX, mouseY, partialTicks);
		
		if (blocks != null)
		{
			int e = 0;
			for(int c=0; c<size; c++)
			{
				for(int d=0; d<size; d++)
				{
					// The hit box is the 16 pixel icon on a 19 pixel pitch, so the 3 pixel gaps
					// show nothing. Returning after the first tooltip also skips the button hint
					// below.
					if(blocks[e] != null && this.func_146978_c(19*d+x, 19*c+y, 16, 16, mouseX, mouseY)){
						this.func_146285_a(new ItemStack(blocks[e],1), mouseX, mouseY);
						return;
					}
					e++;
				}
			}
		}
		// This region matches the third button's offset from the page corner and shows its hint
		// text.
		if (this.func_146978_c(29,198, 56, 20, mouseX, mouseY)) {
			drawHoveringText(BookPageHelp.MBAnalysisTexts, mouseX, mouseY, this.field_146289_q);
		}
	}
	
	@Override
	public void func_146284_a(GuiButton button)
    {
		 if (button.field_146127_k == 6520) {

		 	// The fake world is built from the schematic stored on the line before, so these steps
		 	// must stay in this order. The dimension id is taken from the player's current world.
		 	EventWorldRender.selectSchematicBook = this.tlmb.getSchematic();
		 	EventWorldRender.worldfake = new WorldFake(EventWorldRender.selectSchematicBook);
		 	EventWorldRender.lockBookPos = true;
		 	EventWorldRender.isFixedPos = false;
		 	EventWorldRender.worldid = MMM.getDimensionID(field_146297_k.field_71439_g.field_70170_p);
		 	MMM.addMessage(field_146297_k.field_71439_g, MMM.getTranslateText("MMM.info.GuiBookMultiBlock.projection"));
		 	// Closes the screen before the selection is remembered under tlmb.name.
		 	this.field_146297_k.field_71439_g.func_71053_j();
		 	BlueprintSelection.remember(EventWorldRender.selectSchematicBook, tlmb.name);
		 }
		 if (button.field_146127_k == 6521) {
		 	// Resets the static fields that the projection branch set, leaving worldfake and
		 	// worldid as they were, and empties BlueprintSelection.
		 	EventWorldRender.selectSchematicBook = null;
		 	EventWorldRender.isFixedPos = false;
		 	EventWorldRender.lockBookPos = false;
		 	BlueprintSelection.clear();
		 }
		// Every button, these two included, is also passed to the superclass handler.
		super.func_146284_a(button);
    }
	    
	@Override
	public void drawGuiContainerBackgroundLayer(float partialTicks, int mouseX, int mouseY) {
	
	// The left page is 194 pixels from the first texture and the right page is 256 from the
	// second, together making the 450 pixel width.
	GL11.glColor4f(1.0F, 1.0F, 1.0F,1.0F);
	this.field_146297_k.func_110434_K().func_110577_a(this.Textures1);
	this.func_73729_b(this.guiLeft, this.guiTop, 0, 0,  194, 256);
	
	this.field_146297_k.func_110434_K().func_110577_a(this.Textures2);
	this.func_73729_b(this.guiLeft+194, this.guiTop, 0, 0,  256, 256);
		
}
	@Override
	public void drawGuiContainerForegroundLayer(int mouseX, int mouseY) 
	{
		// The description is drawn only when the key Text1.1 has a translation, and it wraps at
		// 152 pixels.
		if(MMM.canTranslate(Text1 + ".1")){
			this.field_146289_q.func_78279_b(StatCollector.func_74838_a(Text1 + ".1"), 29,
					26, 152, 0);
		}
		this.drawStringSuper(StatCollector.func_74838_a("Gui.GuiManaBookMultiBlock"),260,
				205, 82, 0);
		
		GL11.glPushMatrix();
        RenderHelper.func_74520_c();
        GL11.glDisable(GL11.GL_LIGHTING);
        GL11.glEnable('\u803a');
        GL11.glEnable(GL11.GL_COLOR_MATERIAL);
        GL11.glEnable(GL11.GL_LIGHTING);
        // The raised z level keeps the items above the page texture; it is reset to 0 after the
        // grid.
        this.field_146296_j.field_77023_b = 100.0F;
        // An exception here, such as an index past the end of blocks, stops the grid at that cell
        // and is dropped. The z level and GL state below are still reset.
        try {
			int e = 0;
			if (blocks != null)
			for(int c=0; c<size; c++)
			{
				for(int d=0; d<size; d++)
				{
					if(blocks[e] != null)this.field_146296_j.func_82406_b(this.field_146289_q, this.field_146297_k.func_110434_K(), new ItemStack(blocks[e],1), 19*d+x, 19*c+y);
					e++;
				}
			}
        } catch (Exception ex) {
            ;
        }
        this.field_146296_j.field_77023_b = 0.0F;
		 GL11.glPopMatrix();
	    GL11.glEnable(GL11.GL_LIGHTING);
	    GL11.glEnable(GL11.GL_DEPTH_TEST);
	    RenderHelper.func_74519_b();
	}
	
	
}
