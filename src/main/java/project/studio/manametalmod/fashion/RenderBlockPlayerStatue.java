/*
 * Draws a player statue block on the client from the GameProfile held by its tile entity. The
 * render method looks up that profile's SKIN texture through the client's skin manager and binds
 * it, or binds a default texture if there is none. It then moves the frame to the block and turns
 * it to the statue's facing. A found skin whose profile passes the modern-skin check is drawn with
 * a slim or normal-arm double model; every other case uses the legacy statue model. Each matrix
 * push is paired with a pop in a finally block, so the GL stack stays balanced if drawing throws.
 */
package project.studio.manametalmod.fashion;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.minecraft.MinecraftProfileTexture;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.client.model.ModelBase;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

import project.studio.manametalmod.fx.ModelPlayerSkinDouble;
import project.studio.manametalmod.fx.ModernPlayerSkinSupport;

@SideOnly(Side.CLIENT)
public class RenderBlockPlayerStatue extends TileEntitySpecialRenderer {

    /**
     * One sixteenth, so sixteen model units span one block.
     */
    private static final float MODEL_SCALE = 0.0625F;

    private final ModelPlayerStatue legacyModel = new ModelPlayerStatue();
    private final ModelPlayerSkinDouble modernModel = new ModelPlayerSkinDouble(0.0F, false);
    private final ModelPlayerSkinDouble modernSlimModel = new ModelPlayerSkinDouble(0.0F, true);

    public RenderBlockPlayerStatue() {
        this.modernModel.field_78091_s = false;
        this.modernSlimModel.field_78091_s = false;
    }

    @Override
    public void func_147500_a(TileEntity tileEntity, double x, double y, double z, float partialTicks) {
        TileEntityPlayerStatue statue = (TileEntityPlayerStatue) tileEntity;
        GameProfile profile = statue.get();

        // Default texture kept when there is no profile or no SKIN entry; hasPlayerSkin then stays
        // false, which forces the legacy model.
        ResourceLocation skin = AbstractClientPlayer.field_110314_b;
        boolean hasPlayerSkin = false;

        if (profile != null) {
            Minecraft minecraft = Minecraft.func_71410_x();
            @SuppressWarnings("rawtypes")
            Map textures = minecraft.func_152342_ad().func_152788_a(profile);
            Object skinValue = textures.get(MinecraftProfileTexture.Type.SKIN);
            if (skinValue instanceof MinecraftProfileTexture) {
                MinecraftProfileTexture skinTexture = (MinecraftProfileTexture) skinValue;
                skin = minecraft.func_152342_ad().func_152792_a(skinTexture, MinecraftProfileTexture.Type.SKIN);
                hasPlayerSkin = true;
            }
        }

        GL11.glPushMatrix();
        try {
            // Centres the model on the block in x and z and lifts the origin 1.5 blocks before the
            // flip below.
            GL11.glTranslatef((float) x + 0.5F, (float) y + 1.5F, (float) z + 0.5F);
            GL11.glRotatef(180.0F, 0.0F, 0.0F, 1.0F);
            // One quarter turn per unit of the tile entity's value, e.g. 3 gives 270 degrees about
            // y.
            GL11.glRotatef(90.0F * tileEntity.func_145832_p(), 0.0F, 1.0F, 0.0F);
            this.func_147499_a(skin);
            if (hasPlayerSkin && ModernPlayerSkinSupport.canUseModernModel(profile)) {
                ModelPlayerSkinDouble model = ModernPlayerSkinSupport.hasSlimArms(profile)
                        ? this.modernSlimModel
                        : this.modernModel;
                this.renderModernModel(model);
            } else {
                this.renderModel(this.legacyModel);
            }
        } finally {
            GL11.glPopMatrix();
        }
    }

    private void renderModernModel(ModelPlayerSkinDouble model) {
        GL11.glPushMatrix();
        try {
            // After the 180-degree turn about z, negative y points up in the world, so this lifts
            // the modern model one block relative to the legacy one.
            GL11.glTranslatef(0.0F, -1.0F, 0.0F);
            this.renderModel(model);
        } finally {
            GL11.glPopMatrix();
        }
    }

    private void renderModel(ModelBase model) {
        // Draws with no entity and all pose arguments zero, at MODEL_SCALE.
        model.func_78088_a(null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, MODEL_SCALE);
    }
}
