package net.minecraft.entity.monster;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.world.World;

/** Stand-in for Minecraft's hostile mob. */
public abstract class EntityMob extends EntityLivingBase {
    public EntityMob(World world) {
        super(world);
    }
}
