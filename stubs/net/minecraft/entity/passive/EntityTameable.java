package net.minecraft.entity.passive;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.world.World;

/** Stand-in for Minecraft's tamed animal: its owner, by id, and whether it sits. */
public abstract class EntityTameable extends EntityAnimal {
    private String owner = "";
    private boolean sitting;

    public EntityTameable(World world) {
        super(world);
    }

    /** func_152115_b: sets the owner's id */
    public void func_152115_b(String ownerId) {
        owner = ownerId;
    }

    /** func_152114_e: is the entity the owner */
    public boolean func_152114_e(EntityLivingBase entity) {
        return entity.func_110124_au().toString().equals(owner);
    }

    /** isSitting */
    public boolean func_70906_o() {
        return sitting;
    }

    /** setSitting */
    public void func_70904_g(boolean value) {
        sitting = value;
    }
}
