package net.minecraft.entity;

import net.minecraft.world.World;

/** Stand-in for Minecraft's mob: persistence and despawning. */
public abstract class EntityLiving extends EntityLivingBase {
    /** persistenceRequired */
    private boolean persistent;

    public EntityLiving(World world) {
        super(world);
    }

    /** func_110163_bv: the entity is never despawned */
    public void func_110163_bv() {
        persistent = true;
    }

    /** canDespawn */
    protected boolean func_70692_ba() {
        // Minecraft's returns true; despawning checks persistence.
        return !persistent;
    }

    /** despawnEntity: nothing despawns here, as no player ever goes far away */
    protected void func_70623_bb() {
    }

    @Override
    public void func_70636_d() {
        func_70623_bb();
        super.func_70636_d();
    }
}
