/*
 * Shows a square grid of item icons, each with its own metadata, on the right page of a two-page
 * book, plus translated text and three buttons on the left. The item and metadata arrays are
 * parallel and read row by row, so a cell's damage value comes from the same index as its item in
 * both drawing and tooltips. The multiblock passed to the constructor supplies the schematic that
 * button 6520 puts into the static EventWorldRender projection state and BlueprintSelection.
 * Button 6521 clears it.
 */
package project.studio.manametalmod.book1;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.item.Item;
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

public class GuiBookMultiBlockMetaData extends IBookPageBase {

	public String Text1;
	boolean next = false;
	GuiScreen nextpage;
	boolean back = false;
	GuiScreen backpage;
	/**
	 * Cells are row-major: entry c*size+d is row c, column d. Both this array and metadata need at
	 * least size*size entries.
	 */
	Item[] blocks;
	/**
	 * Damage values, paired by index with blocks.
	 */
	int[] metadata;
	int size = 9;
	int x = 214;
	int y = 17;
	
	public static final ResourceLocation Textures1 = new ResourceLocation("manametalmod:textures/gui/book/NewBookGUI2.png");
	public static final ResourceLocation Textures2 = new ResourceLocation("manametalmod:textures/gui/book/NewBookGUIMultiBlock.png");
	public MultipleBlock tlmb = null;
	/**
	 * Records this page as BookLibrary.lastPage. The size picks the grid origin, and sizes outside
	 * 2 to 9 keep x 214 and y 17.
	 */
	public GuiBookMultiBlockMetaData(String text1, Item[] datatemp,int size, int[] metatata,MultipleBlock tlmb) {
		super(450, 256);
		this.xSize = 450;
		this.ySize = 256;
		Text1 = text1;
		blocks = datatemp;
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
		// Example: a 9 grid puts column 8 at 218+8*19=370, so the icons end at 386.
		case 9:
			this.x=218;
			this.y=25;
			break;
		}
		metadata=metatata;
		this.tlmb = tlmb;
		this.pageButtonOffset = 27;
		this.pageButtonOffsetHome = -2;
	}
	@SuppressWarnings("unchecked")
	@Override
	public void func_73866_w_() {
		super.func_73866_w_();
		int posX = (this.field_146294_l - this.xSize) / 2;
		int posY = (this.field_146295_m - this.ySize) / 2;
		
		// Ids 6520 and 6521 are handled below. Id 6522 only gets the hover hint that the render
		// method draws at the same offset.
		this.field_146292_n.add(new ManaButton(6520, posX + 29, posY + 154, 56, 20, MMM.getTranslateText("GuiBookMultiBlock.projection"),15));
		this.field_146292_n.add(new ManaButton(6521, posX + 29, posY + 176, 56, 20, MMM.getTranslateText("GuiBookMultiBlock.remove_projection"),15));
		this.field_146292_n.add(new ManaButton(6522, posX + 29, posY + 198, 56, 20, MMM.getTranslateText("GuiBookMultiBlock.needblocks"),15));
		initGuiBookmark(this);
	}

	@Override
	public void func_146284_a(GuiButton button)
    {
		 if (button.field_146127_k == 6520) {

			 // Order matters: the fake world reads the schematic assigned just before it, and the
			 // dimension id comes from the player's current world.
			 EventWorldRender.selectSchematicBook = this.tlmb.getSchematic();
			 EventWorldRender.worldfake = new WorldFake(EventWorldRender.selectSchematicBook);
			 EventWorldRender.lockBookPos = true;
			 EventWorldRender.isFixedPos = false;
			 EventWorldRender.worldid = MMM.getDimensionID(field_146297_k.field_71439_g.field_70170_p);
			 MMM.addMessage(field_146297_k.field_71439_g, MMM.getTranslateText("MMM.info.GuiBookMultiBlock.projection"));
			 // The screen closes before the selection is stored under the multiblock's name.
			 this.field_146297_k.field_71439_g.func_71053_j();
			 BlueprintSelection.remember(EventWorldRender.selectSchematicBook, tlmb.name);
		 }
		 if (button.field_146127_k == 6521) {
			 // Undoes the projection flags and the selection, while worldfake and worldid keep
			 // their last values.
			 EventWorldRender.selectSchematicBook = null;
			 EventWorldRender.isFixedPos = false;
			 EventWorldRender.lockBookPos = false;
			 BlueprintSelection.clear();
		 }
		// All buttons also reach the superclass handler.
		super.func_146284_a(button);
    }
	    
	@Override
	public void drawGuiContainerBackgroundLayer(float partialTicks, int mouseX, int mouseY) {
	
	// Two textures side by side, 194 plus 256 pixels, fill the 450 pixel width.
	GL11.glColor4f(1.0F, 1.0F, 1.0F,1.0F);
	this.field_146297_k.func_110434_K().func_110577_a(this.Textures1);
	this.func_73729_b(this.guiLeft, this.guiTop, 0, 0,  194, 256);
	
	this.field_146297_k.func_110434_K().func_110577_a(this.Textures2);
	this.func_73729_b(this.guiLeft+194, this.guiTop, 0, 0,  256, 256);
		
}
	@Override
	public void drawGuiContainerForegroundLayer(int mouseX, int mouseY) 
	{
		// The text is drawn only if Text1.1 translates, and it wraps at 152 pixels.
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
        // Items draw at z 100 so they sit above the page, then z returns to 0.
        this.field_146296_j.field_77023_b = 100.0F;
        // There is no exception guard here, so an array shorter than size*size throws out of the
        // render call.
        if (blocks != null)
		{
			int e = 0;
			for(int c=0; c<size; c++)
			{
				for(int d=0; d<size; d++)
				{
					// A null item leaves its cell blank but still advances the index, which keeps
					// later cells in place.
					if(blocks[e] != null)this.field_146296_j.func_82406_b(this.field_146289_q, this.field_146297_k.func_110434_K(), new ItemStack(blocks[e],1,metadata[e]), 19*d+x, 19*c+y);
					e++;
				}
			}
		}
        
        this.field_146296_j.field_77023_b = 0.0F;
		 GL11.glPopMatrix();
	    GL11.glEnable(GL11.GL_LIGHTING);
	    GL11.glEnable(GL11.GL_DEPTH_TEST);
	    RenderHelper.func_74519_b();
	}
	@Override
	public void func_73863_a(int mouseX, int mouseY, float partialTicks)
	{
		// Drawn first so that the tooltips below land on top.
		super.func_73863_a(mouseX, mouseY, partialTicks);
		
		if (blocks != null)
		{
			int e = 0;
			for(int c=0; c<size; c++)
			{
				for(int d=0; d<size; d++)
				{
					// Each 19 pixel cell has a 16 pixel hit box. The first hovered cell returns,
					// so the button hint is skipped.
					if(blocks[e] != null && this.func_146978_c(19*d+x, 19*c+y, 16, 16, mouseX, mouseY)){
						this.func_146285_a(new ItemStack(blocks[e],1,metadata[e]), mouseX, mouseY);
						return;
					}
					e++;
				}
			}
		}
		// Hover area of the third button, which shows its hint text.
		if (this.func_146978_c(29,198, 56, 20, mouseX, mouseY)) {
			drawHoveringText(BookPageHelp.MBAnalysisTexts, mouseX, mouseY, this.field_146289_q);
		}
	}
	
	
}
