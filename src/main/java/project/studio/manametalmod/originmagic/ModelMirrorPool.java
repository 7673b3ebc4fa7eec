/*
 * Draws the Mirror Pool model in two passes: an opaque stack of boxes first, then three
 * translucent parts blended over it. Two of those parts spin in opposite directions by an angle
 * read from a shared static value each frame, so every pool turns in step. The render method
 * changes GL blend and depth-write state and puts both back before returning.
 */
package project.studio.manametalmod.originmagic;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.entity.Entity;

import org.lwjgl.opengl.GL11;

public class ModelMirrorPool extends ModelBase {
    /**
     * The two core parts get their Y rotation overwritten on every render, so a rotation set on
     * them elsewhere would not last.
     */
    private final ModelRenderer alpha_core_2;
    private final ModelRenderer alpha;
    private final ModelRenderer alpha_core_1;
    private final ModelRenderer bb_main;

    public ModelMirrorPool() {
        field_78090_t = 128;
        field_78089_u = 128;
        alpha_core_2 = new ModelRenderer(this);
        alpha_core_2.func_78793_a(0.0F, -8.0F, 0.0F);
        alpha_core_2.field_78804_l.add(new project.studio.manametalmod.model.ModelBox(alpha_core_2, 30, 65, -4.0F, -4.0F, -4.0F, 8, 8, 8, 0.0F, false));
        alpha = new ModelRenderer(this);
        alpha.func_78793_a(0.0F, 12.0F, 0.0F);
        alpha.field_78804_l.add(new project.studio.manametalmod.model.ModelBox(alpha, 0, 22, -9.0F, -2.0F, -9.0F, 18, 7, 18, 0.0F, false));
        alpha_core_1 = new ModelRenderer(this);
        alpha_core_1.func_78793_a(0.0F, 9.0F, 0.0F);
        // Two thin panels placed at x -24 and x 23 on either side of the pivot, so turning this
        // part swings them around the centre.
        alpha_core_1.field_78804_l.add(new project.studio.manametalmod.model.ModelBox(alpha_core_1, 64, 47, -24.0F, -11.0F, -7.0F, 1, 22, 14, 0.0F, false));
        alpha_core_1.field_78804_l.add(new project.studio.manametalmod.model.ModelBox(alpha_core_1, 0, 65, 23.0F, -11.0F, -7.0F, 1, 22, 14, 0.0F, false));
        bb_main = new ModelRenderer(this);
        bb_main.func_78793_a(0.0F, 24.0F, 0.0F);
        bb_main.field_78804_l.add(new project.studio.manametalmod.model.ModelBox(bb_main, 0, 47, -8.0F, -2.0F, -8.0F, 16, 2, 16, 0.0F, false));
        bb_main.field_78804_l.add(new project.studio.manametalmod.model.ModelBox(bb_main, 72, 22, -6.0F, -4.0F, -6.0F, 12, 2, 12, 0.0F, false));
        bb_main.field_78804_l.add(new project.studio.manametalmod.model.ModelBox(bb_main, 30, 83, -5.0F, -14.0F, -5.0F, 10, 10, 10, 0.0F, false));
        bb_main.field_78804_l.add(new project.studio.manametalmod.model.ModelBox(bb_main, 0, 0, -10.0F, -16.0F, -10.0F, 20, 2, 20, 0.0F, false));
        bb_main.field_78804_l.add(new project.studio.manametalmod.model.ModelBox(bb_main, 80, 0, -6.0F, -18.0F, -6.0F, 12, 2, 12, 0.0F, false));
        bb_main.field_78804_l.add(new project.studio.manametalmod.model.ModelBox(bb_main, 72, 36, -5.0F, -19.0F, -5.0F, 10, 1, 10, 0.0F, false));
        bb_main.field_78804_l.add(new project.studio.manametalmod.model.ModelBox(bb_main, 70, 83, -4.0F, -26.0F, -4.0F, 8, 7, 8, 0.0F, false));
    }

    @Override
    public void func_78088_a(Entity entity, float f, float f1, float age, float f3,
                             float f4, float f5) {
        float degree = project.studio.manametalmod.event.EventPlayerClient.rotateY;
        alpha_core_1.field_78796_g = degree;
        // The negated angle makes the inner core spin against the outer panels.
        alpha_core_2.field_78796_g = -degree;
        // The opaque part goes first so the translucent layers blend over geometry that is already
        // drawn.
        bb_main.func_78785_a(f5);
        // The caller's blend and depth-write settings are saved so they can be restored
        // afterwards.
        boolean blend = GL11.glIsEnabled(GL11.GL_BLEND);
        boolean colorMask = GL11.glGetBoolean(GL11.GL_DEPTH_WRITEMASK);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        // With depth writes off, the translucent faces do not block each other or anything drawn
        // later.
        GL11.glDepthMask(false);
        alpha.func_78785_a(f5);
        alpha_core_2.func_78785_a(f5);
        alpha_core_1.func_78785_a(f5);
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
