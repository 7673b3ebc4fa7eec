/*
 * Shows an Origin Crystal recipe across two book pages. The constructor finds the first registered
 * OriginCrystalRecipe whose output matches the target stack and keeps copies of its ingredient
 * array and output stack. The foreground pass draws the text, the label, the output and up to two
 * rows of ingredients, and the screen pass adds tooltips at the same positions. With no matching
 * recipe both fields stay null, and only the text and label are drawn.
 */
package project.studio.manametalmod.book1;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.StatCollector;

import org.lwjgl.opengl.GL11;

import project.studio.manametalmod.MMM;
import project.studio.manametalmod.originmagic.OriginCrystalRecipe;

public class GuiBookOriginCrystalCraft extends IBookPageBase{
	public String Text1;
	/**
	 * Ingredients in recipe order; the first five fill the top row.
	 */
	ItemStack[] Item;
	ItemStack out;
	public static final ResourceLocation Textures1 = new ResourceLocation("manametalmod:textures/gui/book/NewBookGUI0.png");
	public static final ResourceLocation Textures2 = new ResourceLocation("manametalmod:textures/gui/book/GuiBookOriginCrystalCraft.png");
	public static final ResourceLocation Textures3 = new ResourceLocation("manametalmod:textures/gui/book/button.png");
	
	public GuiBookOriginCrystalCraft(String text1, ItemStack target) {
		super(388, 256);
		this.xSize = 388;
		this.ySize = 256;
		Text1 = text1;
		BookLibrary.lastPage = this;
		// The loop stops at the first match, so if several recipes share an equal output only the
		// earliest is shown.
		for(int s=0;s<OriginCrystalRecipe.recipes.size();s++){
			OriginCrystalRecipe dark = OriginCrystalRecipe.recipes.get(s);
			if(MMM.isItemStackEqual(dark.output, target)){
				// The array is cloned and the stack copied, so the page holds neither the recipe's
				// own array nor its output stack.
				this.Item = dark.ingredients.clone();
				this.out = dark.output.func_77946_l();
				break;
			}
		}
	}
	
	@Override
	public void func_73866_w_() {
		super.func_73866_w_();
		initGuiBookmark(this);
	}

	@Override
	public void drawGuiContainerBackgroundLayer(float partialTicks, int mouseX, int mouseY) 
	{
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        this.field_146297_k.func_110434_K().func_110577_a(Textures1);
        this.func_73729_b(guiLeft, guiTop, 0, 0, 194, 256);
        
        this.field_146297_k.func_110434_K().func_110577_a(Textures2);
        // Both pages are 194 pixels wide, matching the 388 pixel page size.
        this.func_73729_b(guiLeft+194, guiTop, 0, 0, 194, 256);

	}
	
	@Override
	public  void renderItem(ItemStack item,int x,int z){
		// Draws the icon and then its overlay, such as the stack count.
		GuiScreen.field_146296_j.func_82406_b(this.field_146289_q, this.field_146297_k.func_110434_K(), item,x,z);
        GuiScreen.field_146296_j.func_77021_b(this.field_146289_q, this.field_146297_k.func_110434_K(), item, x,z);
	}
	
	@Override
	public void drawGuiContainerForegroundLayer(int mouseX, int mouseY) 
	{
		// The description wraps at 152 pixels and is drawn without a translation check.
		this.field_146289_q.func_78279_b(StatCollector.func_74838_a(Text1+".1"), 29,26,152,0);
		drawStringSuper(StatCollector.func_74838_a("container.OriginCrystalCore"),251,183,80,0);
		if(out != null)
		renderItem(out,282,132);
		// First five ingredients on the upper row, the rest on the lower row
		if(Item != null){
			for(int s=0;s<Item.length;s++){
				if(s > 4){
					// Example: index 7 lands at x 233+25*2=283 on the y 71 row, and index 3 lands
					// at x 308 on the y 48 row.
					renderItem(Item[s],233+25*(s-5),71);
				}else{
					renderItem(Item[s],233+25*s,48);
				}
			}
		}
	}
	@Override
	public void func_73863_a(int mouseX, int mouseY, float partialTicks)
	{
		super.func_73863_a(mouseX, mouseY, partialTicks);
		// The tooltips use the same 16 pixel boxes as the icons, and there is no early return
		// here.
		if(out != null){
			if(this.func_146978_c(282,132, 16, 16, mouseX, mouseY)){
				this.func_146285_a(out, mouseX, mouseY);
			}
		}
		if(Item != null){
			for(int s=0;s<Item.length;s++){
				if(s > 4){
					if(func_146978_c(233+25*(s-5),71, 16, 16, mouseX, mouseY)){
						func_146285_a(Item[s], mouseX, mouseY);
					}
				}else{
					if(func_146978_c(233+25*s,48, 16, 16, mouseX, mouseY)){
						func_146285_a(Item[s], mouseX, mouseY);
					}
				}
	        }
		}

	}
}
