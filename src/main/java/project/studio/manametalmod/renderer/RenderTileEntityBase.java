package project.studio.manametalmod.renderer;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

/** Renders a tile entity as a model with the texture textures/models/{name}.png, upright on its block. */
public class RenderTileEntityBase extends TileEntitySpecialRenderer {
    public final ModelBase model;
    public final ResourceLocation texture;

    public RenderTileEntityBase(ModelBase model, String name) {
        this.model = model;
        this.texture = new ResourceLocation("manametalmod", "textures/models/" + name + ".png");
    }

    @Override
    public void func_147500_a(TileEntity tile, double x, double y, double z, float partialTicks) {
        // Push and pop keep these transforms from reaching other renderers.
        GL11.glPushMatrix();
        // Model space is 16 units a block with y pointing down, its base 24 units below its origin.
        GL11.glTranslatef((float) x + 0.5F, (float) y + 1.5F, (float) z + 0.5F);
        // Turning 180 degrees about z flips y, so the model stands upright.
        GL11.glRotatef(180.0F, 0.0F, 0.0F, 1.0F);
        func_147499_a(texture);
        // 0.0625 is 1/16, scaling 16 model units to one block; the 24-unit base drop becomes the
        // 1.5 above.
        model.func_78088_a(null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0625F);
        GL11.glPopMatrix();
    }
}
