package net.minecraft.entity.effect;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;

/** Stand-in for Minecraft's lightning bolt: it flashes for a few ticks and goes. */
public class EntityLightningBolt extends Entity {
    /** lightningState */
    private int lightningState = 2;

    public EntityLightningBolt(World world, double x, double y, double z) {
        super(world);
        func_70012_b(x, y, z, 0.0F, 0.0F);
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        // No fire or entity strikes, unlike Minecraft.
        if (--lightningState < 0) func_70106_y();
    }
}
