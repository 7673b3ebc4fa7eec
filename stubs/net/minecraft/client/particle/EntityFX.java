package net.minecraft.client.particle;

import net.minecraft.client.renderer.Tessellator;
import net.minecraft.entity.Entity;
import net.minecraft.world.World;

/** Stand-in for Minecraft's particle: age, scale and gravity; rendering draws nothing. */
public class EntityFX extends Entity {
    /** particleTextureIndexX, particleTextureIndexY */
    protected int field_94054_b;
    protected int field_94055_c;
    /** particleScale, particleGravity */
    protected float field_70544_f;
    protected float field_70545_g;
    /** particleAge, particleMaxAge */
    protected int field_70546_d;
    protected int field_70547_e;
    /** interpPosX, interpPosY, interpPosZ: the camera */
    public static double field_70556_an;
    public static double field_70554_ao;
    public static double field_70555_ap;

    /** The particle at the position, moving as given. */
    public EntityFX(World world, double x, double y, double z, double motionX, double motionY, double motionZ) {
        super(world);
        func_70105_a(0.2F, 0.2F);
        func_70107_b(x, y, z);
        field_70169_q = field_70142_S = x;
        field_70167_r = field_70137_T = y;
        field_70166_s = field_70136_U = z;
        // Kept as given; Minecraft adds random jitter, rescales the motion and pushes it upward.
        field_70159_w = motionX;
        field_70181_x = motionY;
        field_70179_y = motionZ;
    }

    /** setRBGColorF: the colour it would be drawn in */
    public void func_70538_b(float red, float green, float blue) {
    }

    /** getFXLayer */
    public int func_70537_b() {
        return 0;
    }

    /** renderParticle */
    public void func_70539_a(Tessellator tessellator, float partialTicks, float rotationX, float rotationXZ,
        float rotationZ, float rotationYZ, float rotationXY) {
    }
}
