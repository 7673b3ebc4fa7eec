/*
 * Base container screen that keeps a list of extra item stacks drawn at fixed positions and shows
 * their tooltips on hover. It also offers helpers for centred translated text, rectangular hover
 * tests and plain-text tooltips. Subclasses queue stacks with addRenderItems, then call drawItem
 * and drawItemTip from their own drawing code; nothing here removes entries from the list. Hover
 * tests measure from the panel's top-left corner, found by centring the panel size on the screen,
 * and treat box edges as outside.
 */
package project.studio.manametalmod.client;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.inventory.Container;
import net.minecraft.item.ItemStack;

import project.studio.manametalmod.MMM;
import project.studio.manametalmod.tooltip.ToolTipM3;

public class GuiContainerBase extends GuiContainer
{
    /**
     * Extra stacks with their positions, appended by addRenderItems and read in insertion order by
     * drawItem and drawItemTip.
     */
    public List<GuiItemObject> itemlist=new ArrayList();
    
	public GuiContainerBase(Container Container) {
		super(Container);
	}
	
	public void addRenderItems(ItemStack item, int x,int y){
		itemlist.add(new GuiItemObject(item,x,y));
	}
	
	public void drawItem(){
		for(int s=0;s<itemlist.size();s++){
			GuiScreen.field_146296_j.func_82406_b(field_146289_q, field_146297_k.func_110434_K(), itemlist.get(s).item, itemlist.get(s).x, itemlist.get(s).y);
		}
	}
	
	public void drawItemTip(int mouseX,int mouseY){
		for(int s=0;s<itemlist.size();s++){
			// Every entry whose 16 by 16 box holds the mouse gets a tooltip; the loop does not
			// stop at the first hit.
			if(func_146978_c(itemlist.get(s).x, itemlist.get(s).y, 16, 16, mouseX, mouseY)){
				func_146285_a(itemlist.get(s).item, mouseX, mouseY);
			}
		}
	}
	
    @Override
    protected void func_146285_a(ItemStack items, int posX, int posY) {
        // A null stack shows nothing instead of reaching the shared tooltip renderer.
        if(items == null)return;
        ToolTipM3.renderToolTip(items, posX, posY, this);
    }
    
	/**
	 * Left empty, so this class draws nothing here and subclasses supply their own drawing.
	 */
	protected void func_146976_a(float partialTicks, int mouseX,
			int mouseY) {}

	@Override
	public void func_146979_b(int mouseX, int mouseY) {}

	@Override
	public void func_73876_c() {
		super.func_73876_c();
	}

	@Override
	public void func_146284_a(GuiButton button) {}

	@Override
	public void func_73866_w_() {
		super.func_73866_w_();
	}

	public void drawStringSuper(String text, int X, int Z, int Type, int color) {
		text = MMM.getTranslateText(text);
        // Centres the translated text inside a span Type pixels wide that starts at X: a width of
        // 256 and text 56 wide give an offset of 100, so drawing starts at X+100; text wider than
        // Type gives a negative offset.
        int xpos = (Type - field_146289_q.func_78256_a(text)) / 2;
        this.field_146289_q.func_78276_b(text, X + xpos, Z, color);
    }
	
    public boolean DrawTooltipScreen(int mouseX,int mouseY,int X,int Y,int W,int H, String[] name) {
    	int posX = (this.field_146294_l - this.field_146999_f) / 2;
        int posY = (this.field_146295_m - this.field_147000_g) / 2;
    	// Comparisons are strict, so a mouse exactly on an edge is outside; a box 16 wide at X
    	// accepts only 15 pixel columns.
    	if(mouseX > posX + X && mouseX < posX + X + W&&mouseY > posY + Y && mouseY < posY + Y + H)
    	{
    		RenderTooltip(mouseX, mouseY,name);
    		return true;
    	}
    	return false;
    }
	
    protected void RenderTooltip(int x, int y, String[] ShowTip) {
    	drawHoveringText(Arrays.asList(ShowTip),x,y, field_146289_q);
    }
    
    public boolean isMouseBox(int mouseX,int mouseY,int x,int y,int sizeX,int sizeY){
    	int posX = (this.field_146294_l - this.field_146999_f) / 2;
        int posY = (this.field_146295_m - this.field_147000_g) / 2;
    	// Same strict-edge test as DrawTooltipScreen, but nothing is drawn.
    	if(mouseX > posX + x && mouseX < posX + x + sizeX && mouseY > posY + y && mouseY < posY + y + sizeY){
    		return true;
    	}
    	return false;
    }

}
