/*
 * Builds a two-sided cloth cloak as a strip of textured quads hanging from the player and animates
 * it each frame. render takes a Motion snapshot from interpolated player state, or Motion.ZERO for
 * inventory previews, and tilts the GL matrix by it. It then walks down SEGMENT_COUNT segments,
 * accumulating bend angles. fillRow writes each segment's bottom edge into one of two shared
 * static row buffers, and addCell joins it to the previous edge with a front and a back quad per
 * column. The buffers are swapped after every segment, so render keeps its state in statics and
 * must not run concurrently or re-entrantly.
 */
package project.studio.manametalmod.model;

import net.minecraft.client.renderer.Tessellator;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.MathHelper;

import org.lwjgl.opengl.GL11;

public final class ClothCloakRenderer
{
    /**
     * addCell spreads 16 texture pixels of V evenly over the segments, so each of the 8 segments
     * covers 2 pixels; each row holds COLUMN_COUNT + 1 vertices, so 4 columns give 5 points per
     * edge.
     */
    public static final int SEGMENT_COUNT = 8;
    public static final int COLUMN_COUNT = 4;

    // Height is measured in Minecraft model pixels, where 16 pixels = 1 block.
    public static float CLOAK_HEIGHT_PIXELS = 20.0F;
    /**
     * Base flutter in degrees per segment, applied even when standing still;
     * MOVEMENT_FLUTTER_STRENGTH is added per unit of Motion.speed, so at the speed cap of 1.5 the
     * strength is 0.75 + 4.875 = 5.625.
     */
    public static final float REST_FLUTTER_STRENGTH = 0.75F;
    public static final float MOVEMENT_FLUTTER_STRENGTH = 3.25F;
    /**
     * Depth amplitude of per-vertex ripples in blocks at rest; fillRow adds MOVEMENT_SURFACE_WAVE
     * per unit of speed.
     */
    public static final float REST_SURFACE_WAVE = 0.012F;
    public static final float MOVEMENT_SURFACE_WAVE = 0.145F;
    /**
     * Degrees of extra backward lift per unit of speed, added in calculateMotion before the final
     * 84 degree cap.
     */
    public static final float SPEED_LIFT_DEGREES = 20.0F;
    /**
     * Phase shift across the full cloak length for the primary flutter wave, so the wave travels
     * down the cloth instead of moving it as a rigid sheet.
     */
    public static final float S_WAVE_LENGTH = 6.6F;

    /**
     * Texture size in pixels, used to turn pixel coordinates into 0..1 UVs.
     */
    private static final float TEXTURE_WIDTH = 64.0F;
    private static final float TEXTURE_HEIGHT = 32.0F;
    /**
     * Half the cloak width in blocks (5 pixels), so each row spans 10 pixels centred on its point.
     */
    private static final float CLOAK_HALF_WIDTH = 5.0F / 16.0F;
    /**
     * Front U runs from 12/64 to 22/64, left to right; back U runs from 11/64 down to 1/64, so the
     * back texture is mirrored to read correctly from behind.
     */
    private static final float FRONT_MIN_U = 0.1875F;
    private static final float FRONT_MAX_U = 22.0F / TEXTURE_WIDTH;
    private static final float BACK_MIN_U = 1.0F / TEXTURE_WIDTH;
    private static final float BACK_MAX_U = 11.0F / TEXTURE_WIDTH;

    /**
     * Two static scratch rows, used in turn as the top and bottom edge of the current segment.
     */
    private static final float[] ROW_A_X = new float[COLUMN_COUNT + 1];
    private static final float[] ROW_A_Y = new float[COLUMN_COUNT + 1];
    private static final float[] ROW_A_Z = new float[COLUMN_COUNT + 1];
    private static final float[] ROW_B_X = new float[COLUMN_COUNT + 1];
    private static final float[] ROW_B_Y = new float[COLUMN_COUNT + 1];
    private static final float[] ROW_B_Z = new float[COLUMN_COUNT + 1];

    private ClothCloakRenderer() {}

    public static void render(EntityPlayer player, float partialTicks, boolean inventoryPreview)
    {
        // Held to 0..1 because every interpolation below assumes it.
        partialTicks = MathHelper.func_76131_a(partialTicks, 0.0F, 1.0F);
        Motion motion = inventoryPreview ? Motion.ZERO : calculateMotion(player, partialTicks);

        // Tilts the whole cloak by the motion pitch and sways it by a quarter of the side value
        // around Z and Y, then the translations and the 180 degree Y turn place the strip relative
        // to the body.
        GL11.glRotatef(motion.pitch, 1.0F, 0.0F, 0.0F);
        GL11.glRotatef(motion.side * 0.25F, 0.0F, 0.0F, 1.0F);
        GL11.glRotatef(-motion.side * 0.25F, 0.0F, 1.0F, 0.0F);
        GL11.glTranslatef(0.0F, 0.0F, 0.125F);
        GL11.glRotatef(180.0F, 0.0F, 1.0F, 0.0F);
        GL11.glTranslatef(0.0F, 0.0F, 6.0F / 64.0F);

        // Culling must be on so the front and back quads, which have opposite winding, each show
        // only from their own side; the finally block turns it off again only if it was off on
        // entry.
        boolean cullingEnabled = GL11.glIsEnabled(GL11.GL_CULL_FACE);
        if (!cullingEnabled)
            GL11.glEnable(GL11.GL_CULL_FACE);

        try
        {
            float time = player.field_70173_aa + partialTicks;
            float topX = 0.0F;
            float topY = 0.0F;
            float topZ = 0.0F;
            float pitch = 0.0F;
            float yaw = 0.0F;
            // Segment length in blocks, with the height held to at least 1 pixel; at 20 pixels
            // each of the 8 segments is 20 / 16 / 8 = 0.15625.
            float segmentHeight = Math.max(1, CLOAK_HEIGHT_PIXELS) / 16.0F / (float) SEGMENT_COUNT;
            Tessellator tessellator = Tessellator.field_78398_a;

            tessellator.func_78382_b();

            float[] rowTopX = ROW_A_X;
            float[] rowTopY = ROW_A_Y;
            float[] rowTopZ = ROW_A_Z;
            float[] rowBottomX = ROW_B_X;
            float[] rowBottomY = ROW_B_Y;
            float[] rowBottomZ = ROW_B_Z;

            // The top edge at progress 0 is filled once before the loop; fillRow skips ripples
            // there, so the attached edge stays straight.
            fillRow(rowTopX, rowTopY, rowTopZ, player, motion, time, 0.0F, topX, topY, topZ, inventoryPreview);

            for (int segment = 0; segment < SEGMENT_COUNT; ++segment)
            {
                float progress = (float) (segment + 1) / (float) SEGMENT_COUNT;
                float pitchDelta = 0.0F;
                float yawDelta = 0.0F;

                if (!inventoryPreview)
                {
                    // The entity id offsets the wave phase so neighbouring players' cloaks do not
                    // move in step.
                    float primaryWave = MathHelper.func_76126_a(time * 0.62F - progress * S_WAVE_LENGTH + player.func_145782_y() * 0.31F);
                    float secondaryWave = MathHelper.func_76126_a(time * 0.31F + progress * 10.2F + player.func_145782_y() * 0.17F);
                    float flutterStrength = REST_FLUTTER_STRENGTH + motion.speed * MOVEMENT_FLUTTER_STRENGTH;
                    // Lower segments flutter harder: the weight grows from about 0.43 at the first
                    // segment to 1.0 at the last.
                    float liftWeight = 0.35F + progress * 0.65F;
                    // The steady backward curl grows with speed, trailing and depth; at speed 1
                    // and trailing 10 the last segment adds 0.45 + 0.65 + 0.1 = 1.2 degrees before
                    // the waves.
                    pitchDelta = (0.45F + motion.speed * 0.65F + motion.trailing * 0.01F) * progress;
                    pitchDelta += primaryWave * flutterStrength * liftWeight;
                    pitchDelta += secondaryWave * (0.35F + motion.speed * 0.2F) * progress;

                    yawDelta = MathHelper.func_76126_a(time * 0.37F - progress * 3.1F) * (0.08F + motion.speed * 0.35F) * progress;
                    yawDelta += motion.side * 0.002F * progress;
                }

                // Deltas are converted to radians and accumulated, so each segment bends relative
                // to the one above and the cloak curls progressively.
                pitch += pitchDelta * (float) Math.PI / 180.0F;
                yaw += yawDelta * (float) Math.PI / 180.0F;

                // Steps one segment length from the previous centre: yaw splits it into sideways X
                // and a remainder, which pitch splits into Y and Z; with both angles zero the next
                // centre lies segmentHeight straight along +Y.
                float nextX = topX + MathHelper.func_76126_a(yaw) * segmentHeight;
                float horizontal = MathHelper.func_76134_b(yaw) * segmentHeight;
                float nextY = topY + MathHelper.func_76134_b(pitch) * horizontal;
                float nextZ = topZ - MathHelper.func_76126_a(pitch) * horizontal;

                fillRow(rowBottomX, rowBottomY, rowBottomZ, player, motion, time, progress, nextX, nextY, nextZ, inventoryPreview);

                for (int column = 0; column < COLUMN_COUNT; ++column)
                    addCell(tessellator, segment, column, rowTopX, rowTopY, rowTopZ,
                            rowBottomX, rowBottomY, rowBottomZ);

                topX = nextX;
                topY = nextY;
                topZ = nextZ;

                // Swapping instead of copying turns this bottom edge into the next top edge, so
                // adjacent quads share exact vertices, and the spare buffer is free to be
                // overwritten next.
                float[] tempX = rowTopX;
                rowTopX = rowBottomX;
                rowBottomX = tempX;

                float[] tempY = rowTopY;
                rowTopY = rowBottomY;
                rowBottomY = tempY;

                float[] tempZ = rowTopZ;
                rowTopZ = rowBottomZ;
                rowBottomZ = tempZ;
            }

            tessellator.func_78381_a();
        }
        finally
        {
            if (!cullingEnabled)
                GL11.glDisable(GL11.GL_CULL_FACE);
        }
    }

    /**
     * Builds the Motion snapshot from tick-interpolated player fields, bounding each value so
     * strong motion cannot flip the cloak.
     */
    private static Motion calculateMotion(EntityPlayer player, float partialTicks)
    {
        double cloakX = player.field_71091_bM + (player.field_71094_bP - player.field_71091_bM) * partialTicks;
        double cloakY = player.field_71096_bN + (player.field_71095_bQ - player.field_71096_bN) * partialTicks;
        double cloakZ = player.field_71097_bO + (player.field_71085_bR - player.field_71097_bO) * partialTicks;
        double bodyX = player.field_70169_q + (player.field_70165_t - player.field_70169_q) * partialTicks;
        double bodyY = player.field_70167_r + (player.field_70163_u - player.field_70167_r) * partialTicks;
        double bodyZ = player.field_70166_s + (player.field_70161_v - player.field_70166_s) * partialTicks;
        // The offset between the first interpolated point and the body position: its Y part drives
        // pitch, and its horizontal part is split along the body facing.
        double deltaX = cloakX - bodyX;
        double deltaY = cloakY - bodyY;
        double deltaZ = cloakZ - bodyZ;
        float bodyYaw = player.field_70760_ar + (player.field_70761_aq - player.field_70760_ar) * partialTicks;
        double yawX = MathHelper.func_76126_a(bodyYaw * (float) Math.PI / 180.0F);
        double yawZ = -MathHelper.func_76134_b(bodyYaw * (float) Math.PI / 180.0F);

        float pitch = MathHelper.func_76131_a((float) deltaY * 10.0F, -6.0F, 32.0F);
        // trailing projects the offset onto the facing vector (sin yaw, -cos yaw) and side onto
        // its perpendicular, both times 100; an offset of 0.1 blocks along the facing gives
        // trailing 10.
        float trailing = (float) (deltaX * yawX + deltaZ * yawZ) * 100.0F;
        float side = (float) (deltaX * yawZ - deltaZ * yawX) * 100.0F;
        trailing = MathHelper.func_76131_a(trailing, 0.0F, 48.0F);
        side = MathHelper.func_76131_a(side, -24.0F, 24.0F);

        float cameraPitch = player.field_71107_bF + (player.field_71109_bG - player.field_71107_bF) * partialTicks;
        float walkOscillation = player.field_70141_P + (player.field_70140_Q - player.field_70141_P) * partialTicks;
        // Adds a bob from the interpolated walk value, scaled by the interpolated camera value, so
        // the bob vanishes when that factor is zero.
        pitch += MathHelper.func_76126_a(walkOscillation * 6.0F) * 24.0F * cameraPitch;

        if (player.func_70093_af())
            pitch += 25.0F;

        double horizontalDeltaX = player.field_70165_t - player.field_70169_q;
        double horizontalDeltaZ = player.field_70161_v - player.field_70166_s;
        // Speed is horizontal distance per tick times 4, capped at 1.5; moving 0.25 blocks per
        // tick gives speed 1.0 and 20 degrees of lift.
        float speed = MathHelper.func_76131_a((float) Math.sqrt(horizontalDeltaX * horizontalDeltaX
                + horizontalDeltaZ * horizontalDeltaZ) * 4.0F, 0.0F, 1.5F);
        // A still, upright player with no offset ends at exactly 6 degrees; the result is held to
        // -6..84.
        pitch = MathHelper.func_76131_a(6.0F + trailing * 0.5F + pitch + speed * SPEED_LIFT_DEGREES, -6.0F, 84.0F);

        return new Motion(pitch, side, trailing, speed);
    }

    private static void fillRow(float[] outputX, float[] outputY, float[] outputZ, EntityPlayer player,
            Motion motion, float time, float progress, float centerX, float centerY, float centerZ,
            boolean inventoryPreview)
    {
        float microPhase = player.func_145782_y() * 0.29F;
        float surfaceWaveScale = REST_SURFACE_WAVE + motion.speed * MOVEMENT_SURFACE_WAVE;

        for (int column = 0; column <= COLUMN_COUNT; ++column)
        {
            float columnProgress = column / (float) COLUMN_COUNT;
            // spread runs from -1 to 1 across the row, giving -1, -0.5, 0, 0.5 and 1 for 4
            // columns.
            float spread = columnProgress * 2.0F - 1.0F;
            float x = centerX + spread * CLOAK_HALF_WIDTH;
            float y = centerY;
            float z = centerZ;

            if (!inventoryPreview && progress > 0.0F)
            {
                // Edges ripple more than the middle, with a weight of 0.55 at the centre and up to
                // 1.0 at either side.
                float edgeWeight = 0.55F + Math.abs(spread) * 0.45F;
                float primaryRipple = MathHelper.func_76126_a(time * 0.9F - progress * 5.8F
                        + spread * 2.4F + microPhase);
                float secondaryRipple = MathHelper.func_76126_a(time * 0.47F + progress * 8.2F
                        - spread * 3.6F + microPhase * 0.7F);
                float ripple = surfaceWaveScale * progress * edgeWeight;

                // Ripples mostly push depth; the Y and X nudges are scaled by abs(spread) and
                // spread, so the centre column moves only in Z.
                z -= (primaryRipple * 0.75F + secondaryRipple * 0.25F) * ripple;
                y += secondaryRipple * (0.003F + motion.speed * 0.006F) * progress
                        * Math.abs(spread);
                x += primaryRipple * (0.002F + motion.speed * 0.004F) * progress * spread;
            }

            outputX[column] = x;
            outputY[column] = y;
            outputZ[column] = z;
        }
    }

    /**
     * Emits two quads for one cell: a front face, then a back face with reversed vertex order and
     * a negated normal.
     */
    private static void addCell(Tessellator tessellator, int segment, int column,
            float[] topX, float[] topY, float[] topZ, float[] bottomX, float[] bottomY, float[] bottomZ)
    {
        // V covers texture rows 1..17 of 32, split evenly; segment 0 spans 1/32..3/32 and segment
        // 7 spans 15/32..17/32.
        float minV = (1.0F + segment * 16.0F / SEGMENT_COUNT) / TEXTURE_HEIGHT;
        float maxV = (1.0F + (segment + 1) * 16.0F / SEGMENT_COUNT) / TEXTURE_HEIGHT;
        float leftProgress = column / (float) COLUMN_COUNT;
        float rightProgress = (column + 1.0F) / COLUMN_COUNT;
        float frontMinU = lerp(FRONT_MIN_U, FRONT_MAX_U, leftProgress);
        float frontMaxU = lerp(FRONT_MIN_U, FRONT_MAX_U, rightProgress);
        float backMinU = lerp(BACK_MAX_U, BACK_MIN_U, leftProgress);
        float backMaxU = lerp(BACK_MAX_U, BACK_MIN_U, rightProgress);

        float topEdgeX = topX[column + 1] - topX[column];
        float topEdgeY = topY[column + 1] - topY[column];
        float topEdgeZ = topZ[column + 1] - topZ[column];
        float verticalEdgeX = bottomX[column] - topX[column];
        float verticalEdgeY = bottomY[column] - topY[column];
        float verticalEdgeZ = bottomZ[column] - topZ[column];
        // The normal is the cross product of the top edge and the left vertical edge; a
        // near-zero-area cell falls back to +Z to avoid dividing by zero.
        float normalX = topEdgeY * verticalEdgeZ - topEdgeZ * verticalEdgeY;
        float normalY = topEdgeZ * verticalEdgeX - topEdgeX * verticalEdgeZ;
        float normalZ = topEdgeX * verticalEdgeY - topEdgeY * verticalEdgeX;
        float normalLength = MathHelper.func_76129_c(normalX * normalX + normalY * normalY + normalZ * normalZ);

        if (normalLength > 0.0001F)
        {
            normalX /= normalLength;
            normalY /= normalLength;
            normalZ /= normalLength;
        }
        else
        {
            normalX = 0.0F;
            normalY = 0.0F;
            normalZ = 1.0F;
        }

        tessellator.func_78375_b(normalX, normalY, normalZ);
        tessellator.func_78374_a(topX[column], topY[column], topZ[column], frontMinU, minV);
        tessellator.func_78374_a(topX[column + 1], topY[column + 1], topZ[column + 1], frontMaxU, minV);
        tessellator.func_78374_a(bottomX[column + 1], bottomY[column + 1], bottomZ[column + 1], frontMaxU, maxV);
        tessellator.func_78374_a(bottomX[column], bottomY[column], bottomZ[column], frontMinU, maxV);

        tessellator.func_78375_b(-normalX, -normalY, -normalZ);
        tessellator.func_78374_a(topX[column + 1], topY[column + 1], topZ[column + 1], backMaxU, minV);
        tessellator.func_78374_a(topX[column], topY[column], topZ[column], backMinU, minV);
        tessellator.func_78374_a(bottomX[column], bottomY[column], bottomZ[column], backMinU, maxV);
        tessellator.func_78374_a(bottomX[column + 1], bottomY[column + 1], bottomZ[column + 1], backMaxU, maxV);
    }

    private static float lerp(float start, float end, float progress)
    {
        return start + (end - start) * progress;
    }

    /**
     * Per-frame motion values that are never changed after construction; ZERO is the still pose
     * used for inventory previews.
     */
    private static final class Motion
    {
        private static final Motion ZERO = new Motion(0.0F, 0.0F, 0.0F, 0.0F);

        private final float pitch;
        private final float side;
        private final float trailing;
        private final float speed;

        private Motion(float pitch, float side, float trailing, float speed)
        {
            this.pitch = pitch;
            this.side = side;
            this.trailing = trailing;
            this.speed = speed;
        }
    }
}
