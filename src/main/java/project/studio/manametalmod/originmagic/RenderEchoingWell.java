/*
 * Draws the echoing well: the base class renders its model, then a flat quad textured with the
 * fluid block's top icon is laid over the block's top face as the liquid surface. The surface is
 * skipped when the fluid block or its icon is null. All GL state changes for the surface sit
 * between an attribute push and pop.
 */
package project.studio.manametalmod.originmagic;

import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.IIcon;

import org.lwjgl.opengl.GL11;

import project.studio.manametalmod.core.SpawnCore;
import project.studio.manametalmod.renderer.RenderTileEntityBase;

public class RenderEchoingWell extends RenderTileEntityBase {

    public static float LIQUID_SURFACE_SIZE = 0.5F;
    public static float LIQUID_SURFACE_HEIGHT = 0.625F;

    public RenderEchoingWell() {
        super(new ModelEchoingWell(), "ModelEchoingWell");
    }

    @Override
    public void func_147500_a(TileEntity tile, double x, double y, double z, float partialTicks) {
        super.func_147500_a(tile, x, y, z, partialTicks);
        renderLiquidSurface(x, y, z);
    }

    private void renderLiquidSurface(double x, double y, double z) {
        if (SpawnCore.FluidSacredMana == null) {
            return;
        }

        // Side 1 is the top face, metadata 0.
        IIcon icon = SpawnCore.FluidSacredMana.func_149691_a(1, 0);
        if (icon == null) {
            return;
        }

        // size comes out as 1, so half is 0.5 and the quad spans x to x + 1 and z to z + 1, the
        // whole footprint, at height y + 1.
        float size = Math.max(0.0F, 1.0F);
        float half = size * 0.5F;
        double minX = x + 0.5D - half;
        double maxX = x + 0.5D + half;
        double minZ = z + 0.5D - half;
        double maxZ = z + 0.5D + half;
        double surfaceY = y + 1.0D;

        // Saves colour, enable flags, blend settings and texture state; the pop in finally
        // restores them even if drawing throws, so this blending does not leak into later
        // rendering.
        GL11.glPushAttrib(GL11.GL_CURRENT_BIT | GL11.GL_ENABLE_BIT | GL11.GL_COLOR_BUFFER_BIT | GL11.GL_TEXTURE_BIT);
        try {
            // Binds the block texture atlas, which the fluid icon's UV coordinates refer to.
            this.func_147499_a(TextureMap.field_110575_b);
            GL11.glEnable(GL11.GL_BLEND);
            GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
            GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);

            Tessellator tessellator = Tessellator.field_78398_a;
            tessellator.func_78382_b();
            // The normal points up for lighting; the four vertices map the icon's min and max U
            // and V to the quad's corners so the whole icon covers the surface once.
            tessellator.func_78375_b(0.0F, 1.0F, 0.0F);
            tessellator.func_78374_a(minX, surfaceY, minZ, icon.func_94209_e(), icon.func_94206_g());
            tessellator.func_78374_a(minX, surfaceY, maxZ, icon.func_94209_e(), icon.func_94210_h());
            tessellator.func_78374_a(maxX, surfaceY, maxZ, icon.func_94212_f(), icon.func_94210_h());
            tessellator.func_78374_a(maxX, surfaceY, minZ, icon.func_94212_f(), icon.func_94206_g());
            tessellator.func_78381_a();
        } finally {
            GL11.glPopAttrib();
        }
    }
}
