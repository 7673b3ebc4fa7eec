/*
 * Buy screen for a player-run store block with five sale slots. Each slot row shows a buy button
 * and the price with its price-type icon. When the owner set a purchase limit, it also shows the
 * buys left as the client last recorded them. Opening the screen asks the server for those limits,
 * and each tick the balance texts, prices and button states are re-read from the block and the
 * player's data. Clicking a button only sends a buy request for that slot to the server.
 */
package project.studio.manametalmod.client;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.StatCollector;

import org.lwjgl.opengl.GL11;

import project.studio.manametalmod.MMM;
import project.studio.manametalmod.entity.nbt.ManaMetalModRoot;
import project.studio.manametalmod.inventory.ContainerPlayerStore;
import project.studio.manametalmod.network.MessagePlayerStore;
import project.studio.manametalmod.network.PacketHandlerMana;
import project.studio.manametalmod.tileentity.TileEntityPlayerStore;

public class GuiPlayerStoreBuy extends GuiContainer
{
	/**
	 * One buy button per slot, with the button id equal to the slot index; rebuilt by each init.
	 */
	public GuiButton[] Button1;
	public TileEntityPlayerStore TileEntityPlayerStore;
	/**
	 * Raw prices from the block; money_BigDecimal holds the first five of them for formatting.
	 */
	public long[] Money;
	public BigDecimal[] money_BigDecimal;
    private static final ResourceLocation Textures = new ResourceLocation("manametalmod:textures/gui/PlayerStore2.png");
    private static final ResourceLocation Textures3 = new ResourceLocation("manametalmod:textures/gui/PlayerStore3.png");
    /**
     * Per-slot price types copied from the block; 0 selects one label and icon, and any other
     * value selects the alternative.
     */
    public int[] priceType;
    /**
     * Player data read once when the screen is built; when it is null, the balance texts keep
     * their starting empty value.
     */
    private ManaMetalModRoot root;
    public String tempMoney = "";
    public String tempGold = "";
	public GuiPlayerStoreBuy(TileEntityPlayerStore TileEntityPlayerStore, InventoryPlayer inv,boolean isHost) {
		super(new ContainerPlayerStore(inv,TileEntityPlayerStore,isHost));
		this.TileEntityPlayerStore = TileEntityPlayerStore;
		this.field_146999_f=256;
		this.field_147000_g=256;
		money_BigDecimal=new BigDecimal[5];
		// updatePrices can run here because the superclass constructor has already stored the
		// container that getContainer reads.
		updatePrices();
		this.root = MMM.getEntityNBT(Minecraft.func_71410_x().field_71439_g);
		updateMoneyText();
	}

    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY)
    {
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        this.field_146297_k.func_110434_K().func_110577_a(Textures);
        this.func_73729_b(this.field_147003_i, this.field_147009_r, 0, 0, this.field_146999_f, this.field_147000_g);
        field_146297_k.func_110434_K().func_110577_a(Textures3);
        for(int s=0;s<priceType.length;s++)
        {
        	// Price type 0 uses texture row 38 and icon column 198; other types use row 19 and
        	// column 213.
        	this.func_73729_b(this.field_147003_i+6, this.field_147009_r+27+s*20, 198, priceType[s]==0?38:19, 48, 18);
        	this.func_73729_b(this.field_147003_i+77, this.field_147009_r+28+s*20, priceType[s]==0?198:213, 0, 14, 15);
        }
    }
    
    private ContainerPlayerStore getContainer()
    {
        return (ContainerPlayerStore)this.field_147002_h;
    }
    
    protected void func_146979_b(int mouseX, int mouseY)
    {
    	this.field_146289_q.func_78279_b(this.tempMoney,21,152,67,0);
    	this.field_146289_q.func_78279_b(this.tempGold,151,152,67,0);
		for(int s=0;s<money_BigDecimal.length;s++)
		{
			// The pattern groups digits by three, so 1234567 prints as 1,234,567$.
			String moneytext=parseNumber(",###,###",money_BigDecimal[s])+"$";
			this.field_146289_q.func_78279_b(moneytext,92,31+s*20,100,0);
			int limit = getContainer().te.getPurchaseLimit(s);
			if (limit > 0)
			{
				int remaining = getContainer().te.getClientPurchaseRemaining(s);
				// A negative remaining count prints as "? / 5" for a limit of 5; zero is drawn in
				// dark red and other counts in grey.
				String limitText = remaining < 0 ? "? / " + limit : remaining + " / " + limit;
				drawStringSuper(limitText, 193, 31+s*20, 47, remaining == 0 ? 0xAA0000 : 0x555555);
			}
		}
        drawStringSuper(getContainer().te.name, 0, 5, 256, 0);
        drawStringSuper(MMM.getTranslateText("GuiPlayerStore1.mymoney"), 0, 134, 256, 0);
        for(int s=0;s<5;s++)
		{
				// The display stack is drawn only when the slot itself is empty, at the same 58,
				// 28+20s spot that the hover test uses.
				if(getContainer().te.items[s]==null&&getContainer().te.items_show[s]!=null)
				{
					field_146296_j.func_82406_b(field_146289_q, field_146297_k.func_110434_K(),getContainer().te.items_show[s], 58, 28+s*20);
					field_146296_j.func_77021_b(field_146289_q, field_146297_k.func_110434_K(),getContainer().te.items_show[s], 58, 28+s*20);
				}
		}
    }
    
    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks)
    {
        super.func_73863_a(mouseX, mouseY, partialTicks);
        
		for(int s=0;s<5;s++){
			if(getContainer().te.items[s]==null&&getContainer().te.items_show[s]!=null){
				// Only the first hovered display stack gets a tooltip.
				if(this.func_146978_c(58, 28+s*20, 16, 16, mouseX, mouseY))
		        {
		      		this.renderToolTipStore(getContainer().te.items_show[s],mouseX, mouseY);
		      		break;
		        }
			}
		}

    }
    
    protected void renderToolTipStore(ItemStack item, int mouseX, int mouseY)
    {
        List list = item.func_82840_a(field_146297_k.field_71439_g, this.field_146297_k.field_71474_y.field_82882_x);

        for (int k = 0; k < list.size(); ++k)
        {
            if (k == 0)
            {
                // The first line takes the item's rarity colour and the rest turn grey, then a red
                // notice line is added.
                list.set(k, item.func_77953_t().field_77937_e + (String)list.get(k));
            }
            else
            {
                list.set(k, EnumChatFormatting.GRAY + (String)list.get(k));
            }
        }
        list.add(EnumChatFormatting.RED+ MMM.getTranslateText("GuiPlayerStoreBuy.cfs"));
        // The limit line appears only for a stack object the block itself holds; -1 skips it.
        int slot = findStoreSlot(item);
        if (slot >= 0 && TileEntityPlayerStore.getPurchaseLimit(slot) > 0)
        {
            int remaining = TileEntityPlayerStore.getClientPurchaseRemaining(slot);
            String remainingText = remaining < 0 ? "?" : String.valueOf(remaining);
            list.add(EnumChatFormatting.GOLD + MMM.getTranslateText("GuiPlayerStoreBuy.purchaseLimit") + ": " + remainingText + " / " + TileEntityPlayerStore.getPurchaseLimit(slot));
        }
        // An item may bring its own font, and null falls back to the screen's.
        FontRenderer font = item.func_77973_b().getFontRenderer(item);
        drawHoveringText(list, mouseX, mouseY, font == null ? field_146289_q : font);
    }
    
	public void drawStringSuper(String text, int X, int Z, int Type, int color) {
    	String str = MMM.getTranslateText(text);
        int xpos = (Type - field_146289_q.func_78256_a(str)) / 2;
        this.field_146289_q.func_78276_b(str, X + xpos, Z, color);
    }
	
	@Override
	public void func_73866_w_() {
		super.func_73866_w_();
        int posX = (this.field_146294_l - this.field_146999_f) / 2;
        int posY = (this.field_146295_m - this.field_147000_g) / 2;
		this.field_146292_n.clear();
		Button1=new GuiButton[5];
			for(int s=0;s<Button1.length;s++)
			{
				Button1[s]=new GuiButton(s,posX+6,posY+26+s*20, 48, 20,getText("gui.player.store.05"));
				// Each button starts enabled only when canBuySlot allows it.
				Button1[s].field_146124_l=canBuySlot(s);
				this.field_146292_n.add(Button1[s]);
			}
		// Asks the server for the purchase limits using the block's coordinates; until an answer
		// is applied, the remaining counts are whatever the block last recorded on the client.
		PacketHandlerMana.INSTANCE.sendToServer(new MessagePlayerStore(6, 0, "getLimit", TileEntityPlayerStore.field_145851_c, TileEntityPlayerStore.field_145848_d, TileEntityPlayerStore.field_145849_e));
	}

	@Override
	public void func_146284_a(GuiButton button) {
			if(button.field_146127_k>=0&&button.field_146127_k<5){
				// Only a non-empty slot sends a request; button states are refreshed right after
				// the click and again each tick.
				ItemStack itemStack = TileEntityPlayerStore.func_70301_a(button.field_146127_k);
				if(itemStack != null && itemStack.field_77994_a > 0){
					PacketHandlerMana.INSTANCE.sendToServer(new MessagePlayerStore(4, button.field_146127_k, "buy", TileEntityPlayerStore.field_145851_c, TileEntityPlayerStore.field_145848_d, TileEntityPlayerStore.field_145849_e));
				}
			}
			for(int s=0;s<Button1.length;s++)
			Button1[s].field_146124_l=canBuySlot(s);
			
	}
	
    public static String getText(String text)
    {
        return StatCollector.func_74838_a(text);
    }
    
    @Override
    public void func_73876_c() {
        super.func_73876_c();
        // Money text, prices and button states refresh every tick while the player is alive.
        // Otherwise the screen is closed.
        if(this.field_146297_k.field_71439_g.func_70089_S()&&!this.field_146297_k.field_71439_g.field_70128_L){
        	updateMoneyText();
        	updatePrices();
			for(int i=0;i<this.Button1.length;i++)
			{
				this.Button1[i].field_146124_l=canBuySlot(i);
			}
        }else{
        	this.field_146297_k.field_71439_g.func_71053_j();
        }
    }
    private boolean canBuySlot(int slot)
    {
        ItemStack itemStack = TileEntityPlayerStore.func_70301_a(slot);
        // A negative remaining count, shown as ?, leaves the button enabled; only a count of
        // exactly zero disables it.
        return itemStack != null && itemStack.field_77994_a > 0 && TileEntityPlayerStore.getClientPurchaseRemaining(slot) != 0;
    }
    private int findStoreSlot(ItemStack item)
    {
        for(int i = 0; i < 5; ++i)
        {
            // Comparison is by reference, not by item equality, so a copy of a slot's stack
            // returns -1.
            if(TileEntityPlayerStore.items[i] == item || TileEntityPlayerStore.items_show[i] == item)
            {
                return i;
            }
        }
        return -1;
    }
    /** Reads the tile's prices (the first five) and price types, so a change the owner saves shows here. */
    private void updatePrices()
    {
		// The price array needs at least five entries, or the loop below throws.
		this.Money=getContainer().te.getPrice();
		for(int s=0;s<money_BigDecimal.length;s++)
		{
			money_BigDecimal[s]=new BigDecimal(Money[s]);
		}
		this.priceType=TileEntityPlayerStore.priceType.clone();
    }
    private void updateMoneyText()
    {
        // With no player data, the texts keep their previous value, which is empty at first.
        if (root == null)
        {
            return;
        }
        tempMoney = MMM.show_money(root.money.getMoney());
        tempGold = MMM.show_money(root.money.getAncientStone());
    }
    public static String parseNumber(String style, BigDecimal money) 
    {
       // A new formatter is built on each call from the given pattern.
       return new DecimalFormat(style).format(money);
     }    

}
