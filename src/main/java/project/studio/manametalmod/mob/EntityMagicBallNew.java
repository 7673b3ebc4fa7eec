package project.studio.manametalmod.mob;

import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EntityDamageSource;
import net.minecraft.world.World;

import project.studio.manametalmod.magic.ManaElements;

/**
 * A ball of magic. It flies, turning toward its target if it has one, and the first living entity
 * it meets other than its shooter takes its damage; it goes after 200 ticks.
 */
public class EntityMagicBallNew extends Entity {

    /** How the ball turns toward its target: Fast at 0.6 blocks a tick, Slow at 0.25. */
    public enum MoveTrackType {
        Fast, Slow
    }

    public Entity shooter;
    public Entity target;
    public float damage;
    public ManaElements element = ManaElements.Fire;
    public int type;
    public int spaceTextureID;
    public MoveTrackType tracktype = MoveTrackType.Fast;
    public int life;

    public EntityMagicBallNew(World world) {
        super(world);
        // Half a block each way; the hit check widens this box by 0.3 on every side.
        this.func_70105_a(0.5F, 0.5F);
    }

    public EntityMagicBallNew(World world, Entity shooter, float damage, ManaElements element, int type, Entity target) {
        this(world);
        this.shooter = shooter;
        this.damage = damage;
        this.element = element;
        this.type = type;
        this.target = target;
        // The ball starts at the shooter's eyes, facing the way the shooter faces; the shooter
        // must not be null here.
        this.func_70012_b(shooter.field_70165_t, shooter.field_70163_u + shooter.func_70047_e(), shooter.field_70161_v,
            shooter.field_70177_z, shooter.field_70125_A);
    }

    public void setTracktype(MoveTrackType tracktype) {
        this.tracktype = tracktype;
    }

    public void setSpaceTextureID(int id) {
        this.spaceTextureID = id;
    }

    /** entityInit: the ball watches no data */
    @Override
    protected void func_70088_a() {
    }

    /** readEntityFromNBT: the ball keeps nothing across saves */
    @Override
    protected void func_70037_a(NBTTagCompound tag) {
    }

    /** writeEntityToNBT: the ball keeps nothing across saves */
    @Override
    protected void func_70014_b(NBTTagCompound tag) {
    }

    /** Plays the element's sound where the ball starts. */
    public void playerSound() {
        this.func_85030_a(ManaElements.getElementsSounds(this.element), 1.0F, 1.0F);
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        // The first tick makes life 1, so the ball is removed on its 201st tick, before it moves.
        if (++this.life > 200) {
            this.func_70106_y();
            return;
        }
        // A dead or removed target ends the steering; the ball keeps its last motion.
        if (this.target != null && this.target.func_70089_S()) {
            double speed = this.tracktype == MoveTrackType.Slow ? 0.25D : 0.6D;
            double dx = this.target.field_70165_t - this.field_70165_t;
            // Aims at half the target's height above its feet, not at its feet.
            double dy = this.target.field_70163_u + this.target.field_70131_O / 2.0F - this.field_70163_u;
            double dz = this.target.field_70161_v - this.field_70161_v;
            // Each tick v becomes 0.8v + 0.2 * speed, so the speed toward the target settles at
            // speed: with Fast, 0.12, 0.216, 0.293 and on toward 0.6.
            double length = Math.sqrt(dx * dx + dy * dy + dz * dz);
            // At zero distance the division would fail, so motion is left as it is.
            if (length > 0.0D) {
                // The ball keeps most of its motion and turns a fifth of the way each tick.
                this.field_70159_w = this.field_70159_w * 0.8D + dx / length * speed * 0.2D;
                this.field_70181_x = this.field_70181_x * 0.8D + dy / length * speed * 0.2D;
                this.field_70179_y = this.field_70179_y * 0.8D + dz / length * speed * 0.2D;
            }
        }
        this.func_70091_d(this.field_70159_w, this.field_70181_x, this.field_70179_y);
        // Only the server deals hits; clients only move the ball.
        if (this.field_70170_p.field_72995_K) return;
        // Entities within 0.3 blocks of the ball's box, leaving out the ball itself.
        List<?> list = this.field_70170_p.func_72839_b(this, this.field_70121_D.func_72314_b(0.3D, 0.3D, 0.3D));
        for (Object value : list) {
            // Only the first fitting entity is hurt, then the ball is removed, so one ball never
            // hits twice.
            if (value instanceof EntityLivingBase && value != this.shooter && ((Entity) value).func_70089_S()
                && (this.damagePlayer || !(value instanceof EntityPlayer))) {
                // The damage type is named after the element, and the hit counts as the shooter's.
                DamageSource source = new EntityDamageSource("ManaElements." + this.element, this.shooter);
                ((Entity) value).func_70097_a(source, this.damage);
                this.func_70106_y();
                return;
            }
        }
    }

    /** Whether players are hit too; a ship's cannons spare them. */
    public boolean damagePlayer = true;

    /** setThrowableHeading: flies along the direction at the speed, scattered by the inaccuracy */
    public void func_70186_c(double x, double y, double z, float speed, float inaccuracy) {
        // The direction must not be zero, or the division gives NaN motion.
        double length = Math.sqrt(x * x + y * y + z * z);
        // Each normalised axis is scattered by a Gaussian of 0.0075 times the inaccuracy, then
        // scaled by the speed.
        x = x / length + this.field_70146_Z.nextGaussian() * 0.0075D * inaccuracy;
        y = y / length + this.field_70146_Z.nextGaussian() * 0.0075D * inaccuracy;
        z = z / length + this.field_70146_Z.nextGaussian() * 0.0075D * inaccuracy;
        this.field_70159_w = x * speed;
        this.field_70181_x = y * speed;
        this.field_70179_y = z * speed;
        // Yaw and pitch in degrees come from the scattered direction, so the ball faces the way it
        // flies.
        this.field_70177_z = (float) (Math.atan2(x, z) * 180.0D / Math.PI);
        this.field_70125_A = (float) (Math.atan2(y, Math.sqrt(x * x + z * z)) * 180.0D / Math.PI);
    }
}
