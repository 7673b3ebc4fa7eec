/*
 * Tests that server ticks run the queued world-tick missions, end them, and clear an auction
 * entry. Mission counts its updates, sets finished when the count reaches until, and counts its
 * finish calls. The test adds three missions to the shared static queue, ticks ten times and
 * checks each one's counts. The endless one is removed at the end, because the queue outlives the
 * test.
 */
package project.studio.manametalmod.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;

import org.junit.Test;

import project.studio.manametalmod.TestHost;
import project.studio.manametalmod.auction.Auction;
import project.studio.manametalmod.auction.AuctionCommodity;
import project.studio.manametalmod.core.WorldTickMission;

public class EventTickServerTest {
	private final MinecraftServer server = TestHost.server();

	/** Counts its updates, ends itself after `until` of them (0: never), and notes its end. */
	private static class Mission extends WorldTickMission {
		int updates;
		int ended;
		final int until;

		Mission(EntityPlayerMP player, int maxLife, int until) {
			super(player, maxLife);
			this.until = until;
		}

		@Override
		public void update() {
			// With until 0 the count never matches, because it is already 1 after the first
			// increment, so such a mission ends only through its lifetime.
			if (++updates == until) finished = true;
		}

		@Override
		public void finish() {
			ended++;
		}
	}

	@Test
	public void theServerTickRunsQueuedMissionsAndEndsThem() {
		EntityPlayerMP player = server.func_71203_ab().login("Ticker");
		Mission done = new Mission(player, 100, 3);
		Mission expiring = new Mission(player, 5, 0);
		Mission endless = new Mission(player, 1, 0);
		endless.infiniteTime = true;
		EventTickServer.tickMission.add(done);
		EventTickServer.tickMission.add(expiring);
		EventTickServer.tickMission.add(endless);
		AuctionCommodity goods = new AuctionCommodity(new ItemStack(Items.field_151034_e), 5, "Ticker", 2);
		// The entry goes on the shared auction list; ten ticks later it must have been taken off.
		Auction.items.add(goods);

		for (int i = 0; i < 10; i++) server.tick();
		assertEquals(3, done.updates);
		assertEquals(1, done.ended);
		// maxLife 5: updated at times 0 to 5, ended when time passes 5.
		assertEquals(6, expiring.updates);
		assertEquals(1, expiring.ended);
		// infiniteTime keeps it past its maxLife of 1, so it is updated on all 10 ticks and never
		// finished.
		assertEquals(10, endless.updates);
		assertEquals(0, endless.ended);
		assertTrue(EventTickServer.tickMission.contains(endless));
		assertFalse(EventTickServer.tickMission.contains(done) || EventTickServer.tickMission.contains(expiring));
		assertFalse(Auction.items.contains(goods));
		EventTickServer.tickMission.remove(endless);
	}
}
