package project.studio.manametalmod.core;

import net.minecraft.world.World;

import project.studio.manametalmod.entity.nbt.ManaMetalModRoot;

/**
 * A player's daily resources, kept in {@code carrer.day_resource} by ordinal. Each new day sets
 * them back to their daily value.
 */
public enum DayResource {
    /** The Echoing Well's draw: an odd value allows one, and the draw moves it to the next even value. */
    EchoingWell(1);

    public final int daily;

    DayResource(int daily) {
        this.daily = daily;
    }

    /** The day number of the world's total time, which /time set does not move. */
    public static long getDay(World world) {
        // A day is 24000 ticks; e.g. a total time of 50000 is day 2.
        return world.func_82737_E() / 24000L;
    }

    /** Starts the player's new day when it has changed since the resources were last set. */
    public static void update(ManaMetalModRoot root, long day) {
        // Any change of day number resets, even a backward one; the same day never does, so spent
        // resources stay spent.
        if (root.carrer.day_resource_day != day) {
            root.carrer.day_resource_day = day;
            for (DayResource resource : values()) {
                // The array needs a slot for every ordinal here.
                root.carrer.day_resource[resource.ordinal()] = resource.daily;
            }
        }
    }
}
