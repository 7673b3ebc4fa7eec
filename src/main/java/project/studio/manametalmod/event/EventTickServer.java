/*
 * Runs the mod's server-side per-tick work from FML tick events. Player ticks go to dynamic
 * lighting and seasons, each only when its config flag is on. At the end phase of each server tick
 * of dimension 0, it advances a shared tick counter, runs the guild, season, auction, empire and
 * mall services, and then steps the queued world missions. Manor build tasks are stepped in the
 * same way, but only during the tick of the configured manor dimension. A mission leaves its queue
 * when it reports finished, or when its time passes maxLife and it is not infinite; finish() is
 * called first.
 */
package project.studio.manametalmod.event;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.TickEvent;
import cpw.mods.fml.relauncher.Side;

import java.util.ArrayList;
import java.util.List;

import project.studio.manametalmod.MMM;
import project.studio.manametalmod.auction.Auction;
import project.studio.manametalmod.config.M3Config;
import project.studio.manametalmod.core.WorldTickMission;
import project.studio.manametalmod.mall.MallCore;
import project.studio.manametalmod.manor.GuildManorService;
import project.studio.manametalmod.manor.ManorBuildTask;
import project.studio.manametalmod.manor.ManorPermission;
import project.studio.manametalmod.season.WorldSeason;
import project.studio.manametalmod.world.thuliumempire.ThuliumEmpireCore;

public class EventTickServer {

	/**
	 * Counts only end-phase server ticks of dimension 0, so it tracks overworld time and sets the
	 * pace of the periodic guild access check.
	 */
	public static int serverTickTime = 0;
	public static final List<WorldTickMission> tickMission = new ArrayList<WorldTickMission>();
	public static final List<ManorBuildTask> manorTickMission = new ArrayList<ManorBuildTask>();

	public EventTickServer() {
	}

	@SubscribeEvent
	public void tickPlayer(TickEvent.PlayerTickEvent event) {
		if (M3Config.DynamicLighting)
			EventLightSoure.tickPlayer(event);
		if (M3Config.SeasonSystem)
			WorldSeason.tickPlayer(event);
	}

	@SubscribeEvent
	public void tickWorld(TickEvent.WorldTickEvent event) {
		if (event.phase == TickEvent.Phase.END && event.side == Side.SERVER
				&& MMM.getDimensionID(event.world) == 0) {

			serverTickTime++;

			GuildManorService.tick();

			// Runs once every 200 overworld ticks, at counter values 200, 400, 600 and so on.
			if (serverTickTime % 200 == 0) {
				ManorPermission.tickGuildAccess();
			}
			
			if (M3Config.SeasonSystem)
				WorldSeason.tickWorld(event);

			Auction.update(event.world);
			ThuliumEmpireCore.update();

			MallCore.tick();

			if (!tickMission.isEmpty()) {
				// After a removal, s is decremented so the mission that shifted down into slot s
				// is not skipped.
				for (int s = 0; s < tickMission.size(); s++) {
					WorldTickMission WTM = tickMission.get(s);
					WTM.update();
					WTM.time++;
					if (WTM.finished) {
						WTM.finish();
						tickMission.remove(s);
						s--;
					} else if (!WTM.infiniteTime) {
						// The comparison is strict, so with maxLife 5 a mission is still kept when
						// time equals 5 and is removed when it reaches 6.
						if (WTM.time > WTM.maxLife) {
							WTM.finish();
							tickMission.remove(s);
							s--;
						}
					}
				}
			}

		}

		// Uses the manor dimension's own tick. If the manor ID were 0, this block and the one
		// above would both run in the same tick.
		if (event.phase == TickEvent.Phase.END && event.side == Side.SERVER
				&& MMM.getDimensionID(event.world) == M3Config.WorldManorID
				&& !manorTickMission.isEmpty()) {
			for (int s = 0; s < manorTickMission.size(); s++) {
				WorldTickMission WTM = manorTickMission.get(s);
				WTM.update();
				WTM.time++;
				if (WTM.finished) {
					WTM.finish();
					manorTickMission.remove(s);
					s--;
				} else if (!WTM.infiniteTime) {
					if (WTM.time > WTM.maxLife) {
						WTM.finish();
						manorTickMission.remove(s);
						s--;
					}
				}
			}
		}
	}

}
