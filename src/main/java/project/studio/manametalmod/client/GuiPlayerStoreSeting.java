/*
 * Settings screen for a player store tile, where the owner edits the store name, five prices with
 * a price type each and per-row purchase limits, and sees both deposits. func_73866_w_ builds the
 * buttons and text fields and fills them from the tile, so it must run before the click, key and
 * draw methods, which use those fields. Price type toggles change only this screen's copy of the
 * array, and nothing reaches the tile until a button sends a MessagePlayerStore with the tile's
 * coordinates to the server. Most buttons then close the screen.
 */
package project.studio.manametalmod.client;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.StatCollector;

import org.lwjgl.opengl.GL11;

import project.studio.manametalmod.MMM;
import project.studio.manametalmod.inventory.ContainerPlayerStore;
import project.studio.manametalmod.network.MessagePlayerStore;
import project.studio.manametalmod.network.PacketHandlerMana;
import project.studio.manametalmod.tileentity.TileEntityPlayerStore;

public class GuiPlayerStoreSeting extends GuiContainer
{
	public GuiButton Button1;
	public GuiButton Button2;
	public GuiButton Button3;
	public GuiButton Button4;
	public GuiButton Button5;
	public GuiTextField storename;
	public GuiTextField[] money;
	public GuiTextField[] purchaseLimit;
	public int[] priceType;
	public TileEntityPlayerStore TileEntityPlayerStore;

	private static final ResourceLocation Textures = new ResourceLocation("manametalmod:textures/gui/PlayerStore1.png");
	private static final ResourceLocation Textures3 = new ResourceLocation("manametalmod:textures/gui/PlayerStore3.png");

	public GuiPlayerStoreSeting(TileEntityPlayerStore tile, InventoryPlayer inventoryPlayer, boolean isHost)
	{
		super(new ContainerPlayerStore(inventoryPlayer, tile, isHost));

		TileEntityPlayerStore = tile;

		// The panel is 256 by 256, and isMouseBox centres its hit boxes using this width and
		// height, so they must match the drawn texture.
		field_146999_f = 256;
		field_147000_g = 256;
		// A copy, so clicks toggle only this screen's array. The tile's own array is left as it
		// is, and the edited values go to the server in the save packet.
		this.priceType = tile.priceType.clone();
	}

	protected void func_146976_a(float partialTicks, int mouseX, int mouseY)
	{
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);

		field_146297_k.func_110434_K().func_110577_a(Textures);

		func_73729_b(field_147003_i, field_147009_r, 0, 0, field_146999_f, field_147000_g);

		field_146297_k.func_110434_K().func_110577_a(Textures3);
		// Draws one row per price type, 20 pixels apart. The source region of both the toggle box
		// and the icon depends on whether the type is 0.
		for(int s = 0;s<priceType.length;s++)
		{
			func_73729_b(field_147003_i+6, field_147009_r+27+s*20, 198, priceType[s]==0?38:19, 48, 18);
			func_73729_b(field_147003_i+77, field_147009_r+28+s*20, priceType[s]==0?198:213, 0, 14, 15);
		}
	}
	/**
	 * Casts the inherited container so the text fields can read the tile through its te field.
	 */
	private ContainerPlayerStore getContainer ()
	{
		return (ContainerPlayerStore)this.field_147002_h;
	}
	@Override
	protected void func_146979_b(int mouseX, int mouseY)
	{
		// Both balances are read from the tile each frame, so a sale shows while the screen is open.
		field_146289_q.func_78279_b(MMM.show_money(TileEntityPlayerStore.getdeposit()), 21, 152, 67, 0);
		field_146289_q.func_78279_b(MMM.show_money(TileEntityPlayerStore.depositWhiteGold), 151, 152, 67, 0);

		field_146289_q.func_78279_b(MMM.getTranslateText("GuiPlayerStore1.storename"), 6, 10, 100, 0);
		field_146289_q.func_78279_b(MMM.getTranslateText("GuiPlayerStore1.limit"), 193, 10, 100, 0);
		for(int s = 0;s<priceType.length;s++)
		{
			// The label key ends in the type value, so type 1 reads GuiPlayerStore1.priceType.1.
			field_146289_q.func_78279_b(MMM.getTranslateText("GuiPlayerStore1.priceType."+priceType[s]), 22, 31+s*20, 32, 0);
			field_146289_q.func_78276_b("x", 147, 31+s*20, 0);
		}
	}

	protected void func_73864_a(int mouseX, int mouseY, int type)
	{
		// Every field gets the click, so focus moves to the clicked field and leaves the others.
		super.func_73864_a(mouseX, mouseY, type);

		storename.func_146192_a(mouseX, mouseY, type);

		for(int s = 0;s<money.length;s++)
		{
			money[s].func_146192_a(mouseX, mouseY, type);
			purchaseLimit[s].func_146192_a(mouseX, mouseY, type);

			// The hit box matches the 48 by 18 toggle drawn on this row. A click flips 0 to 1 and
			// any other value to 0.
			if(isMouseBox(mouseX,mouseY,6,27+s*20,48,18))
			{
				priceType[s] = priceType[s]==0?1:0;
			}
		}
	}

	/**
	 * Coordinates are relative to the centred panel, and both edges are exclusive. On a 480-wide
	 * screen the origin is 112, so a box at x 6 with width 48 takes mouseX 119 through 165.
	 */
	public boolean isMouseBox(int mouseX, int mouseY, int x, int y, int sizeX, int sizeY)
	{
		int posX = (this.field_146294_l - this.field_146999_f) / 2;
		int posY = (this.field_146295_m - this.field_147000_g) / 2;

		if((mouseX > posX + x && mouseX < posX + x + sizeX)&&(mouseY > posY + y && mouseY < posY + y + sizeY))
		{
			return true;
		}
		return false;
	}

	public void func_73866_w_() {
		super.func_73866_w_();

		int posX = (this.field_146294_l - this.field_146999_f) / 2;
		int posY = (this.field_146295_m - this.field_147000_g) / 2;
		// Button ids, not field names, choose the action in func_146284_a: Button3 has id 2 and
		// Button2 has id 1.
		Button1 = new GuiButton(0, posX+6, posY+127, 114, 20, getText("gui.player.store.01"));
		Button3 = new GuiButton(2, posX+136, posY+127, 114, 20, getText("gui.player.store.03"));

		Button2 = new GuiButton(1, posX+191, posY+175, 59, 20, getText("gui.player.store.02"));
		Button4 = new GuiButton(3, posX+191, posY+197, 59, 20, getText("gui.player.store.04"));
		Button5 = new GuiButton(4, posX+191, posY+219, 59, 20, getText("gui.player.store.limitReset"));

		// The list is cleared first because init runs again on resize. The text fields are rebuilt
		// then too and refilled from the tile, which replaces any unsaved edits.
		this.field_146292_n.clear();
		this.field_146292_n.add(this.Button1);
		this.field_146292_n.add(this.Button2);
		this.field_146292_n.add(this.Button3);
		this.field_146292_n.add(this.Button4);
		this.field_146292_n.add(this.Button5);

		this.storename = new GuiTextField(this.field_146289_q,posX+58, posY+10, 123, 11);
		this.storename.func_146193_g(-1);
		this.storename.func_146204_h(-1);
		this.storename.func_146185_a(false);
		this.storename.func_146203_f(40);
		this.storename.func_146180_a(getContainer().te.name);

		this.money = new GuiTextField[5];
		this.purchaseLimit = new GuiTextField[5];
		for(int s = 0;s<money.length;s++)
		{
			money[s] = new GuiTextField(this.field_146289_q,posX+93, posY+31+s*20, 52, 11);
			money[s].func_146193_g(-1);
			money[s].func_146204_h(-1);
			money[s].func_146185_a(false);//背景
			money[s].func_146203_f(19);//最大字数
			money[s].func_146180_a(String.valueOf(getContainer().te.getPrice()[s]));

			purchaseLimit[s] = new GuiTextField(this.field_146289_q,posX+194, posY+31+s*20, 45, 11);
			purchaseLimit[s].func_146193_g(-1);
			purchaseLimit[s].func_146204_h(-1);
			purchaseLimit[s].func_146185_a(false);//背景
			// Two characters allow values up to 99, so saving still clamps the value.
			purchaseLimit[s].func_146203_f(2);//最大字数
			purchaseLimit[s].func_146180_a(String.valueOf(getContainer().te.getPurchaseLimit(s)));
		}
	}

	protected void func_73869_a(char character, int keyCode)
	{
		// The first field that takes the key ends the handling, so only keys that no field uses
		// reach the container screen.
		if(this.storename.func_146201_a(character, keyCode)){
			return;
		}

		for(int i = 0; i < money.length; i++){
			if(this.money[i].func_146201_a(character, keyCode)){
				return;
			}
			if(this.purchaseLimit[i].func_146201_a(character, keyCode)){
				return;
			}
		}
		super.func_73869_a(character, keyCode);
	}

	public void func_73863_a(int mouseX, int mouseY, float partialTicks)
	{
		super.func_73863_a(mouseX, mouseY, partialTicks);

		// Text fields are drawn after the container so they sit on top, with lighting and blending
		// turned off first.
		GL11.glDisable(GL11.GL_LIGHTING);
		GL11.glDisable(GL11.GL_BLEND);
		this.storename.func_146194_f();
		for(int s = 0; s < money.length; s++){
			this.money[s].func_146194_f();
			this.purchaseLimit[s].func_146194_f();
		}
	}

	public void func_146284_a(GuiButton button)
	{
		switch(button.field_146127_k)
		{
		// Save needs all five prices and limits to parse. If any fails, even an empty field,
		// nothing is sent and the screen stays open. Limits are clamped to 0..64, so 99 becomes 64
		// and -5 becomes 0.
		case 0:
			long[] prices = new long[5];
			int[] limits = new int[5];
			try
			{
				for(int s = 0; s < prices.length; s++){
					prices[s] = Long.parseLong(money[s].func_146179_b().trim());
					int limit = Integer.parseInt(purchaseLimit[s].func_146179_b().trim());
					limits[s] = Math.max(0, Math.min(limit, 64));
				}
			}
			catch(NumberFormatException e)
			{
				return;
			}

			// Action 0 carries the name, the tile position, the prices, a copy of the price types
			// and the limits.
			PacketHandlerMana.INSTANCE.sendToServer(new MessagePlayerStore(0, 0, storename.func_146179_b(), TileEntityPlayerStore.field_145851_c, TileEntityPlayerStore.field_145848_d, TileEntityPlayerStore.field_145849_e, prices, priceType.clone(), limits));

			this.field_146297_k.field_71439_g.func_71053_j();
			break;
		case 1:
			// Withdraw is sent only when at least one of the two deposits is positive.
			if(TileEntityPlayerStore.getdeposit()<=0&&TileEntityPlayerStore.depositWhiteGold<=0)
				return;
			PacketHandlerMana.INSTANCE.sendToServer(new MessagePlayerStore(1, 0, "get", TileEntityPlayerStore.field_145851_c, TileEntityPlayerStore.field_145848_d, TileEntityPlayerStore.field_145849_e));

			this.field_146297_k.field_71439_g.func_71053_j();
			break;
		case 2:
			PacketHandlerMana.INSTANCE.sendToServer(new MessagePlayerStore(2, 0, "close", TileEntityPlayerStore.field_145851_c, TileEntityPlayerStore.field_145848_d, TileEntityPlayerStore.field_145849_e));
			this.field_146297_k.field_71439_g.func_71053_j();
			break;
		case 3:
			PacketHandlerMana.INSTANCE.sendToServer(new MessagePlayerStore(3, 0, "del", TileEntityPlayerStore.field_145851_c, TileEntityPlayerStore.field_145848_d, TileEntityPlayerStore.field_145849_e));
			this.field_146297_k.field_71439_g.func_71053_j();
			break;
		case 4:
			// Limit reset uses action 5 and leaves the screen open.
			PacketHandlerMana.INSTANCE.sendToServer(new MessagePlayerStore(5, 0, "resetLimit", TileEntityPlayerStore.field_145851_c, TileEntityPlayerStore.field_145848_d, TileEntityPlayerStore.field_145849_e));
			break;
		}
	}
	public static String getText(String text)
	{
		return StatCollector.func_74838_a(text);
	}
	@Override
  public void func_73876_c()
  {
    super.func_73876_c();

		// Checked every tick, so the screen closes once func_70089_S returns false or
		// field_70128_L is set.
		if ((!this.field_146297_k.field_71439_g.func_70089_S()) || (this.field_146297_k.field_71439_g.field_70128_L)) {
			this.field_146297_k.field_71439_g.func_71053_j();
		}
  }

}
