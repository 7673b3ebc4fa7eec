/*
 * Draws a construction core's build volume on the client as a translucent outline, with an amber
 * arrow showing which way the core faces. The render method returns early unless the tile is a
 * construction core, its bounds display is on and the player is close enough. It then sets up
 * blending and draws in two passes: a faint pass with depth testing off, so the outline shows
 * through blocks, and a pulsing pass with depth testing on. Each pass draws the box and then the
 * arrow with that pass's alpha.
 */
package project.studio.manametalmod.airship;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.client.renderer.RenderGlobal;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.AxisAlignedBB;

import org.lwjgl.opengl.GL11;

public class RenderAirshipConstructionCore extends TileEntitySpecialRenderer
{
    @Override
    public void func_147500_a(TileEntity tile, double x, double y, double z, float partialTicks)
    {
        if(!(tile instanceof TileEntityAirshipConstructionCore))
        {
            return;
        }

        TileEntityAirshipConstructionCore core = (TileEntityAirshipConstructionCore)tile;
        if(!core.isShowingBounds() || Minecraft.func_71410_x().field_71439_g == null)
        {
            return;
        }
        // Compares the player's squared distance to the core with the tile's limit of 128 squared,
        // so the overlay is not drawn beyond 128 blocks.
        if(core.func_145835_a(Minecraft.func_71410_x().field_71439_g.field_70165_t, Minecraft.func_71410_x().field_71439_g.field_70163_u, Minecraft.func_71410_x().field_71439_g.field_70161_v) > core.func_145833_n())
        {
            return;
        }

        // Shrinks the local box by 0.002 on every side so its lines sit just inside block faces
        // instead of fighting them for depth.
        AxisAlignedBB box = core.getBuildBounds().getLocalAABB().func_72314_b(-0.002D, -0.002D, -0.002D);
        // Alpha swings between 0.45 and 0.85 over a 3000 ms cycle; 750 ms into a cycle the sine is
        // 1, giving 0.85.
        float pulse = 0.65F + 0.20F * (float)Math.sin(Minecraft.func_71386_F() % 3000L * Math.PI * 2.0D / 3000.0D);

        GL11.glPushMatrix();
        GL11.glPushAttrib(GL11.GL_TEXTURE_BIT | GL11.GL_ENABLE_BIT | GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT | GL11.GL_LINE_BIT);
        GL11.glTranslated(x, y, z);
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glDisable(GL11.GL_LIGHTING);
        GL11.glEnable(GL11.GL_BLEND);
        // Standard alpha blending (source alpha, one minus source alpha), with depth writes turned
        // off so the translucent lines don't hide each other.
        OpenGlHelper.func_148821_a(770, 771, 1, 0);
        GL11.glDepthMask(false);

        GL11.glLineWidth(1.5F);
        // First pass: with depth testing off and alpha 0.18, the outline stays faintly visible
        // through terrain.
        GL11.glDisable(GL11.GL_DEPTH_TEST);
        GL11.glColor4f(0.15F, 0.75F, 1.0F, 0.18F);
        RenderGlobal.func_147590_a(box, -1);
        drawDirectionArrow(core, box, 0.24F);

        GL11.glEnable(GL11.GL_DEPTH_TEST);
        GL11.glColor4f(0.25F, 0.85F, 1.0F, pulse);
        RenderGlobal.func_147590_a(box, -1);
        drawDirectionArrow(core, box, pulse);

        GL11.glDepthMask(true);
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        GL11.glPopAttrib();
        GL11.glPopMatrix();
    }

    /**
     * Turns the low two facing bits into a unit direction (0 to +Z, 1 to -X, 2 to -Z, 3 to +X) and
     * draws a shaft and two barbs. The shaft runs from 1.5 behind the box center to a tip 0.35
     * inside the box edge. The barbs run from the tip to points 1.5 back and 1.1 to each side. For
     * facing 0 on a box spanning Z 0 to 60, the tip is at Z 59.65 and the barbs end at Z 58.15,
     * 1.1 either side of the center X.
     */
    private void drawDirectionArrow(TileEntityAirshipConstructionCore core, AxisAlignedBB box, float alpha)
    {
        int facing = core.getFacing() & 3;
        double directionX = facing == 1 ? -1.0D : (facing == 3 ? 1.0D : 0.0D);
        double directionZ = facing == 0 ? 1.0D : (facing == 2 ? -1.0D : 0.0D);
        double centerX = (box.field_72340_a + box.field_72336_d) * 0.5D;
        double centerZ = (box.field_72339_c + box.field_72334_f) * 0.5D;
        double tipX = directionX < 0.0D ? box.field_72340_a + 0.35D : (directionX > 0.0D ? box.field_72336_d - 0.35D : centerX);
        double tipZ = directionZ < 0.0D ? box.field_72339_c + 0.35D : (directionZ > 0.0D ? box.field_72334_f - 0.35D : centerZ);
        // Aims for height 1.05 in local coordinates, clamped to stay 0.05 inside the box's bottom
        // and top.
        double y = Math.max(box.field_72338_b + 0.05D, Math.min(box.field_72337_e - 0.05D, 1.05D));
        double headX = tipX - directionX * 1.5D;
        double headZ = tipZ - directionZ * 1.5D;
        double perpendicularX = -directionZ * 1.1D;
        double perpendicularZ = directionX * 1.1D;
        double tailX = centerX - directionX * 1.5D;
        double tailZ = centerZ - directionZ * 1.5D;

        GL11.glLineWidth(3.0F);
        Tessellator tessellator = Tessellator.field_78398_a;
        // Mode 1 is GL_LINES, so the six vertices below form three separate segments.
        tessellator.func_78371_b(1);
        tessellator.func_78369_a(1.0F, 0.72F, 0.10F, alpha);
        tessellator.func_78377_a(tailX, y, tailZ);
        tessellator.func_78377_a(tipX, y, tipZ);
        tessellator.func_78377_a(tipX, y, tipZ);
        tessellator.func_78377_a(headX + perpendicularX, y, headZ + perpendicularZ);
        tessellator.func_78377_a(tipX, y, tipZ);
        tessellator.func_78377_a(headX - perpendicularX, y, headZ - perpendicularZ);
        tessellator.func_78381_a();
        // Restores the 1.5 outline width that the calling pass uses.
        GL11.glLineWidth(1.5F);
    }
}
