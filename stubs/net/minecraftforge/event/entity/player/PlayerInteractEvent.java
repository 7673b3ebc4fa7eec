package net.minecraftforge.event.entity.player;

import net.minecraft.entity.player.EntityPlayer;

import cpw.mods.fml.common.eventhandler.Cancelable;

/** Stand-in for Forge's event when a player right-clicks a block face. Canceling stops the click. */
@Cancelable
public class PlayerInteractEvent extends PlayerEvent {
    public enum Action {
        RIGHT_CLICK_BLOCK
    }

    public final Action action;

    public PlayerInteractEvent(EntityPlayer player, Action action) {
        super(player);
        this.action = action;
    }
}
