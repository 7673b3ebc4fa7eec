/*
 * In Minecraft, EntityMob extends EntityCreature instead.
 */
package net.minecraft.entity.monster;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.world.World;

/** Stand-in for Minecraft's hostile creature. */
public abstract class EntityMob extends EntityLivingBase implements IMob {
    public EntityMob(World world) {
        super(world);
    }
}
