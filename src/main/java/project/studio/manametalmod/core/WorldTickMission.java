/*
 * Base for a player-bound task that records the player's dimension at creation. It tracks elapsed
 * time against maxLife, and subclasses supply update and finish. player must be non-null, since
 * the constructor reads its world.
 */
package project.studio.manametalmod.core;

import net.minecraft.entity.player.EntityPlayer;

import project.studio.manametalmod.MMM;

public abstract class WorldTickMission {
	public EntityPlayer player = null;
	public int time = 0;
	public int maxLife = 100;
	public int worldID = 0;
	public boolean finished = false;
    public boolean infiniteTime = false;
	public WorldTickMission(EntityPlayer player,int maxLife){
		this.player = player;
		this.maxLife = maxLife;
		worldID = MMM.getDimensionID(player.field_70170_p);
	}
	public abstract void update();
	public abstract void finish();
}
