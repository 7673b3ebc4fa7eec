/*
 * Tests that a player's money and manor rights survive a logout or a respawn and reach the
 * client's own copy of the player. Tests log players in through the base class, and relog logs the
 * player out on the server and then logs in again under the same name. Later steps must use the
 * player object it returns. Client checks read the data of the client's own player, so they only
 * pass if the saved values were sent to it.
 */
package project.studio.manametalmod.entity.nbt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;

import org.junit.Test;

import project.studio.manametalmod.MMM;
import project.studio.manametalmod.ManaMetalMod;
import project.studio.manametalmod.client.GuiNPCStore;
import project.studio.manametalmod.mail.GuiMail;
import project.studio.manametalmod.mail.Stationery;
import project.studio.manametalmod.manor.GuiManorEnter;
import project.studio.manametalmod.manor.ManorTestBase;
import project.studio.manametalmod.trade.NpcStoreType;
import project.studio.manametalmod.trade.TradeCore;

/** The player's data kept across a logout and sent to the client as the player logs in again. */
public class PlayerDataTest extends ManorTestBase {
	/** Logs the player out and in again; the client, still playing it, follows. */
	private static EntityPlayerMP relog(EntityPlayerMP player) {
		actAs(player);
		server.func_71203_ab().func_72367_e(player);
		// A new player object is logged in under the old name; the old object is logged out, so
		// callers must keep the returned one.
		return login(player.func_70005_c_());
	}

	@Test
	public void moneySavedBeforeALogoutIsOnTheClientAfterLogin() {
		login("Payee");
		EntityPlayerMP rich = login("Rich");
		// The money is added on the server before the relog, so the client's 50 can only have come
		// from what was kept and sent at login.
		MMM.getEntityNBT(rich).money.tryAddMoneyNoConfig(50);
		rich = relog(rich);
		assertEquals(50, MMM.getEntityNBT(Minecraft.func_71410_x().field_71439_g).money.getMoney());

		// The mail screen sends 20, and the NPC shop sells a bread for 10.
		rich.openGui(ManaMetalMod.instance, TradeCore.GUI_MAIL, rich.field_70170_p, Stationery.Normal.ordinal(), 0, 0);
		GuiMail mail = (GuiMail) screen();
		mail.target.func_146180_a("Payee");
		mail.money.func_146180_a("20");
		// Target and amount are filled in, then button 0 sends the mail: 50 - 20 leaves 30 on the
		// server player.
		mail.press(0);
		assertEquals(30, MMM.getEntityNBT(rich).money.getMoney());
		rich.openGui(ManaMetalMod.instance, TradeCore.GUI_NPC_STORE, rich.field_70170_p, NpcStoreType.Grocery.ordinal(), 7, 0);
		GuiNPCStore shop = (GuiNPCStore) screen();
		// The first two arguments are a point 9 and 11 pixels inside a 176 by 233 panel centred on
		// the screen; pressing 0 then buys the 10-cost bread, 30 - 10 = 20.
		shop.TestBox((shop.field_146294_l - 176) / 2 + 9, (shop.field_146295_m - 233) / 2 + 11, 8, 10, 0);
		shop.press(0);
		assertEquals(20, MMM.getEntityNBT(rich).money.getMoney());
	}

	@Test
	public void aManorOwnerCanOpenItsSettingsAfterRelogging() {
		EntityPlayerMP owner = login("Relogger");
		ownerWithIsland(owner);
		relog(owner);
		GuiManorEnter enter = new GuiManorEnter(true);
		open(enter);
		assertTrue(enter.buttonSettings.field_146124_l);
	}

	@Test
	public void moneyIsKeptThroughARespawnAndReachesTheClient() {
		EntityPlayerMP player = login("Reborn");
		actAs(player);
		MMM.getEntityNBT(player).money.tryAddMoneyNoConfig(70);
		// The respawn returns a new server player, so it replaces the old one; the 70 must have
		// been carried over to it and sent to the client.
		player = server.func_71203_ab().func_72368_a(player, 0, false);
		assertEquals(70, MMM.getEntityNBT(player).money.getMoney());
		assertEquals(70, MMM.getEntityNBT(Minecraft.func_71410_x().field_71439_g).money.getMoney());
	}
}
