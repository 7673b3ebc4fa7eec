/*
 * Client screen for a building block's container. It shows three numeric boxes and a name box, all
 * prefilled from the container's tile entity, plus six buttons. The text boxes are created in the
 * init method and then receive keys, clicks and draw calls from the overridden input and render
 * hooks, so init must run before any of those. On each button click, the three boxes are read as
 * integers and one MessageBulid goes to the server with the button id, the tile's block position,
 * the three numbers and the name text; the screen then closes.
 */
package project.studio.manametalmod.blueprint;

import java.util.ArrayList;
import java.util.Arrays;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.StatCollector;

import org.lwjgl.opengl.GL11;

import project.studio.manametalmod.inventory.ContainerBulid;
import project.studio.manametalmod.network.MessageBulid;
import project.studio.manametalmod.network.PacketHandlerMana;

public class GuiBulid extends GuiContainer
{
	/**
	 * Background texture; it is bound in the background pass and drawn as one region of the
	 * panel's width and height.
	 */
	public static final ResourceLocation Textures = new ResourceLocation("manametalmod:textures/gui/GuiBulid.png");
	GuiButton Button1;
	GuiButton Button2;
	GuiButton Button3;
	GuiButton Button4;
	GuiButton Button5;
	GuiButton Button6;
	GuiTextField Xbox;
	GuiTextField Ybox;
	GuiTextField Zbox;
	GuiTextField name;
    public int range = 16;
	public ArrayList<String> player_list = new ArrayList<String>();
    /**
     * Casts the screen's container back to ContainerBulid so its tile entity can be read. This
     * holds because the constructor only accepts that type.
     */
    private ContainerBulid getContainer() {
		return (ContainerBulid) this.field_147002_h;
	}
	public GuiBulid(ContainerBulid guibulid)
	{
		super(guibulid);
		// Sets the panel width and height, which are used for centering and for the background
		// draw.
		this.field_146999_f = 219;
		this.field_147000_g = 231;
	}
	@Override
	public void func_73866_w_() {
		super.func_73866_w_();

		// Centers the panel. On a 427 by 240 scaled screen, left is (427-219)/2 = 104 and top is
		// (240-231)/2 = 4, and every widget position below is an offset from these.
		int left = (this.field_146294_l - this.field_146999_f) / 2;
		int top = (this.field_146295_m - this.field_147000_g) / 2;
		// Drops any buttons the superclass added, so the list holds only these six. Their ids 0 to
		// 5 are the values the click handler sends as the action.
		this.field_146292_n.clear();
		Button1 = new GuiButton(0, left + 19, top + 36, 188, 20,getText("GuiBulid.Import"));
		Button2 = new GuiButton(1, left + 19, top + 166, 88, 20,getText("GuiBulid.Export"));
		Button3 = new GuiButton(2, left + 19, top + 202, 188, 20,getText("GuiBulid.Close"));
		Button4 = new GuiButton(3, left + 19, top + 143, 88, 20,getText("GuiBulid.ExportGZIP"));
		Button5 = new GuiButton(4, left + 117, top + 166, 88, 20,getText("GuiBulid.ImportGZIP"));
		Button6 = new GuiButton(5, left + 117, top + 143, 88, 20,getText("GuiBulid.spawnSchematic"));
		this.field_146292_n.add(Button1);
		this.field_146292_n.add(Button2);
		this.field_146292_n.add(Button3);
		this.field_146292_n.add(Button4);
		this.field_146292_n.add(Button5);
		this.field_146292_n.add(Button6);
		
		Xbox = new GuiTextField(this.field_146289_q,left + 19,top + 65, 67,15);
		Ybox = new GuiTextField(this.field_146289_q,left + 19,top + 90, 67,15);
		Zbox = new GuiTextField(this.field_146289_q,left + 19,top + 115, 67,15);
		name = new GuiTextField(this.field_146289_q,left + 99,top + 65, 107,15);
		// Prefills the boxes from the tile entity: the name box gets its name, the first box redX,
		// the second height and the third yellowY. Concatenating with an empty string turns the
		// numbers into text.
		name.func_146180_a(""+getContainer().te.name);
		Xbox.func_146180_a(""+getContainer().te.redX);
		Ybox.func_146180_a(""+getContainer().te.height);
		Zbox.func_146180_a(""+getContainer().te.yellowY);
		setTextBoxName(name);
		setTextBox(Xbox);
		setTextBox(Ybox);
		setTextBox(Zbox);
	}
	/**
	 * Styles a numeric box: white text when enabled and disabled, no drawn background so the
	 * texture shows through, and a limit of 10 characters.
	 */
	public void setTextBox(GuiTextField Box)
	{
		Box.func_146193_g(-1);
		Box.func_146204_h(-1);
		Box.func_146185_a(false);
		Box.func_146203_f(10);
	}	

	/**
	 * Same styling as the numeric boxes, but with a limit of 40 characters for the name.
	 */
	public void setTextBoxName(GuiTextField Box)
	{
		Box.func_146193_g(-1);
		Box.func_146204_h(-1);
		Box.func_146185_a(false);
		Box.func_146203_f(40);
	}
	/**
	 * 如果要有文本框，是一定需要这个事件的，如果不需要，那么可以删掉
	 */
	@Override
	protected void func_73869_a(char typedChar, int keyCode) {
		// Offers the key to each box in turn, and a focused box that takes it stops the chain.
		// Only a key that no box takes reaches the container screen's own key handling, so typing
		// into a box does not also trigger the screen's keys.
		if (!Xbox.func_146201_a(typedChar, keyCode)&&
				!Ybox.func_146201_a(typedChar, keyCode)&&
				!Zbox.func_146201_a(typedChar, keyCode)&&
				!name.func_146201_a(typedChar, keyCode)) {
			super.func_73869_a(typedChar, keyCode);
		}
	}
	/**
	 * 如果有文本框，需要这个事件
	 */
	@Override
	protected void func_73864_a(int mouseX, int mouseY, int mouseButton) {
		// The superclass runs first for slot and button clicks. Then every box gets the click, so
		// the box under the pointer takes focus and the others lose it.
		super.func_73864_a(mouseX, mouseY, mouseButton);
		
			Xbox.func_146192_a(mouseX, mouseY, mouseButton);
			Ybox.func_146192_a(mouseX, mouseY, mouseButton);
			Zbox.func_146192_a(mouseX, mouseY, mouseButton);
			name.func_146192_a(mouseX, mouseY, mouseButton);
		
	}
	@Override
	public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
		super.func_73863_a(mouseX, mouseY, partialTicks);
		// Lighting and blending are switched off after the container pass so the text boxes draw
		// in plain colors on top of it.
		GL11.glDisable(GL11.GL_LIGHTING);
		GL11.glDisable(GL11.GL_BLEND);
		Xbox.func_146194_f();
		Ybox.func_146194_f();
		Zbox.func_146194_f();
		name.func_146194_f();
	}
	@Override
	protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		// Binds the panel texture and draws it with alpha blending. Blending and color are reset
		// afterwards so later draws are not tinted or blended.
		field_146297_k.func_110434_K().func_110577_a(this.Textures);
		GL11.glEnable(GL11.GL_BLEND);
		GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
		this.func_73729_b(this.field_147003_i, this.field_147009_r, 0, 0, this.field_146999_f, this.field_147000_g);
		GL11.glDisable(GL11.GL_BLEND);
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
	}
	@Override
	public void func_146979_b(int mouseX, int mouseY) {		
		// Labels are drawn relative to the panel's corner in black and wrapped to 67 pixels, or 80
		// for the last one; each sits just above the box it names.
		field_146289_q.func_78279_b(StatCollector.func_74838_a("GuiBulid.lore2"), 19, 57, 67,0);
		field_146289_q.func_78279_b(StatCollector.func_74838_a("GuiBulid.lore3"), 19, 81, 67,0);
		field_146289_q.func_78279_b(StatCollector.func_74838_a("GuiBulid.lore4"), 19, 106, 67,0);
		field_146289_q.func_78279_b(StatCollector.func_74838_a("GuiBulid.lore5"), 99, 57, 67,0);
		field_146289_q.func_78279_b(StatCollector.func_74838_a("GuiBulid.lore6"), 19, 137, 80,0);
	}
	public void DrawTooltipScreen(int mouseX,int mouseY,int X,int Y,String name)
	{
		// Shows the text as a tooltip only when the mouse is strictly inside a 34 by 34 square at
		// offset X, Y from the panel. With left 104 and X 19, mouseX must be above 123 and below
		// 157, so 124 to 156.
		int left = (this.field_146294_l - this.field_146999_f) / 2;
		int top = (this.field_146295_m - this.field_147000_g) / 2;
		if(mouseX>left+X&&mouseX<left+X+34
		      &&mouseY>top+Y&&mouseY<top+Y+34)
		      {
				String[] text = {name};
				RenderTooltip(mouseX, mouseY, text);
		      }
	}
	  /**                                                                                                                          
     * Draws the tooltip given on the screen.  
     *                                                                                                                             
     * @param x The x position the tooltip should be drawn at                                                                      
     * @param y The y position the tooltip should be drawn at                                                                      
     * @param tooltip A string array with the text to display                                                                      
 */                                                                                                                          
	protected void RenderTooltip(int x, int y, String[] tooltip)                                                                     
	   {                                                                                                                               
	       // Wraps the lines in a list and hands them to the screen's hovering-text renderer with
	       // this screen's font.
	       this.drawHoveringText(Arrays.asList(tooltip), x, y, this.field_146289_q);
	    }                                                                                                

	public static String getText(String data)
	{
		// Looks up the localized text for a language key; the button labels use it.
		return StatCollector.func_74838_a(data);
	}
		@Override
		public boolean func_73868_f() {
			// Returning false keeps the game running while this screen is open in single player.
			return false;
		}
	@Override
	public void func_146284_a(GuiButton button){
		// Default sizes of 10 remain for any value that fails to parse.
		int W=10;
		int H=10;
		int L=10;
		switch (button.field_146127_k)
		{
		case 0:
			try {
				// Parses X, then Y, then Z. The first failure jumps to the empty catch, so every
				// later value stays 10. For example, boxes holding 5, abc and 7 send 5, 10, 10.
				W=Integer.parseInt(Xbox.func_146179_b().trim());
				H=Integer.parseInt(Ybox.func_146179_b().trim());
				L=Integer.parseInt(Zbox.func_146179_b().trim());	
			} catch (Exception e) {
			}
			// The action sent is the button id, here 0, together with the tile's block coordinates
			// so the server can find the block. The name is sent as typed, without trimming.
			PacketHandlerMana.INSTANCE.sendToServer(new MessageBulid(0, getContainer().te.field_145851_c, getContainer().te.field_145848_d,
					getContainer().te.field_145849_e,W,H,L,name.func_146179_b()));
			// Closes the screen through the client player straight after the send.
			this.field_146297_k.field_71439_g.func_71053_j();
			break;
		// Cases 1 to 5 repeat case 0 and differ only in the action id sent, which equals the
		// button id.
		case 1:
			try {
				W=Integer.parseInt(Xbox.func_146179_b().trim());
				H=Integer.parseInt(Ybox.func_146179_b().trim());
				L=Integer.parseInt(Zbox.func_146179_b().trim());	
			} catch (Exception e) {
			}
			PacketHandlerMana.INSTANCE.sendToServer(new MessageBulid(1, getContainer().te.field_145851_c, getContainer().te.field_145848_d,
					getContainer().te.field_145849_e,W,H,L,name.func_146179_b()));
			this.field_146297_k.field_71439_g.func_71053_j();
			break;
		// The Close button also parses the boxes and sends a message with action 2 before closing,
		// the same as the other buttons.
		case 2:
			try {
				W=Integer.parseInt(Xbox.func_146179_b().trim());
				H=Integer.parseInt(Ybox.func_146179_b().trim());
				L=Integer.parseInt(Zbox.func_146179_b().trim());	
			} catch (Exception e) {
			}
			PacketHandlerMana.INSTANCE.sendToServer(new MessageBulid(2, getContainer().te.field_145851_c, getContainer().te.field_145848_d,
					getContainer().te.field_145849_e,W,H,L,name.func_146179_b()));
			this.field_146297_k.field_71439_g.func_71053_j();
			break;
		case 3:
			try {
				W=Integer.parseInt(Xbox.func_146179_b().trim());
				H=Integer.parseInt(Ybox.func_146179_b().trim());
				L=Integer.parseInt(Zbox.func_146179_b().trim());	
			} catch (Exception e) {
			}
			PacketHandlerMana.INSTANCE.sendToServer(new MessageBulid(3, getContainer().te.field_145851_c, getContainer().te.field_145848_d,
					getContainer().te.field_145849_e,W,H,L,name.func_146179_b()));
			this.field_146297_k.field_71439_g.func_71053_j();
			break;
		case 4:
			try {
				W=Integer.parseInt(Xbox.func_146179_b().trim());
				H=Integer.parseInt(Ybox.func_146179_b().trim());
				L=Integer.parseInt(Zbox.func_146179_b().trim());	
			} catch (Exception e) {
			}
			PacketHandlerMana.INSTANCE.sendToServer(new MessageBulid(4, getContainer().te.field_145851_c, getContainer().te.field_145848_d,
					getContainer().te.field_145849_e,W,H,L,name.func_146179_b()));
			this.field_146297_k.field_71439_g.func_71053_j();
			break;
			case 5:
				try {
					W=Integer.parseInt(Xbox.func_146179_b().trim());
					H=Integer.parseInt(Ybox.func_146179_b().trim());
					L=Integer.parseInt(Zbox.func_146179_b().trim());	
				} catch (Exception e) {
				}
				PacketHandlerMana.INSTANCE.sendToServer(new MessageBulid(5, getContainer().te.field_145851_c, getContainer().te.field_145848_d,
						getContainer().te.field_145849_e,W,H,L,name.func_146179_b()));
				this.field_146297_k.field_71439_g.func_71053_j();
				break;
		// Unknown ids send nothing and leave the screen open.
		default:
			break;
		}
	}
	
}
