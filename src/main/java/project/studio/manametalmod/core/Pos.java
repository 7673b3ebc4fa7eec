/*
 * Holds a mutable block position taken from numbers, a ray-trace hit or an entity's feet, and
 * stores it in NBT under its own three keys.
 */
package project.studio.manametalmod.core;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.MathHelper;
import net.minecraft.util.MovingObjectPosition;

/** A block position. */
public class Pos {
    public int X;
    public int Y;
    public int Z;

    public Pos() {
    }

    public Pos(int x, int y, int z) {
        X = x;
        Y = y;
        Z = z;
    }

    /** The block a ray trace hit. */
    public Pos(MovingObjectPosition hit) {
        this(hit.field_72311_b, hit.field_72312_c, hit.field_72309_d);
    }

    /** The block the entity stands in. */
    public Pos(EntityLivingBase entity) {
        // Flooring puts an entity at x -0.5 in block -1, where a cast would give 0.
        this(MathHelper.func_76128_c(entity.field_70165_t), MathHelper.func_76128_c(entity.field_70163_u),
            MathHelper.func_76128_c(entity.field_70161_v));
    }

    public void readFromNBT(NBTTagCompound nbt) {
        // Missing keys read as 0, and these keys differ from Location's.
        X = nbt.func_74762_e("posespeciallyX");
        Y = nbt.func_74762_e("posespeciallyY");
        Z = nbt.func_74762_e("posespeciallyZ");
    }

    public void saveToNBT(NBTTagCompound nbt) {
        nbt.func_74768_a("posespeciallyX", X);
        nbt.func_74768_a("posespeciallyY", Y);
        nbt.func_74768_a("posespeciallyZ", Z);
    }

    /**
     * The fields are public and mutable, so copy before changing a shared Pos.
     */
    public Pos copy() {
        return new Pos(X, Y, Z);
    }
}
