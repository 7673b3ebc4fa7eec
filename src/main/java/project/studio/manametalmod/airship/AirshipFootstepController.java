/*
 * Plays walking sounds on the client for players standing on an airship, on the END phase of each
 * client tick event it receives. For each player, a short vertical ray trace finds the airship
 * block beneath them. Their position is turned into hull-local X and Z, and the distance moved in
 * those coordinates since the last tick builds up a step counter. A per-player StepState holds
 * that local position, the airship id and world it belongs to, and the counter; it is dropped
 * whenever the player stops standing on a ship.
 */
package project.studio.manametalmod.airship;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.TickEvent;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.MathHelper;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;

/**
 * Produces walking sounds on top of an airship without changing entity movement.
 *
 * <p>A world-space trace reveals which airship block supports the player.  The airship's
 * yaw-only unrotate step projects horizontal movement into hull-local coordinates; accumulated
 * progress therefore follows rotation without yielding spurious footsteps when the ship merely
 * rotates underneath the player.</p>
 */
@SideOnly(Side.CLIENT)
public final class AirshipFootstepController {

    public static final AirshipFootstepController INSTANCE = new AirshipFootstepController();

    /**
     * The trace runs from 0.25 above foot level to 0.75 below it. A local move longer than 1.5 in
     * one tick (squared 2.25) is treated as a jump in position and makes no step.
     */
    private static final double TRACE_UP = 0.25D;
    private static final double TRACE_DOWN = 0.75D;
    private static final double MAX_WALK_DELTA_SQ = 1.5D * 1.5D;

    /**
     * Weak keys let entries go once a player object is referenced nowhere else; the whole map is
     * also cleared while there is no world.
     */
    private final Map<EntityPlayer, StepState> states =
            new WeakHashMap<EntityPlayer, StepState>();

    private AirshipFootstepController() {}

    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft minecraft = Minecraft.func_71410_x();
        if (minecraft.field_71441_e == null) {
            states.clear();
            return;
        }
        List<?> players = minecraft.field_71441_e.field_73010_i;
        for (int i = 0; i < players.size(); i++) {
            Object value = players.get(i);
            if (value instanceof EntityPlayer) updatePlayer((EntityPlayer) value);
        }
    }

    private void updatePlayer(EntityPlayer player) {
        // A player with field_70128_L or field_70145_X set, with no bounding box, or with
        // field_70181_x above 0.05 loses their state, so counting starts afresh.
        if (player.field_70128_L || player.field_70121_D == null || player.field_70145_X
                || player.field_70181_x > 0.05D) {
            states.remove(player);
            return;
        }
        double footY = player.field_70121_D.field_72338_b;
        Vec3 start = Vec3.func_72443_a(player.field_70165_t, footY + TRACE_UP, player.field_70161_v);
        Vec3 end = Vec3.func_72443_a(player.field_70165_t, footY - TRACE_DOWN, player.field_70161_v);
        AirshipRayTraceResult supportHit =
                AirshipRayTracer.rayTrace(player.field_70170_p, start, end);
        // Only a hit with side code 1 counts as standing support.
        if (supportHit == null || supportHit.getSideHit() != 1) {
            states.remove(player);
            return;
        }

        EntityAirship airship = supportHit.getAirship();
        double cos = AirshipTransform.cos(airship.getCollisionYaw());
        double sin = AirshipTransform.sin(airship.getCollisionYaw());
        double dx = player.field_70165_t - airship.field_70165_t;
        double dz = player.field_70161_v - airship.field_70161_v;
        // Rotates the offset from the airship by its collision yaw; with cos 0 and sin 1, an
        // offset of dx 2, dz 0 becomes local x 0, z -2.
        double localX = dx * cos + dz * sin;
        double localZ = -dx * sin + dz * cos;
        StepState state = states.get(player);
        if (state == null) {
            state = new StepState();
            states.put(player, state);
        }
        // A new state, or a change of world or airship, only records the starting position, so the
        // first tick on a ship never plays a sound.
        if (state.world != player.field_70170_p
                || state.airshipId != airship.func_145782_y()) {
            state.begin(player.field_70170_p, airship.func_145782_y(), localX, localZ);
            return;
        }

        double localDx = localX - state.localX;
        double localDz = localZ - state.localZ;
        state.localX = localX;
        state.localZ = localZ;
        double deltaSq = localDx * localDx + localDz * localDz;
        // The position was stored before this check, so a skipped move does not carry into the
        // next tick's delta.
        if (deltaSq <= 1.0E-6D || deltaSq > MAX_WALK_DELTA_SQ) return;

        // Each unit of local distance adds 0.6 to the counter. At 0.3 per tick the counter reaches
        // 1.08 on the sixth tick, plays one sound and keeps the 0.08 remainder. The counter is
        // reduced before the block checks, so a step on a rejected block is used up silently.
        state.walkedDistance += MathHelper.func_76133_a(deltaSq) * 0.6F;
        if (state.walkedDistance < 1.0F) return;
        state.walkedDistance -= MathHelper.func_76141_d(state.walkedDistance);

        Block block = supportHit.getBlockData().getBlock();
        if (block == null || block.func_149688_o() == Material.field_151579_a
                || block.func_149688_o().func_76224_d()) {
            return;
        }
        Block.SoundType sound = block.field_149762_H;
        player.func_85030_a(sound.func_150498_e(), sound.func_150497_c() * 0.15F,
                sound.func_150494_d());
    }

    private static final class StepState {
        World world;
        int airshipId = -1;
        double localX;
        double localZ;
        float walkedDistance;

        void begin(World world, int airshipId, double localX, double localZ) {
            this.world = world;
            this.airshipId = airshipId;
            this.localX = localX;
            this.localZ = localZ;
            walkedDistance = 0.0F;
        }
    }
}
