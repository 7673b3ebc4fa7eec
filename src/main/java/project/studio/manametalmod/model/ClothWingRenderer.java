/*
 * Draws a pair of mirrored cloth wings as grids of textured quads, recomputing their shape every
 * frame from the player's movement state. render bounds the grid size, disables culling and
 * batches both wings into one draw. For each side, renderWing first has fillVertices compute every
 * grid point into the shared static VERTICES array, then turns each cell into a quad through
 * addQuad. The array is overwritten for each wing, so one wing must be fully emitted before the
 * next fillVertices call. The base spread comes from ModelWingPlayer.angle, which is used as
 * radians.
 */
package project.studio.manametalmod.model;

import net.minecraft.client.renderer.Tessellator;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.MathHelper;

import org.lwjgl.opengl.GL11;

public final class ClothWingRenderer
{
    /**
     * Requested grid density; render holds these to 1..MAX_SPAN_SEGMENTS and
     * 1..MAX_HEIGHT_SEGMENTS, so a request for 20 spans still draws 12.
     */
    public static int SPAN_SEGMENTS = 6;
    public static int HEIGHT_SEGMENTS = 4;

    // Local length = baseline * WING_SIZE.
    public static float WING_SIZE = 0.8F;
    /**
     * Flap amplitudes in radians for the movement states that fillVertices chooses.
     */
    public static float AIRBORNE_FLAP_STRENGTH = 0.24F;
    public static float TAKEOFF_FLAP_STRENGTH = 0.38F;
    public static float GLIDE_FLAP_STRENGTH = 0.10F;
    public static float FLEX_STRENGTH = 0.10F;

    private static final int MAX_SPAN_SEGMENTS = 12;
    private static final int MAX_HEIGHT_SEGMENTS = 8;
    /**
     * Scratch grid of [height][span][xyz] points, sized for the largest allowed grid and reused
     * for both wings and every frame.
     */
    private static final float[][][] VERTICES = new float[MAX_HEIGHT_SEGMENTS + 1][MAX_SPAN_SEGMENTS + 1][3];

    private ClothWingRenderer() {}

    public static void render(EntityPlayer player, float partialTicks, boolean fullStaticPose)
    {
        int spanSegments = MathHelper.func_76125_a(SPAN_SEGMENTS, 1, MAX_SPAN_SEGMENTS);
        int heightSegments = MathHelper.func_76125_a(HEIGHT_SEGMENTS, 1, MAX_HEIGHT_SEGMENTS);
        boolean cullingEnabled = GL11.glIsEnabled(GL11.GL_CULL_FACE);

        try
        {
            // Culling is off so the single-sided quads show from both sides; the finally block
            // restores whatever state was found.
            GL11.glDisable(GL11.GL_CULL_FACE);
            Tessellator tessellator = Tessellator.field_78398_a;
            tessellator.func_78382_b();
            renderWing(tessellator, player, partialTicks, fullStaticPose, 1, spanSegments, heightSegments);
            renderWing(tessellator, player, partialTicks, fullStaticPose, -1, spanSegments, heightSegments);
            tessellator.func_78381_a();
        }
        finally
        {
            if (cullingEnabled) GL11.glEnable(GL11.GL_CULL_FACE);
            else GL11.glDisable(GL11.GL_CULL_FACE);
        }
    }

    private static void renderWing(Tessellator tessellator, EntityPlayer player, float partialTicks,
            boolean fullStaticPose, int side, int spanSegments, int heightSegments)
    {
        fillVertices(player, partialTicks, fullStaticPose, side, spanSegments, heightSegments);

        // Each wing has its own texture region: side 1 uses U 0..0.5 and V 0..22/64, and side -1
        // uses U 0.5..1 and V 23/64..45/64.
        float uMin = side > 0 ? 0.0F : 0.5F;
        float uMax = side > 0 ? 0.5F : 1.0F;
        float vMin = side > 0 ? 0.0F : 23.0F / 64.0F;
        float vMax = side > 0 ? 22.0F / 64.0F : 45.0F / 64.0F;
        // One normal per wing, taken from the base angle with no Y part; it ignores flap and flex,
        // so lighting stays fixed as the wing moves.
        float normalX = -MathHelper.func_76134_b(ModelWingPlayer.angle);
        float normalZ = side * MathHelper.func_76126_a(ModelWingPlayer.angle);

        for (int height = 0; height < heightSegments; ++height)
        {
            float v0 = lerp(vMin, vMax, height / (float) heightSegments);
            float v1 = lerp(vMin, vMax, (height + 1) / (float) heightSegments);

            for (int span = 0; span < spanSegments; ++span)
            {
                float u0 = lerp(uMin, uMax, span / (float) spanSegments);
                float u1 = lerp(uMin, uMax, (span + 1) / (float) spanSegments);

                if (side > 0)
                {
                    // Side 1 mirrors U within its half, so span 0 at the root maps to 0.5 and the
                    // tip maps to 0.
                    u0 = uMax - (u0 - uMin);
                    u1 = uMax - (u1 - uMin);
                }

                float[] topRoot = VERTICES[height][span];
                float[] topTip = VERTICES[height][span + 1];
                float[] bottomTip = VERTICES[height + 1][span + 1];
                float[] bottomRoot = VERTICES[height + 1][span];
                addQuad(tessellator, topRoot, topTip, bottomTip, bottomRoot,
                        u0, v0, u1, v1, normalX, normalZ);
            }
        }
    }

    private static void fillVertices(EntityPlayer player, float partialTicks, boolean fullStaticPose,
            int side, int spanSegments, int heightSegments)
    {
        float time = player.field_70173_aa + partialTicks;
        // Cases are tested in order: static pose, rising above 0.04, creativeFlight or falling
        // slower than 0.12, falling faster, and finally grounded with a faint idle flap.
        boolean airborne = !player.field_70122_E;
        boolean takingOff = airborne && player.field_70181_x > 0.04D;
        boolean creativeFlight = player.field_71075_bZ.field_75100_b;
        float flapStrength;
        float flapSpeed;

        if (fullStaticPose)
        {
            flapStrength = 0.0F;
            flapSpeed = 0.0F;
        }
        else if (takingOff)
        {
            flapStrength = TAKEOFF_FLAP_STRENGTH;
            flapSpeed = 0.82F;
        }
        else if (creativeFlight || airborne && player.field_70181_x > -0.12D)
        {
            flapStrength = AIRBORNE_FLAP_STRENGTH;
            flapSpeed = 0.62F;
        }
        else if (airborne)
        {
            flapStrength = GLIDE_FLAP_STRENGTH;
            flapSpeed = 0.34F;
        }
        else
        {
            flapStrength = 0.035F;
            flapSpeed = 0.12F;
        }

        float baseAngle = ModelWingPlayer.angle;
        float rootY = 7.0F / 16.0F;
        float rootZ = 2.0F / 16.0F;
        float wingSize = Math.max(0.01F, WING_SIZE);

        for (int height = 0; height <= heightSegments; ++height)
        {
            float heightProgress = height / (float) heightSegments;
            // Height runs 11/16 of a block either side of the root, scaled by size; at size 0.8
            // that is about -0.11 to 0.99.
            float y = rootY + lerp(-11.0F / 16.0F, 11.0F / 16.0F, heightProgress) * wingSize;

            for (int span = 0; span <= spanSegments; ++span)
            {
                float t = span / (float) spanSegments;
                // Radius grows from 0 at the root to 2 * size at the tip, so the root column stays
                // at x 0 and rootZ whatever the angle.
                float radius = 2.0F * t * wingSize;
                float radiusProgress = t;
                // The phase lags by 1.35 radians at the tip, so the flap travels outward from the
                // root instead of swinging the wing rigidly.
                float delayedPhase = time * flapSpeed - radiusProgress * 1.35F;
                float flap = MathHelper.func_76126_a(delayedPhase) * flapStrength;
                float flexWave = fullStaticPose ? 0.0F
                        : MathHelper.func_76126_a(time * 0.18F - radiusProgress * 3.2F
                        + heightProgress * 2.4F) * FLEX_STRENGTH * radiusProgress;
                // The tip takes the full flap and the root 72 percent of it; the flex wave is zero
                // at the root.
                float angle = baseAngle + flap * (0.72F + radiusProgress * 0.28F) + flexWave;
                float verticalOffset = -MathHelper.func_76126_a(delayedPhase)
                        * flapStrength * radiusProgress * 0.48F * wingSize;
                float surfaceWave = fullStaticPose ? 0.0F
                        : MathHelper.func_76126_a(time * 0.22F - radiusProgress * 5.0F
                        + heightProgress * (float) Math.PI) * 0.035F * radiusProgress * wingSize;
                float x = MathHelper.func_76126_a(angle) * radius;
                float z = rootZ + MathHelper.func_76134_b(angle) * radius;

                // Multiplying by side mirrors the whole wing across X, surface ripple included.
                VERTICES[height][span][0] = side * (x + surfaceWave);
                VERTICES[height][span][1] = y + verticalOffset;
                VERTICES[height][span][2] = z;
            }
        }
    }

    /**
     * Emits one quad in the given corner order, with a shared normal that has no Y part.
     */
    private static void addQuad(Tessellator tessellator, float[] topRoot, float[] topTip,
            float[] bottomTip, float[] bottomRoot, float u0, float v0, float u1, float v1,
            float normalX, float normalZ)
    {
        tessellator.func_78375_b(normalX, 0.0F, normalZ);
        tessellator.func_78374_a(topRoot[0], topRoot[1], topRoot[2], u0, v0);
        tessellator.func_78374_a(topTip[0], topTip[1], topTip[2], u1, v0);
        tessellator.func_78374_a(bottomTip[0], bottomTip[1], bottomTip[2], u1, v1);
        tessellator.func_78374_a(bottomRoot[0], bottomRoot[1], bottomRoot[2], u0, v1);
    }

    private static float lerp(float start, float end, float progress)
    {
        return start + (end - start) * progress;
    }
}
