package project.studio.manametalmod.mob;

import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.DamageSource;
import net.minecraft.util.MathHelper;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;

import project.studio.manametalmod.magic.ManaElements;

/**
 * A ball of magic of one element: it flies straight, and the first living thing it meets (players
 * only when damagePlayer is set) takes its damage; a block or old age ends it.
 */
public class EntityMagicBallNew extends Entity {
    private static final int MAX_AGE = 200;

    public boolean damagePlayer = true;
    private EntityLivingBase shooter;
    private EntityLivingBase target;
    private int damage;
    private ManaElements element;
    private int type;
    private int spaceTextureID;

    public EntityMagicBallNew(World world) {
        super(world);
        func_70105_a(0.25F, 0.25F);
    }

    public EntityMagicBallNew(World world, EntityLivingBase shooter, int damage, ManaElements element, int type, EntityLivingBase target) {
        this(world);
        this.shooter = shooter;
        this.damage = damage;
        this.element = element;
        this.type = type;
        this.target = target;
    }

    public void setSpaceTextureID(int id) {
        spaceTextureID = id;
    }

    /** setThrowableHeading: flies along the direction at the speed, scattered by the inaccuracy */
    public void func_70186_c(double x, double y, double z, float speed, float inaccuracy) {
        double length = Math.sqrt(x * x + y * y + z * z);
        x = x / length + field_70146_Z.nextGaussian() * 0.0075D * inaccuracy;
        y = y / length + field_70146_Z.nextGaussian() * 0.0075D * inaccuracy;
        z = z / length + field_70146_Z.nextGaussian() * 0.0075D * inaccuracy;
        field_70159_w = x * speed;
        field_70181_x = y * speed;
        field_70179_y = z * speed;
        field_70177_z = (float) (Math.atan2(x, z) * 180.0D / Math.PI);
        field_70125_A = (float) (Math.atan2(y, MathHelper.func_76133_a(x * x + z * z)) * 180.0D / Math.PI);
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        if (field_70170_p.field_72995_K) return;
        if (field_70173_aa > MAX_AGE) {
            func_70106_y();
            return;
        }
        Vec3 from = Vec3.func_72443_a(field_70165_t, field_70163_u, field_70161_v);
        Vec3 to = Vec3.func_72443_a(field_70165_t + field_70159_w, field_70163_u + field_70181_x, field_70161_v + field_70179_y);
        MovingObjectPosition blockHit = field_70170_p.func_72933_a(from, to);
        double reachSq = blockHit != null ? from.func_72436_e(blockHit.field_72307_f) : from.func_72436_e(to);
        EntityLivingBase hit = null;
        List<?> entities = field_70170_p.func_72839_b(this, field_70121_D.func_72321_a(field_70159_w, field_70181_x, field_70179_y).func_72314_b(1.0D, 1.0D, 1.0D));
        for (Object value : entities) {
            if (!(value instanceof EntityLivingBase) || value == shooter || !damagePlayer && value instanceof EntityPlayer) continue;
            EntityLivingBase living = (EntityLivingBase) value;
            MovingObjectPosition touch = living.field_70121_D.func_72314_b(0.3D, 0.3D, 0.3D).func_72327_a(from, to);
            if (touch != null && from.func_72436_e(touch.field_72307_f) < reachSq) {
                reachSq = from.func_72436_e(touch.field_72307_f);
                hit = living;
            }
        }
        if (hit != null) {
            hit.func_70097_a(DamageSource.func_76354_b(this, shooter), damage);
            func_70106_y();
        } else if (blockHit != null) {
            func_70106_y();
        } else {
            func_70107_b(to.field_72450_a, to.field_72448_b, to.field_72449_c);
        }
    }
}
