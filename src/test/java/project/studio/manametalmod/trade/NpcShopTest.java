/*
 * Buys bread from the grocery NPC store through the client screen, then through a direct buy
 * packet. It starts with 40 money and checks the refusal once the money runs short. openGui passes
 * the store type's ordinal and the shop id 7 as coordinates, and the screen that opens is read
 * back from the shared client.
 */
package project.studio.manametalmod.trade;

import static org.junit.Assert.assertEquals;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;

import org.junit.Test;

import project.studio.manametalmod.MMM;
import project.studio.manametalmod.ManaMetalMod;
import project.studio.manametalmod.TestHost;
import project.studio.manametalmod.client.GuiNPCStore;
import project.studio.manametalmod.network.MessageNpcBuy;
import project.studio.manametalmod.network.PacketHandlerMana;

public class NpcShopTest {
	private final MinecraftServer server = TestHost.server();

	@Test(timeout = 20000)
	public void buyFromAnNpcShopAndBeRefusedWithoutMoney() {
		EntityPlayerMP player = server.func_71203_ab().login("Shopper");
		Minecraft.func_71410_x().join(player);
		MMM.getEntityNBT(player).money.tryAddMoneyNoConfig(40);
		player.openGui(ManaMetalMod.instance, TradeCore.GUI_NPC_STORE, player.field_70170_p, NpcStoreType.Grocery.ordinal(), 7, 0);
		GuiNPCStore screen = (GuiNPCStore) Minecraft.func_71410_x().field_71462_r;

		// Bread (10 each) picked from the grid, three of it, and bought.
		int left = (screen.field_146294_l - 176) / 2;
		int top = (screen.field_146295_m - 233) / 2;
		// Selects the first grid cell, which holds bread.
		screen.TestBox(left + 9, top + 11, 8, 10, 0);
		// Button 4 adds one to a count that starts at 1, so two presses make 3. Button 0 buys: 3
		// times 10 takes 40 down to 10.
		screen.press(4);
		screen.press(4);
		screen.press(0);
		assertEquals(10, MMM.getEntityNBT(player).money.getMoney());
		assertEquals(new ItemStack(Items.field_151025_P, 3).toString(), player.field_71071_by.field_70462_a[0].toString());

		// Two more are more than is left: the screen holds the order back and the server refuses it.
		screen.press(4);
		screen.press(0);
		// Item 0, count 2 from shop 7 costs 20, more than the 10 left. The server refuses it and
		// sends nomoney.
		PacketHandlerMana.INSTANCE.sendToServer(new MessageNpcBuy(0, 2, TradeType.NPCStore, 7));
		assertEquals(10, MMM.getEntityNBT(player).money.getMoney());
		assertEquals(3, player.field_71071_by.field_70462_a[0].field_77994_a);
		assertEquals("MMM.info.store.nomoney", player.chat.get(player.chat.size() - 1).func_150260_c());

		// A shift-click in the shop's inventory moves nothing.
		player.field_71070_bA.func_75144_a(27, 0, 1, player);
		assertEquals(3, player.field_71071_by.field_70462_a[0].field_77994_a);
	}
}
