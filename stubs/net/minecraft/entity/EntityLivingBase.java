package net.minecraft.entity;

import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;

/** Stand-in for Minecraft's living entity. */
public abstract class EntityLivingBase extends Entity {
    public EntityLivingBase(World world) {
        super(world);
    }

    /** rayTrace: the block the entity looks at within the distance */
    public MovingObjectPosition func_70614_a(double distance, float partialTicks) {
        Vec3 eye = func_70666_h(partialTicks);
        Vec3 look = func_70676_i(partialTicks);
        Vec3 end = eye.func_72441_c(look.field_72450_a * distance, look.field_72448_b * distance, look.field_72449_c * distance);
        return field_70170_p.func_147447_a(eye, end, false, false, true);
    }
}
