package project.studio.manametalmod.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.play.server.S35PacketUpdateTileEntity;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.WorldServer;

import org.junit.Test;

import project.studio.manametalmod.MMM;
import project.studio.manametalmod.TestHost;
import project.studio.manametalmod.auction.Auction;
import project.studio.manametalmod.auction.AuctionCommodity;
import project.studio.manametalmod.client.GuiPlayerStoreBuy;
import project.studio.manametalmod.client.GuiPlayerStoreSeting;
import project.studio.manametalmod.network.MessagePlayerStore;
import project.studio.manametalmod.network.PacketHandlerMana;
import project.studio.manametalmod.tileentity.TileEntityPlayerStore;
import project.studio.manametalmod.tileentity.TileentityAuction;

/** A player store run by its owner and bought from by another player, and the auction terminal. */
public class PlayerStoreTest {
	private final MinecraftServer server = TestHost.server();
	private final WorldServer world = server.func_71218_a(0);

	/** Places the block from the player's hand on a stone at x, 63, z, as a right-click does. */
	private void place(EntityPlayerMP player, net.minecraft.block.Block block, int x, int z) {
		// The stone sits at y 63, so placing on its top face (side 1) puts the block at y 64.
		world.func_147449_b(x, 63, z, Blocks.field_150348_b);
		player.field_71071_by.field_70462_a[0] = new ItemStack(block);
		player.field_71071_by.field_70461_c = 0;
		player.field_71134_c.func_73078_a(player, world, player.func_71045_bC(), x, 63, z, 1, 0.5F, 1.0F, 0.5F);
	}

	private GuiScreen rightClick(EntityPlayerMP player, int x, int z) {
		// The player stands 2.5 blocks south of the block's centre, within reach.
		player.func_70012_b(x + 0.5D, 64, z + 2.5D, 0, 0);
		Minecraft.func_71410_x().join(player);
		// An empty hand, so the click opens the block instead of placing something.
		player.field_71134_c.func_73078_a(player, world, null, x, 64, z, 1, 0.5F, 0.5F, 0.5F);
		return Minecraft.func_71410_x().field_71462_r;
	}

	private static int count(EntityPlayerMP player, net.minecraft.item.Item item) {
		int n = 0;
		for (ItemStack stack : player.field_71071_by.field_70462_a) if (stack != null && stack.func_77973_b() == item) n += stack.field_77994_a;
		return n;
	}

	@Test
	public void ownerRunsTheStoreAndABuyerBuysWithinTheLimit() {
		EntityPlayerMP owner = server.func_71203_ab().login("StoreOwner");
		EntityPlayerMP buyer = server.func_71203_ab().login("StoreBuyer");
		place(owner, TradeCore.BlockPlayerStore, 100, 0);
		TileEntityPlayerStore store = (TileEntityPlayerStore) world.func_147438_o(100, 64, 0);
		assertEquals("StoreOwner", store.getPlayerName());
		// Nobody can dig the store out; the owner's remove button takes it away.
		assertFalse(buyer.field_71134_c.func_73084_b(100, 64, 0));
		assertSame(TradeCore.BlockPlayerStore, world.func_147439_a(100, 64, 0));

		// The owner stocks a slot by shift-clicking apples in, and saves a price and a limit.
		GuiPlayerStoreSeting settings = (GuiPlayerStoreSeting) rightClick(owner, 100, 0);
		owner.field_71071_by.field_70462_a[0] = new ItemStack(Items.field_151034_e, 5);
		// The store's five slots come first, then the 27 main inventory slots, so hotbar slot 0 is
		// container slot 32.
		owner.field_71070_bA.func_75144_a(5 + 27, 0, 1, owner);
		settings.storename.func_146180_a("Apples");
		settings.money[0].func_146180_a("7");
		settings.purchaseLimit[0].func_146180_a("2");
		settings.press(0);
		assertEquals("Apples", store.name);
		assertEquals(1, store.getOpen());
		assertEquals(5, store.items[0].field_77994_a);
		// The store shows a single item as its display while holding all five in stock.
		assertEquals(1, store.items_show[0].field_77994_a);

		// The buyer's screen learns its limit, buys twice and is then refused.
		MMM.getEntityNBT(buyer).money.tryAddMoneyNoConfig(100);
		GuiPlayerStoreBuy shop = (GuiPlayerStoreBuy) rightClick(buyer, 100, 0);
		assertEquals(2, shop.TileEntityPlayerStore.getClientPurchaseRemaining(0));
		shop.press(0);
		shop.press(0);
		assertEquals(0, shop.TileEntityPlayerStore.getClientPurchaseRemaining(0));
		assertFalse(shop.Button1[0].field_146124_l);
		// Sent directly past the disabled button. The server also refuses it because of the limit.
		PacketHandlerMana.INSTANCE.sendToServer(new MessagePlayerStore(4, 0, "buy", 100, 64, 0));
		assertEquals(2, count(buyer, Items.field_151034_e));
		// The buyer pays two apples at 7 each: 100 - 14 = 86. The stock drops from 5 to 3 and the
		// deposit is 14.
		assertEquals(86, MMM.getEntityNBT(buyer).money.getMoney());
		assertEquals(3, store.items[0].field_77994_a);
		assertEquals(14, store.getdeposit());
		assertEquals("MMM.info.store.limit", buyer.chat.get(buyer.chat.size() - 1).func_150260_c());

		// A price the owner saves reaches the buyer's open screen at its next tick.
		settings = (GuiPlayerStoreSeting) rightClick(owner, 100, 0);
		settings.money[0].func_146180_a("9");
		settings.press(0);
		// Runs the screen's tick, which picks up the new price.
		shop.func_73876_c();
		assertEquals(9, shop.Money[0]);

		// The owner's client joins afresh and learns the deposit from the store's description, then
		// the owner takes the deposit and closes the store to others.
		Minecraft.func_71410_x().field_71441_e = null;
		((GuiPlayerStoreSeting) rightClick(owner, 100, 0)).press(1);
		assertEquals(14, MMM.getEntityNBT(owner).money.getMoney());
		assertEquals(0, store.getdeposit());
		((GuiPlayerStoreSeting) rightClick(owner, 100, 0)).press(2);
		assertEquals(0, store.getOpen());
		// Once the store is closed, another player's click opens no screen.
		assertNull(rightClick(buyer, 100, 0));

		// Saved and loaded, the store keeps its goods, prices, limit and the buyer's purchases;
		// its description for the clients leaves the purchases out.
		NBTTagCompound tag = new NBTTagCompound();
		store.func_145841_b(tag);
		// Builds a new store from the saved tag.
		TileEntityPlayerStore loaded = (TileEntityPlayerStore) TileEntity.func_145827_c(tag);
		assertEquals("Apples", loaded.name);
		assertEquals(9, loaded.getPrice()[0]);
		assertEquals(3, loaded.items[0].field_77994_a);
		// The saved data keeps the buyer's two purchases, so the limit still holds.
		assertFalse(loaded.canPlayerPurchase(buyer, 0));
		TileEntityPlayerStore described = new TileEntityPlayerStore();
		described.func_145839_a(((S35PacketUpdateTileEntity) store.func_145844_m()).func_148857_g());
		// The description for clients leaves the purchases out, so a store built from it allows
		// the purchase.
		assertTrue(described.canPlayerPurchase(buyer, 0));
	}

	@Test
	public void theAuctionTerminalShowsAPage() {
		EntityPlayerMP player = server.func_71203_ab().login("Bidder");
		Auction.items.clear();
		// Seven entries: stack sizes 1 to 7 at prices 10 to 16. Entry 1 is marked sold.
		for (int i = 0; i < 7; i++) Auction.items.add(new AuctionCommodity(new ItemStack(Items.field_151025_P, i + 1), 10 + i, "Seller", 100));
		Auction.items.get(1).sold = true;
		place(player, TradeCore.BlockAuction, 110, 0);
		rightClick(player, 110, 0);
		TileentityAuction client = (TileentityAuction) Minecraft.func_71410_x().field_71441_e.func_147438_o(110, 64, 0);
		// Entries keep their index on the page, and the sold one is left null.
		assertEquals(1, client.items[0].field_77994_a);
		assertNull(client.items[1]);
		// Entry 5 has a price of 10 + 5 = 15.
		assertEquals(15, client.money_last[5]);
		rightClick(player, 110, 0);
		// The next click moves to the next page, which holds only the seventh entry.
		assertEquals(7, client.items[0].field_77994_a);
		assertNull(client.items[1]);
	}
}
