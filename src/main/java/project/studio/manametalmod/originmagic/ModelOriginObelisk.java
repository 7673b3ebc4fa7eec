/*
 * Builds and draws a one-part obelisk model: a stack of wide base slabs, a tall square shaft and a
 * stepped tip, all as boxes on one renderer pivoted at y 24. The constructor sets a 128 by 128
 * texture sheet and adds every box once. Rendering then draws that renderer with alpha blending
 * switched on.
 */
package project.studio.manametalmod.originmagic;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.entity.Entity;

import org.lwjgl.opengl.GL11;

import project.studio.manametalmod.event.EventPlayerClient;
import project.studio.manametalmod.model.ModelBox;

public class ModelOriginObelisk extends ModelBase {
    /**
     * Sole part of the model; every box hangs off it, so the whole obelisk moves or rotates as one
     * piece.
     */
    private final ModelRenderer bb_main;

    public ModelOriginObelisk() {
        field_78090_t = 128;
        field_78089_u = 128;

        bb_main = new ModelRenderer(this);
        // In model space y grows downward and 24 is the bottom of a block, so boxes with negative
        // y offsets stack upward from the ground.
        bb_main.func_78793_a(0.0F, 24.0F, 0.0F);
        bb_main.field_78804_l.add(new ModelBox(bb_main, 0, 42, -8.0F, -4.0F, -8.0F, 16, 4, 16, 0.0F, false));
        bb_main.field_78804_l.add(new ModelBox(bb_main, 44, 20, -7.0F, -8.0F, -7.0F, 14, 4, 14, 0.0F, false));
        bb_main.field_78804_l.add(new ModelBox(bb_main, 44, 0, -8.0F, -12.0F, -8.0F, 16, 4, 16, 0.0F, false));
        // The shaft runs from y -46 to -15, 31 units tall, and fills the gap between the top base
        // layer and the first tip layer.
        bb_main.field_78804_l.add(new ModelBox(bb_main, 0, 0, -5.5F, -46.0F, -5.5F, 11, 31, 11, 0.0F, false));
        bb_main.field_78804_l.add(new ModelBox(bb_main, 0, 62, -6.5F, -15.0F, -6.5F, 13, 3, 13, 0.0F, false));
        // Each tip step sits one unit higher and is one unit narrower on each side, from 10 wide
        // at y -47 down to 2 wide at y -55.
        bb_main.field_78804_l.add(new ModelBox(bb_main, 52, 62, -5.0F, -47.0F, -5.0F, 10, 1, 10, 0.0F, false));
        bb_main.field_78804_l.add(new ModelBox(bb_main, 64, 38, -4.5F, -48.0F, -4.5F, 9, 1, 9, 0.0F, false));
        bb_main.field_78804_l.add(new ModelBox(bb_main, 64, 48, -4.0F, -49.0F, -4.0F, 8, 1, 8, 0.0F, false));
        bb_main.field_78804_l.add(new ModelBox(bb_main, 52, 73, -3.5F, -50.0F, -3.5F, 7, 1, 7, 0.0F, false));
        bb_main.field_78804_l.add(new ModelBox(bb_main, 0, 78, -3.0F, -51.0F, -3.0F, 6, 1, 6, 0.0F, false));
        bb_main.field_78804_l.add(new ModelBox(bb_main, 24, 78, -2.5F, -52.0F, -2.5F, 5, 1, 5, 0.0F, false));
        bb_main.field_78804_l.add(new ModelBox(bb_main, 64, 57, -2.0F, -53.0F, -2.0F, 4, 1, 4, 0.0F, false));
        bb_main.field_78804_l.add(new ModelBox(bb_main, 44, 38, -1.5F, -54.0F, -1.5F, 3, 1, 3, 0.0F, false));
        bb_main.field_78804_l.add(new ModelBox(bb_main, 56, 38, -1.0F, -55.0F, -1.0F, 2, 1, 2, 0.0F, false));
    }

    @Override
    public void func_78088_a(net.minecraft.entity.Entity entity, float f, float f1, float f2, float f3, float f4,
            float f5) {
        float rotateY = EventPlayerClient.rotateY;

        // Blending uses source alpha so translucent texels show through; the colour is reset to
        // opaque white so a tint left by earlier drawing does not carry over.
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        GL11.glColor4f(1F, 1F, 1F, 1F);
        bb_main.func_78785_a(f5);
        // Blending is switched off afterwards whatever its state was before the call.
        GL11.glDisable(GL11.GL_BLEND);
    }

    /**
     * Only writes the part's three rotation angles; they take effect the next time the part is
     * rendered.
     */
    public void setRotationAngle(ModelRenderer modelRenderer, float x, float y, float z) {
        modelRenderer.field_78795_f = x;
        modelRenderer.field_78796_g = y;
        modelRenderer.field_78808_h = z;
    }
}
