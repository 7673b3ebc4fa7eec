package net.minecraft.world;

import net.minecraft.entity.Entity;
import net.minecraft.util.MathHelper;

/** Stand-in for Minecraft's portal placer: puts an entity that changed dimension where it arrives. */
public class Teleporter {
    /** worldServerInstance */
    protected final WorldServer field_85192_a;

    public Teleporter(WorldServer world) {
        this.field_85192_a = world;
    }

    /** placeInPortal: into an existing portal, else on top of the column it arrives in */
    public void func_77185_a(Entity entity, double x, double y, double z, float yaw) {
        if (func_77184_b(entity, x, y, z, yaw)) return;
        // Minecraft then places it in the new portal; here it stands atop the column.
        func_85188_a(entity);
        int bx = MathHelper.func_76128_c(x);
        int bz = MathHelper.func_76128_c(z);
        int top = 255;
        while (top > 0 && field_85192_a.func_147437_c(bx, top - 1, bz)) top--;
        entity.func_70012_b(x, top, z, yaw, entity.field_70125_A);
    }

    /** placeInExistingPortal: the stand-in keeps no portals */
    public boolean func_77184_b(Entity entity, double x, double y, double z, float yaw) {
        return false;
    }

    /** makePortal: the stand-in builds none */
    public boolean func_85188_a(Entity entity) {
        return false;
    }
}
