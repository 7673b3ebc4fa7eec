/*
 * Builds the Echoing Well block model from fixed boxes and draws it with one call. Every box hangs
 * off bb_main, either directly or through the rotated child cube_r1, so rendering the root draws
 * the whole shape at the scale passed in.
 */
package project.studio.manametalmod.originmagic;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.entity.Entity;

public class ModelEchoingWell extends ModelBase {
    /**
     * Root part pivoted at y 24; model y grows downward, so the negative y offsets below stack the
     * boxes upward from that pivot.
     */
    private final ModelRenderer bb_main;
    private final ModelRenderer cube_r1;

    public ModelEchoingWell() {
        field_78090_t = 256;
        field_78089_u = 256;
        bb_main = new ModelRenderer(this);
        bb_main.func_78793_a(0.0F, 24.0F, 0.0F);
        bb_main.field_78804_l.add(new project.studio.manametalmod.model.ModelBox(bb_main, 92, 88, -6.0F, -2.0F, -6.0F, 12, 1, 12, 0.0F, false));
        bb_main.field_78804_l.add(new project.studio.manametalmod.model.ModelBox(bb_main, 64, 48, -7.0F, -1.0F, -7.0F, 14, 1, 14, 0.0F, false));
        bb_main.field_78804_l.add(new project.studio.manametalmod.model.ModelBox(bb_main, 36, 102, -5.0F, -3.0F, -5.0F, 10, 1, 10, 0.0F, false));
        bb_main.field_78804_l.add(new project.studio.manametalmod.model.ModelBox(bb_main, 108, 63, -4.0F, -9.0F, -4.0F, 8, 6, 8, 0.0F, false));
        bb_main.field_78804_l.add(new project.studio.manametalmod.model.ModelBox(bb_main, 44, 88, -6.0F, -11.0F, -6.0F, 12, 2, 12, 0.0F, false));
        bb_main.field_78804_l.add(new project.studio.manametalmod.model.ModelBox(bb_main, 64, 63, -10.0F, -17.0F, -10.0F, 2, 5, 20, 0.0F, false));
        bb_main.field_78804_l.add(new project.studio.manametalmod.model.ModelBox(bb_main, 0, 65, 8.0F, -17.0F, -10.0F, 2, 5, 20, 0.0F, false));
        bb_main.field_78804_l.add(new project.studio.manametalmod.model.ModelBox(bb_main, 0, 48, -8.0F, -12.0F, -8.0F, 16, 1, 16, 0.0F, false));
        bb_main.field_78804_l.add(new project.studio.manametalmod.model.ModelBox(bb_main, 0, 0, -24.0F, -0.1F, -24.0F, 48, 0, 48, 0.0F, false));
        cube_r1 = new ModelRenderer(this);
        // Child pivot sits 11 units above the root's pivot and is turned 1.5708 radians, a quarter
        // turn about Y, so boxes laid out along the x sides end up along the z sides.
        cube_r1.func_78793_a(0.0F, -11.0F, 0.0F);
        // As a child it is drawn by the root's render, which is why func_78088_a renders only
        // bb_main.
        bb_main.func_78792_a(cube_r1);
        setRotationAngle(cube_r1, 0.0F, 1.5708F, 0.0F);
        cube_r1.field_78804_l.add(new project.studio.manametalmod.model.ModelBox(cube_r1, 92, 101, 8.0F, -6.0F, -8.0F, 2, 5, 16, 0.0F, false));
        cube_r1.field_78804_l.add(new project.studio.manametalmod.model.ModelBox(cube_r1, 0, 90, -10.0F, -6.0F, -8.0F, 2, 5, 16, 0.0F, false));
    }

    @Override
    public void func_78088_a(Entity entity, float f, float f1, float age, float f3,
                             float f4, float f5) {
        bb_main.func_78785_a(f5);
    }

    /**
     * Writes angles in radians into the part's X, Y and Z rotation fields; the constructor uses it
     * once, for the child.
     */
    public void setRotationAngle(ModelRenderer modelRenderer, float x, float y, float z) {
        modelRenderer.field_78795_f = x;
        modelRenderer.field_78796_g = y;
        modelRenderer.field_78808_h = z;
    }
}
