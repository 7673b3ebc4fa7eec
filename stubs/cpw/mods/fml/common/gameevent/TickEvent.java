package cpw.mods.fml.common.gameevent;

import cpw.mods.fml.common.eventhandler.Event;
import cpw.mods.fml.relauncher.Side;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

/** Stand-in for FML's tick events, posted on the FML bus before and after each tick. */
public class TickEvent extends Event {
    public enum Phase {
        START, END
    }

    public final Phase phase;

    public TickEvent(Phase phase) {
        this.phase = phase;
    }

    public static class ServerTickEvent extends TickEvent {
        public ServerTickEvent(Phase phase) {
            super(phase);
        }
    }

    public static class RenderTickEvent extends TickEvent {
        public final float renderTickTime;

        public RenderTickEvent(Phase phase, float renderTickTime) {
            super(phase);
            this.renderTickTime = renderTickTime;
        }
    }

    /** Around each world's tick. */
    public static class WorldTickEvent extends TickEvent {
        public final Side side;
        public final World world;

        public WorldTickEvent(Side side, Phase phase, World world) {
            super(phase);
            this.side = side;
            this.world = world;
        }
    }

    /** Around each player's update, on the side the player lives on. */
    public static class PlayerTickEvent extends TickEvent {
        public final Side side;
        public final EntityPlayer player;

        public PlayerTickEvent(Phase phase, EntityPlayer player) {
            super(phase);
            this.side = player.field_70170_p.field_72995_K ? Side.CLIENT : Side.SERVER;
            this.player = player;
        }
    }
}
