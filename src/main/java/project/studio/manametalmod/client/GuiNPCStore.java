/*
 * Screen for buying from an NPC: it lists the commodities passed in, lets the player pick one by
 * clicking its cell and set a quantity, then sends a buy request to the server. A click stores the
 * chosen list index in setItem, which the foreground layer uses to show the item and its price and
 * which the buy button sends together with buyCount. itemPage is the list offset of the first
 * visible cell; paging moves it by 27, and each draw and hover pass counts up from it. Prices drop
 * to nine tenths, rounded down, while the player carries the discount item.
 */
package project.studio.manametalmod.client;

import java.util.Arrays;
import java.util.List;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.StatCollector;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

import project.studio.manametalmod.MMM;
import project.studio.manametalmod.config.M3Config;
import project.studio.manametalmod.core.Icommodity;
import project.studio.manametalmod.inventory.ContainerStoreNPC;
import project.studio.manametalmod.itemAndBlockCraft.ItemCraft2;
import project.studio.manametalmod.network.MessageNpcBuy;
import project.studio.manametalmod.network.PacketHandlerMana;
import project.studio.manametalmod.trade.TradeType;

/**
 * NPC shop screen. It shows a 3x9 grid of commodities paged 27 at a time, a selected item, a
 * quantity from 1 to 20, and the balance the server last sent the client.
 */
public class GuiNPCStore extends GuiContainerBase
{
	public static final ResourceLocation Textures = new ResourceLocation("manametalmod:textures/gui/GuiStore.png");
	GuiButton Button1;
	GuiButton Button2;
	GuiButton Button3;
	GuiButton Button4;
	GuiButton Button5;
	int Time=0;
	int itemPage=0;
	/**
	 * Commodity count taken once in the constructor; the draw and hover loops stop when the
	 * running index reaches it.
	 */
	int max=0;
	/**
	 * -100 means nothing is chosen; every use checks the range 0 to max-1 before indexing Items.
	 */
	int setItem=-100;
	List<Icommodity> Items;
	String name="";
	int buyCount=1;
	int targetID;
	public GuiNPCStore(InventoryPlayer playerInv, List<Icommodity> stores, EntityPlayer player, String name, int targetID) {
		super(new ContainerStoreNPC(playerInv,player));
		// Panel size of 176 by 233, which every centring calculation below depends on.
		this.field_146999_f=176;
		this.field_147000_g=233;
		this.max=stores.size();
		this.Items=stores;
		this.name=MMM.getTranslateText("NpcStoreType."+name);
		this.targetID = targetID;
		
	}
	
	@Override
	public void func_73866_w_() {
		super.func_73866_w_();
		int posX = (this.field_146294_l - this.field_146999_f) / 2;
        int posY = (this.field_146295_m - this.field_147000_g) / 2;
		// Buttons are rebuilt on each init, so clearing first prevents duplicates; Buy and <<
		// start disabled until an item is picked or a page is turned.
		this.field_146292_n.clear();
		Button1=new GuiButton(0,posX+7,posY+110,162,20, getText("gui.player.store.05"));
		Button2=new GuiButton(1,posX+7,posY+65,31,20, "<<");
		Button3=new GuiButton(2,posX+138,posY+65, 31,20, ">>");
		Button4=new GuiButton(3,posX+109,posY+88,15,20,"-");
		Button5=new GuiButton(4,posX+154,posY+88,15,20,"+");
		Button2.field_146124_l=false;
		Button1.field_146124_l=false;
		if(itemPage>Items.size()){
			Button3.field_146124_l=false;
		}
		this.field_146292_n.add(Button1);
		this.field_146292_n.add(Button2);
		this.field_146292_n.add(Button3);
		this.field_146292_n.add(Button4);
		this.field_146292_n.add(Button5);
	}

	@Override
	protected void func_73864_a(int mouseX, int mouseY, int mouseButton) {
		super.func_73864_a(mouseX, mouseY, mouseButton);
		int e=0;
		// Cells are numbered row by row from 0 to 26; the first cell the click lands in is taken
		// and the rest are skipped.
		for(int c=0;c<3;c++){
			for(int d=0;d<9;d++){
				if(TestBox(mouseX,mouseY,8+18*d,10+18*c,e)){return;}
				e++;
			}
		}
	}
	
	public boolean TestBox(int mouseX,int mouseY,int X,int Y,int id){
		int posX = (this.field_146294_l - this.field_146999_f) / 2;
        int posY = (this.field_146295_m - this.field_147000_g) / 2;
		if(mouseX > posX + X && mouseX < posX + X + 16 && mouseY > posY + Y && mouseY < posY + Y + 16)
    		{
			// Cell row 1, column 2 has id 11, and with itemPage at 27 it selects list index 38; a
			// click on an empty cell still stores an index, which the later range checks against
			// max then pass over.
			setItem=id;
			setItem+=itemPage;
			Button1.field_146124_l=true;
    		Time=0;
    		return true;
    		}
	return false;
	}

	@Override
	public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
		super.func_73863_a(mouseX, mouseY, partialTicks);
		int v=0;
		v+=itemPage;
		// Walks the visible cells with v as the list index and shows the tooltip of the first
		// hovered stack; once v reaches max, the remaining cells are skipped.
		for(int c=0;c<3;c++){
			for(int d=0;d<9;d++){
				if(v<max&&v>-1){
					Icommodity item = Items.get(v);
					if(func_146978_c(8+18*d, 10+18*c, 16, 16, mouseX, mouseY))
			        {
			      		func_146285_a(item.getItem(), mouseX, mouseY);
			      		return;
			        }
					v++;
				}
			}
		}
	}

	@Override
	protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
		//绘制菜单背景
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		this.field_146297_k.func_110434_K().func_110577_a(Textures);
		GL11.glEnable(GL11.GL_BLEND);
		GL11.glBlendFunc(	
				GL11.GL_SRC_ALPHA,
	    		    	GL11.GL_ONE_MINUS_SRC_ALPHA);
		this.func_73729_b(this.field_147003_i, this.field_147009_r, 0, 0,219, 231);
		GL11.glDisable(GL11.GL_BLEND);
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
	}

	@Override
	public void func_146979_b(int mouseX, int mouseY) {
		//文字层
		GL11.glPushMatrix();
		GL11.glEnable(GL11.GL_BLEND);
		// Unit price of the selection: a price of 105 becomes (int) 94.5 = 94 while the discount
		// item is in the inventory.
		if(this.setItem>-1&&this.setItem<this.max){
			if(this.field_146297_k.field_71439_g.field_71071_by.func_146028_b(ItemCraft2.NPCDiscount)) {
				this.field_146289_q.func_78279_b(""+(int)(Items.get(this.setItem).getPrice()*0.9f), 37, 94, 60, 16777215);
			}else {
				this.field_146289_q.func_78279_b(""+Items.get(this.setItem).getPrice(), 37, 94, 60, 16777215);
			}
		}
		this.field_146289_q.func_78279_b(""+lastMoney(), 108, 217, 60, 16777215);
		this.field_146289_q.func_78279_b("X"+buyCount, 134, 94, 18, 0);
		this.field_146289_q.func_78279_b(name, 47, 68, 90, 0);
	    GL11.glPopMatrix();
	    GL11.glPushMatrix();
	    RenderHelper.func_74520_c();
	    GL11.glDisable(GL11.GL_LIGHTING);
	    GL11.glEnable(GL12.GL_RESCALE_NORMAL);
	    GL11.glEnable(GL11.GL_COLOR_MATERIAL);
	    GL11.glEnable(GL11.GL_LIGHTING);
	    // Items are raised to depth 100 so they sit above the panel, and the depth goes back to 0
	    // afterwards so later item drawing is not lifted.
	    this.field_146296_j.field_77023_b = 100.0F;
	    int v=0;
		v+=itemPage;
		for(int c=0;c<3;c++){
			for(int d=0;d<9;d++){
				if(v<max&&v>-1){
					Icommodity item = Items.get(v);
					// The first call draws the stack and the second draws its count and damage
					// overlay at the same spot.
					field_146296_j.func_82406_b(field_146289_q, field_146297_k.func_110434_K(),item.getItem(), 18*d+8, 18*c+10);
					field_146296_j.func_77021_b(field_146289_q, field_146297_k.func_110434_K(),item.getItem(), 18*d+8, 18*c+10);
					v++;
				}
			}
		}
		if(this.setItem>-1&&this.setItem<this.max){
			field_146296_j.func_82406_b(field_146289_q, field_146297_k.func_110434_K(),Items.get(this.setItem).getItem(), 8, 91);
			field_146296_j.func_77021_b(field_146289_q, field_146297_k.func_110434_K(),Items.get(this.setItem).getItem(), 8, 91);
		}
		this.field_146296_j.field_77023_b = 0.0F;
		
	    GL11.glPopMatrix();
		GL11.glEnable(GL11.GL_LIGHTING);
		GL11.glEnable(GL11.GL_DEPTH_TEST);
		RenderHelper.func_74519_b();
	}	
	
	public void DrawTooltipScreen(int mouseX,int mouseY,int X,int Y,String name) {
    	int posX = (this.field_146294_l - this.field_146999_f) / 2;
        int posY = (this.field_146295_m - this.field_147000_g) / 2;
    	// Fixed 34 by 34 box with edges excluded; the single name becomes a one-line tooltip.
    	if(mouseX > posX + X && mouseX < posX + X+34 && mouseY > posY + Y && mouseY < posY + Y+34)
    	{
    		String[] text={name};
    		RenderTooltip(mouseX, mouseY,text);
    	}
    }
    @Override
    protected void RenderTooltip(int x, int y, String[] ShowTip) {
    	drawHoveringText(Arrays.asList(ShowTip),x,y, field_146289_q);
    }
    
    public static String getText(String text)
    {
        return StatCollector.func_74838_a(text);
    }
    
    @Override
    public boolean func_73868_f() {
        // Returning false keeps the game running while this screen is open.
        return false;
    }
    
    /** The player's money as the server last sent it to the client, read each time. */
    long lastMoney(){
    	return MMM.getEntityNBT(this.field_146297_k.field_71439_g).money.getMoney();
    }

    public int getMoneyneed(){
    	// Total cost: 3 items at 105 give 315, or (int) 283.5 = 283 with the discount item;
    	// callers must already have checked that setItem is a valid index.
    	if(this.field_146297_k.field_71439_g.field_71071_by.func_146028_b(ItemCraft2.NPCDiscount)) {
			return (int)(this.buyCount*Items.get(this.setItem).getPrice()*0.9f);
		}
		return this.buyCount*Items.get(this.setItem).getPrice();
    }

	@Override
	public void func_146284_a(GuiButton button) {
		switch (button.field_146127_k){
		default:break;
		case 0:
			// A request goes out only with a valid selection, with room in the inventory when the
			// config asks for it, and with enough balance; the check against -1 also rejects a
			// negative total.
			if(this.setItem>-1&&this.setItem<this.Items.size()){
					if(M3Config.StoreCheckInventory) {
						if(!MMM.InventoryPlayerHasSpace(this.field_146297_k.field_71439_g)) {
				           	return;
				           }
					
					}
					if(this.lastMoney()>=getMoneyneed()&&getMoneyneed()>-1){
						// The balance shown is not lowered here; it is re-read from the player
						// data each frame.
						PacketHandlerMana.INSTANCE.sendToServer(new MessageNpcBuy(this.setItem,this.buyCount,TradeType.NPCStore,this.targetID));
				        Time=-4;
				        }
			}
		break;
		case 1:
			// << turns off at the first page, and >> is switched back on because stepping back
			// always leaves the page just left ahead.
			this.itemPage-=27;
			if(itemPage<=0){
				this.Button2.field_146124_l=false;
			}
			this.Button3.field_146124_l=true;
			break;
		case 2:
			this.itemPage+=27;
			// >> turns off once itemPage passes the list size; with 20 commodities, one click
			// gives 27, which is greater than 20.
			if(itemPage>this.Items.size()){
				this.Button3.field_146124_l=false;
			}
			this.Button2.field_146124_l=true;
			break;
		case 3:
			// Pressing "-" at 1 drops the count to 0, which is pushed back to 1; pressing "+" at
			// 20 is held at 20.
			this.buyCount--;
			if(this.buyCount<=0){
				this.buyCount=1;
			}
			break;
		case 4:
			this.buyCount++;
			if(this.buyCount>20){
				this.buyCount=20;
			}
			break;
		}
		
	}

	@Override
	public void func_73876_c() {
		super.func_73876_c();
	}
}
