package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;

/** Stand-in for Minecraft's firework rocket. */
public class EntityFireworkRocket extends Entity {
    public EntityFireworkRocket(World world) {
        // Minecraft's constructor also sets a 0.25 size.
        super(world);
    }
}
