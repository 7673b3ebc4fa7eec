/*
 * Exercises teams through the client-to-server team packet, with each player's actions sent from
 * the one shared client after it joins as that player. The server side is checked through the team
 * pool and each player's stored data, the client side through MessageTeamClient's static fields,
 * and replies through the last chat line. The ids 0 to 5 act, as the assertions show, as create,
 * leave, invite, accept, decline and kick. The second test links a captain and a mate, then checks
 * the teammate and team teleport scrolls.
 */
package project.studio.manametalmod.team;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;

import org.junit.Test;

import project.studio.manametalmod.MMM;
import project.studio.manametalmod.TestHost;
import project.studio.manametalmod.itemAndBlockCraft.ItemCraft2;
import project.studio.manametalmod.network.MessageTeam;
import project.studio.manametalmod.network.MessageTeamClient;
import project.studio.manametalmod.network.MessageTeleportScroll;
import project.studio.manametalmod.network.PacketHandlerMana;

public class TeamTest {
	private final MinecraftServer server = TestHost.server();

	/** Sends a team action as the given player's client. */
	private static void as(EntityPlayerMP player, int id, String team, String name) {
		// The join must come before the send, so that the server treats the packet as coming from
		// this player.
		Minecraft.func_71410_x().join(player);
		PacketHandlerMana.INSTANCE.sendToServer(new MessageTeam(id, team, name));
	}

	private static String lastChat(EntityPlayerMP player) {
		// Takes the text of the newest chat line; a player with no chat yet makes the get throw.
		return player.chat.get(player.chat.size() - 1).func_150260_c();
	}

	@Test
	public void createInviteAcceptRejectLeaveAndKick() {
		EntityPlayerMP cap = server.func_71203_ab().login("Captain");
		EntityPlayerMP mate = server.func_71203_ab().login("Mate");
		EntityPlayerMP other = server.func_71203_ab().login("Other");
		as(cap, 0, "Crew", "");
		assertEquals("Crew", MessageTeamClient.teamName);
		// Kept so that later checks can show members join this same team object.
		Team team = Team.getTeamFromPool(cap);

		// Whether invites are allowed is the invited player's setting, not the inviter's.
		MMM.getEntityNBT(cap).carrer.setdata[4] = false;
		as(cap, 2, "Crew", "Mate");
		assertEquals("Captain", MMM.getEntityNBT(mate).carrer.teamInvite);
		as(mate, 3, "Crew", "Captain");
		assertSame(team, Team.getTeamFromPool(mate));
		// The client sees five member slots: filled in join order, with unused slots null.
		assertArrayEquals(new String[] { "Captain", "Mate", null, null, null }, MessageTeamClient.players);

		MMM.getEntityNBT(other).carrer.setdata[4] = false;
		as(cap, 2, "Crew", "Other");
		// The refusal leaves the pending invite empty and tells the inviter who refused.
		assertEquals("", MMM.getEntityNBT(other).carrer.teamInvite);
		assertEquals("MMM.info.rejectinvitation [Other]", lastChat(cap));
		// Turned back on so that the next invite is recorded.
		MMM.getEntityNBT(other).carrer.setdata[4] = true;

		// Without an invitation a player cannot join; a declined one tells the captain.
		as(other, 3, "Crew", "Captain");
		assertNull(Team.getTeamFromPool(other));
		assertFalse(Team.hasPlayerName(team, "Other"));
		as(cap, 2, "Crew", "Other");
		// A fresh invite is needed before the decline, because the failed join above did not use
		// one up.
		as(other, 4, "Crew", "Captain");
		assertEquals("MMM.info.playernoaddyourteam [Other]", lastChat(cap));

		// The mate leaves from the mate's client, so that client's team name is cleared.
		as(mate, 1, "Crew", "");
		assertNull(MessageTeamClient.teamName);
		assertNull(Team.getTeamFromPool(mate));
		as(cap, 2, "Crew", "Mate");
		as(mate, 3, "Crew", "Captain");
		// Mate must rejoin first, since leaving removed them; the kick then clears their slot and
		// tells them who kicked.
		as(cap, 5, "Crew", "Mate");
		assertEquals("MMM.info.yourkick [Captain]", lastChat(mate));
		assertArrayEquals(new String[] { "Captain", null, null, null, null }, team.players);

		// The captain leaving ends the team.
		as(cap, 1, "Crew", "");
		assertFalse(Team.TeamPool.containsValue(team));
	}

	@Test
	public void teamTeleportScrolls() {
		EntityPlayerMP cap = server.func_71203_ab().login("ScrollCaptain");
		EntityPlayerMP mate = server.func_71203_ab().login("ScrollMate");
		as(cap, 0, "Scrolls", "");
		as(cap, 2, "Scrolls", "ScrollMate");
		as(mate, 3, "Scrolls", "ScrollCaptain");
		// Sets the mate well away from the captain's start, so a teleport shows in the x
		// coordinate.
		mate.func_70634_a(200.5D, 70, 0.5D);

		// The teammate scroll takes its user to the named teammate and is used up; a stranger's name does nothing.
		Minecraft.func_71410_x().join(cap);
		cap.field_71071_by.field_70462_a[0] = new ItemStack(ItemCraft2.ItemTeammatesTeleportScrolls, 2);
		// A name not on the team leaves the captain at x 0.5.
		PacketHandlerMana.INSTANCE.sendToServer(new MessageTeleportScroll(0, 0, 0, 0, "Nobody"));
		assertEquals(0.5D, cap.field_70165_t, 0.0D);
		PacketHandlerMana.INSTANCE.sendToServer(new MessageTeleportScroll(0, 0, 0, 0, "ScrollMate"));
		assertEquals(200.5D, cap.field_70165_t, 0.0D);
		// Only the successful use spends a scroll: the stack of 2 drops to 1.
		assertEquals(1, cap.field_71071_by.field_70462_a[0].field_77994_a);

		// The captain's scroll calls the team (used up as someone hears it); a member answers and comes.
		cap.func_70634_a(-50.5D, 64, 0.5D);
		cap.field_71071_by.field_70462_a[0] = new ItemStack(ItemCraft2.ItemTeamTeleportScroll);
		// Mode 1 is the captain's call; the single scroll is spent, leaving the slot null.
		PacketHandlerMana.INSTANCE.sendToServer(new MessageTeleportScroll(1, 0, 0, 0, ""));
		assertNull(cap.field_71071_by.field_70462_a[0]);
		Minecraft.func_71410_x().join(mate);
		// Mode 2 answers the named captain and moves the mate to the captain's x of -50.5.
		PacketHandlerMana.INSTANCE.sendToServer(new MessageTeleportScroll(2, 0, 0, 0, "ScrollCaptain"));
		assertEquals(-50.5D, mate.field_70165_t, 0.0D);
	}
}
