package net.minecraftforge.event.entity.player;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.event.entity.EntityEvent;

/** Stand-in for Forge's player events. */
public class PlayerEvent extends EntityEvent {
    public final EntityPlayer entityPlayer;

    public PlayerEvent(EntityPlayer player) {
        super(player);
        this.entityPlayer = player;
    }

    /** A player's client starts being sent an entity. */
    public static class StartTracking extends PlayerEvent {
        public final Entity target;

        public StartTracking(EntityPlayer player, Entity target) {
            super(player);
            this.target = target;
        }
    }

    /** A new player replaces the old one (respawn, or the way back from the End). */
    public static class Clone extends PlayerEvent {
        public final EntityPlayer original;

        /**
         * Forge's Clone also has wasDeath; this stub lacks it.
         */
        public Clone(EntityPlayer player, EntityPlayer original) {
            super(player);
            this.original = original;
        }
    }
}
