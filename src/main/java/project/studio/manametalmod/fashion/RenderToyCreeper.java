/*
 * Draws the toy creeper with the creeper model and texture, swelling and blinking white as the
 * entity's flash intensity rises. The overridden base-class hooks cast the entity to
 * EntityToyCreeper and forward to the typed helpers, so any other entity type throws
 * ClassCastException.
 */
package project.studio.manametalmod.fashion;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.client.model.ModelCreeper;
import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.MathHelper;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

@SideOnly(Side.CLIENT)
public class RenderToyCreeper extends RenderLiving
{
    private static final ResourceLocation CREEPER_TEXTURE = new ResourceLocation("textures/entity/creeper/creeper.png");

    public RenderToyCreeper()
    {
        super(new ModelCreeper(), 0.5F);
    }

    
    protected void preRenderCallback(EntityToyCreeper entity, float partialTick)
    {
        float flash = entity.getToyFlashIntensity(partialTick);
        // The pulse uses the unclamped flash: a sine wobble of amplitude flash percent, e.g. flash
        // 1 gives sin(100) of about -0.506 and a pulse of about 0.995.
        float pulse = 1.0F + MathHelper.func_76126_a(flash * 100.0F) * flash * 0.01F;
        flash = MathHelper.func_76131_a(flash, 0.0F, 1.0F);
        // Clamped, then raised to the fourth power, so the swell stays small until flash nears 1;
        // at 1, width scales by about 1.393 and height by about 1.106.
        flash *= flash;
        flash *= flash;
        float horizontalScale = (1.0F + flash * 0.4F) * pulse;
        float verticalScale = (1.0F + flash * 0.1F) / pulse;
        GL11.glScalef(horizontalScale, verticalScale, horizontalScale);
    }

    
    protected int getColorMultiplier(EntityToyCreeper entity, float brightness, float partialTick)
    {
        float flash = entity.getToyFlashIntensity(partialTick);

        // Truncating flash times ten gives bands of 0.1; even bands get no tint, odd ones do, e.g.
        // 0.15 is band 1 with alpha (int)7.65 = 7, while 0.25 is band 2 and untinted.
        if ((int)(flash * 10.0F) % 2 == 0)
        {
            return 0;
        }
        else
        {
            int alpha = (int)(flash * 0.2F * 255.0F);
            alpha = MathHelper.func_76125_a(alpha, 0, 255);
            // Alpha goes in the top byte over white, 0xFFFFFF, in the low 24 bits.
            return alpha << 24 | 16777215;
        }
    }

    @Override
    protected void func_77041_b(EntityLivingBase entity, float partialTick)
    {
        this.preRenderCallback((EntityToyCreeper)entity, partialTick);
    }

    
    protected int func_77030_a(EntityLivingBase entity, float brightness, float partialTick)
    {
        return this.getColorMultiplier((EntityToyCreeper)entity, brightness, partialTick);
    }

    
    protected ResourceLocation getEntityTexture(EntityToyCreeper entity)
    {
        return CREEPER_TEXTURE;
    }

    
    protected ResourceLocation func_110775_a(Entity entity)
    {
        return this.getEntityTexture((EntityToyCreeper)entity);
    }
}
