/*
 * Draws the energy maker model: first an opaque frame of stacked plates and four corner posts,
 * then a translucent shell and a spinning core blended over it. The core's Y angle comes from a
 * shared static value every frame, so every such model spins in step. GL blend and depth-write
 * state are saved before the translucent pass and restored after it, leaving the caller's settings
 * as they were.
 */
package project.studio.manametalmod.originmagic;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.entity.Entity;

import org.lwjgl.opengl.GL11;

public class ModelMysteriousEnergyMaker extends ModelBase {
    private final ModelRenderer alpha;
    private final ModelRenderer core;
    private final ModelRenderer bb_main;

    public ModelMysteriousEnergyMaker() {
        field_78090_t = 128;
        field_78089_u = 128;
        alpha = new ModelRenderer(this);
        alpha.func_78793_a(0.5F, 18.0F, -0.5F);
        alpha.field_78804_l.add(new project.studio.manametalmod.model.ModelBox(alpha, 64, 73, -8.0F, -27.0F, -7.0F, 15, 27, 15, 0.0F, false));
        core = new ModelRenderer(this);
        // Each core box is centred on this pivot in x and z, so the spin about Y turns them in
        // place instead of swinging them around.
        core.func_78793_a(0.0F, 4.5F, 0.0F);
        core.field_78804_l.add(new project.studio.manametalmod.model.ModelBox(core, 56, 72, -1.0F, -9.5F, -1.0F, 2, 19, 2, 0.0F, false));
        core.field_78804_l.add(new project.studio.manametalmod.model.ModelBox(core, 24, 72, -2.0F, -8.5F, -2.0F, 4, 17, 4, 0.0F, false));
        core.field_78804_l.add(new project.studio.manametalmod.model.ModelBox(core, 0, 72, -3.0F, -6.5F, -3.0F, 6, 13, 6, 0.0F, false));
        core.field_78804_l.add(new project.studio.manametalmod.model.ModelBox(core, 64, 56, -4.0F, -4.5F, -4.0F, 8, 9, 8, 0.0F, false));
        bb_main = new ModelRenderer(this);
        bb_main.func_78793_a(0.0F, 24.0F, 0.0F);
        bb_main.field_78804_l.add(new project.studio.manametalmod.model.ModelBox(bb_main, 0, 0, -8.0F, -2.0F, -8.0F, 16, 2, 16, 0.0F, false));
        bb_main.field_78804_l.add(new project.studio.manametalmod.model.ModelBox(bb_main, 64, 0, -7.0F, -4.0F, -7.0F, 14, 2, 14, 0.0F, false));
        bb_main.field_78804_l.add(new project.studio.manametalmod.model.ModelBox(bb_main, 0, 18, -8.0F, -6.0F, -8.0F, 16, 2, 16, 0.0F, false));
        bb_main.field_78804_l.add(new project.studio.manametalmod.model.ModelBox(bb_main, 40, 72, -7.0F, -33.0F, -7.0F, 1, 27, 1, 0.0F, false));
        bb_main.field_78804_l.add(new project.studio.manametalmod.model.ModelBox(bb_main, 44, 72, 6.0F, -33.0F, 6.0F, 1, 27, 1, 0.0F, false));
        bb_main.field_78804_l.add(new project.studio.manametalmod.model.ModelBox(bb_main, 0, 36, -8.0F, -35.0F, -8.0F, 16, 2, 16, 0.0F, false));
        bb_main.field_78804_l.add(new project.studio.manametalmod.model.ModelBox(bb_main, 64, 16, -7.0F, -37.0F, -7.0F, 14, 2, 14, 0.0F, false));
        bb_main.field_78804_l.add(new project.studio.manametalmod.model.ModelBox(bb_main, 0, 54, -8.0F, -39.0F, -8.0F, 16, 2, 16, 0.0F, false));
        bb_main.field_78804_l.add(new project.studio.manametalmod.model.ModelBox(bb_main, 48, 72, -7.0F, -33.0F, 6.0F, 1, 27, 1, 0.0F, false));
        bb_main.field_78804_l.add(new project.studio.manametalmod.model.ModelBox(bb_main, 52, 72, 6.0F, -33.0F, -7.0F, 1, 27, 1, 0.0F, false));
        bb_main.field_78804_l.add(new project.studio.manametalmod.model.ModelBox(bb_main, 64, 32, -5.0F, -8.0F, -5.0F, 10, 2, 10, 0.0F, false));
        bb_main.field_78804_l.add(new project.studio.manametalmod.model.ModelBox(bb_main, 64, 44, -5.0F, -33.0F, -5.0F, 10, 2, 10, 0.0F, false));
    }

    @Override
    public void func_78088_a(Entity entity, float f, float f1, float age, float f3,
                             float f4, float f5) {
        float degree = project.studio.manametalmod.event.EventPlayerClient.rotateY;
        // Set just before drawing so each frame uses the current shared angle; the shell and frame
        // keep no rotation.
        core.field_78796_g = degree;
        // The opaque frame is drawn first so the translucent parts blend over it.
        bb_main.func_78785_a(f5);
        // The caller's blend and depth-write settings are saved here so the translucent pass can
        // change them.
        boolean blend = GL11.glIsEnabled(GL11.GL_BLEND);
        boolean colorMask = GL11.glGetBoolean(GL11.GL_DEPTH_WRITEMASK);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        // With depth writes off, neither translucent part blocks the other or later geometry.
        GL11.glDepthMask(false);
        alpha.func_78785_a(f5);
        // The core is drawn after the shell, so it is blended on top of the shell's faces wherever
        // they overlap on screen.
        core.func_78785_a(f5);
        // Restores the saved depth-write flag; blending is switched off again only if it was off
        // on entry.
        GL11.glDepthMask(colorMask);
        if (!blend)
            GL11.glDisable(GL11.GL_BLEND);
    }

    public void setRotationAngle(ModelRenderer modelRenderer, float x, float y, float z) {
        modelRenderer.field_78795_f = x;
        modelRenderer.field_78796_g = y;
        modelRenderer.field_78808_h = z;
    }
}
