/*
 * Builds and draws a stone pillar model: a body part with base slabs, a tall column and a cap,
 * plus four small corner brackets. Each bracket part holds the same three boxes, an L of two cubes
 * and a short post. Each is pivoted at one corner of the column and turned about the vertical axis
 * by a multiple of a quarter turn so its L faces outward. The constructor fixes all geometry and
 * angles once, and rendering draws the five parts in turn with the same scale.
 */
package project.studio.manametalmod.originmagic;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.entity.Entity;

import project.studio.manametalmod.model.ModelBox;

public class ModelOriginStoneTablet extends ModelBase {
    /**
     * Body part: slabs, column and cap, pivoted one unit above the block bottom at y 23.
     */
    private final ModelRenderer bone5;
    private final ModelRenderer bone;
    private final ModelRenderer bone2;
    private final ModelRenderer bone3;
    private final ModelRenderer bone4;

    public ModelOriginStoneTablet() {
        field_78090_t = 128;
        field_78089_u = 128;

        bone5 = new ModelRenderer(this);
        bone5.func_78793_a(0.0F, 23.0F, 0.0F);
        bone5.field_78804_l.add(new ModelBox(bone5, 48, 0, -8.0F, -3.0F, -8.0F, 16, 4, 16, 0.0F, false));
        bone5.field_78804_l.add(new ModelBox(bone5, 0, 58, -7.0F, -56.0F, -7.0F, 14, 3, 14, 0.0F, false));
        // This upper slab spans y 12 to 16 in block terms (23 - 11 to 23 - 7); the corner brackets
        // rest on its top face.
        bone5.field_78804_l.add(new ModelBox(bone5, 48, 20, -8.0F, -11.0F, -8.0F, 16, 4, 16, 0.0F, false));
        bone5.field_78804_l.add(new ModelBox(bone5, 48, 40, -7.0F, -7.0F, -7.0F, 14, 4, 14, 0.0F, false));
        // The column is 42 tall, from y -53 to -11, and 12 wide, so its faces lie at ±6, which the
        // brackets pivoted at ±5.8 wrap around.
        bone5.field_78804_l.add(new ModelBox(bone5, 0, 0, -6.0F, -53.0F, -6.0F, 12, 42, 12, 0.0F, false));

        bone = new ModelRenderer(this);
        // Worked placement for this bracket: its post spans x -8 to -6, z -8 to -6 and y 9 to 12,
        // just outside the column's corner and on top of the slab; the two cubes hug the -x and -z
        // faces.
        bone.func_78793_a(-5.8F, 11.1F, -5.8F);
        bone.field_78804_l.add(new ModelBox(bone, 16, 54, -2.2F, -1.1F, -0.2F, 2, 2, 2, 0.0F, false));
        bone.field_78804_l.add(new ModelBox(bone, 8, 54, -0.2F, -1.1F, -2.2F, 2, 2, 2, 0.0F, false));
        bone.field_78804_l.add(new ModelBox(bone, 56, 63, -2.2F, -2.1F, -2.2F, 2, 3, 2, 0.0F, false));

        bone2 = new ModelRenderer(this);
        bone2.func_78793_a(-5.8F, 11.1F, 5.85F);
        // 1.5708 is a quarter turn in radians; with -1.5708 and 3.1416 below, one shared bracket
        // shape covers all four corners.
        setRotationAngle(bone2, 0.0F, 1.5708F, 0.0F);
        bone2.field_78804_l.add(new ModelBox(bone2, 24, 54, -2.2F, -1.1F, -0.2F, 2, 2, 2, 0.0F, false));
        bone2.field_78804_l.add(new ModelBox(bone2, 32, 54, -0.2F, -1.1F, -2.2F, 2, 2, 2, 0.0F, false));
        bone2.field_78804_l.add(new ModelBox(bone2, 64, 58, -2.2F, -2.1F, -2.2F, 2, 3, 2, 0.0F, false));

        bone3 = new ModelRenderer(this);
        bone3.func_78793_a(5.8F, 11.1F, -5.8F);
        setRotationAngle(bone3, 0.0F, -1.5708F, 0.0F);
        bone3.field_78804_l.add(new ModelBox(bone3, 40, 54, -2.2F, -1.1F, -0.2F, 2, 2, 2, 0.0F, false));
        bone3.field_78804_l.add(new ModelBox(bone3, 56, 68, -0.2F, -1.1F, -2.2F, 2, 2, 2, 0.0F, false));
        bone3.field_78804_l.add(new ModelBox(bone3, 64, 63, -2.2F, -2.1F, -2.2F, 2, 3, 2, 0.0F, false));

        bone4 = new ModelRenderer(this);
        bone4.func_78793_a(5.8F, 11.1F, 5.85F);
        setRotationAngle(bone4, 0.0F, 3.1416F, 0.0F);
        bone4.field_78804_l.add(new ModelBox(bone4, 0, 54, -2.2F, -1.1F, -0.1F, 2, 2, 2, 0.0F, false));
        bone4.field_78804_l.add(new ModelBox(bone4, 64, 68, -0.2F, -1.1F, -2.1F, 2, 2, 2, 0.0F, false));
        bone4.field_78804_l.add(new ModelBox(bone4, 56, 58, -2.2F, -2.1F, -2.1F, 2, 3, 2, 0.0F, false));
    }

    @Override
    public void func_78088_a(net.minecraft.entity.Entity entity, float f, float f1, float f2, float f3, float f4,
            float f5) {
        // The brackets are separate renderers, not children of the body, so each is placed only by
        // its own pivot and angle.
        bone5.func_78785_a(f5);
        bone.func_78785_a(f5);
        bone2.func_78785_a(f5);
        bone3.func_78785_a(f5);
        bone4.func_78785_a(f5);
    }

    /**
     * Angles are in radians. Setting them before the boxes are added is fine because they are only
     * read when the part is rendered.
     */
    public void setRotationAngle(ModelRenderer modelRenderer, float x, float y, float z) {
        modelRenderer.field_78795_f = x;
        modelRenderer.field_78796_g = y;
        modelRenderer.field_78808_h = z;
    }
}
