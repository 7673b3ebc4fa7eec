package net.minecraftforge.event.entity.player;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

import cpw.mods.fml.common.eventhandler.Cancelable;
import cpw.mods.fml.common.eventhandler.Event;

/**
 * Stand-in for Forge's event when a player right-clicks a block face. Canceling stops the click;
 * DENY in useBlock skips the block's activation, in useItem the held item's use.
 */
@Cancelable
public class PlayerInteractEvent extends PlayerEvent {
    /**
     * Forge also has RIGHT_CLICK_AIR and LEFT_CLICK_BLOCK; not here.
     */
    public enum Action {
        RIGHT_CLICK_BLOCK
    }

    public final Action action;
    public final int x;
    public final int y;
    public final int z;
    public final int face;
    public final World world;
    public Event.Result useBlock = Event.Result.DEFAULT;
    public Event.Result useItem = Event.Result.DEFAULT;

    public PlayerInteractEvent(EntityPlayer player, Action action, int x, int y, int z, int face, World world) {
        super(player);
        this.action = action;
        this.x = x;
        this.y = y;
        this.z = z;
        this.face = face;
        this.world = world;
    }
}
