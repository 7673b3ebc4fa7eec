package project.studio.manametalmod;

import net.minecraft.world.World;

import project.studio.manametalmod.core.Particle;

/** Client effects. */
public class FXHelp {
    /** Shows a particle moving at the given speed; the game's particles have one size, so scale is not used. */
    public static void spawnParticle(World world, Particle particle, double x, double y, double z, double vx, double vy, double vz,
        float scale) {
        // The game's call takes the particle by its vanillaName and has no size argument.
        world.func_72869_a(particle.vanillaName, x, y, z, vx, vy, vz);
    }
}
