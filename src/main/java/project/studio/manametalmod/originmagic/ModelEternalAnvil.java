/*
 * Builds the Eternal Anvil model from two independent parts and draws both at the given scale. One
 * part holds the body, stacked upward from a pivot at y 24. The other has its own pivot and a
 * fixed turn about Y.
 */
package project.studio.manametalmod.originmagic;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.entity.Entity;

public class ModelEternalAnvil extends ModelBase {
    /**
     * bone is not made a parent of bone2, so each has to be rendered by its own call.
     */
    private final ModelRenderer bone;
    private final ModelRenderer bone2;

    public ModelEternalAnvil() {
        field_78090_t = 128;
        field_78089_u = 128;
        bone = new ModelRenderer(this);
        bone.func_78793_a(0.0F, 24.0F, 0.0F);
        bone.field_78804_l.add(new project.studio.manametalmod.model.ModelBox(bone, 0, 22, -5.0F, -3.0F, -8.0F, 10, 3, 16, 0.0F, false));
        bone.field_78804_l.add(new project.studio.manametalmod.model.ModelBox(bone, 0, 0, -5.0F, -15.0F, -9.0F, 10, 5, 17, 0.0F, false));
        bone.field_78804_l.add(new project.studio.manametalmod.model.ModelBox(bone, 52, 34, -4.0F, -15.0F, 8.0F, 8, 4, 2, 0.0F, false));
        bone.field_78804_l.add(new project.studio.manametalmod.model.ModelBox(bone, 54, 8, -4.0F, -15.0F, -11.0F, 8, 4, 2, 0.0F, false));
        bone.field_78804_l.add(new project.studio.manametalmod.model.ModelBox(bone, 54, 14, -3.0F, -15.0F, 10.0F, 6, 3, 2, 0.0F, false));
        bone.field_78804_l.add(new project.studio.manametalmod.model.ModelBox(bone, 0, 57, -2.0F, -15.0F, 12.0F, 4, 2, 2, 0.0F, false));
        bone.field_78804_l.add(new project.studio.manametalmod.model.ModelBox(bone, 0, 41, -4.0F, -5.0F, -7.0F, 8, 2, 14, 0.0F, false));
        bone.field_78804_l.add(new project.studio.manametalmod.model.ModelBox(bone, 44, 41, -3.0F, -10.0F, -6.0F, 6, 7, 12, 0.0F, false));
        bone2 = new ModelRenderer(this);
        // Pivot sits at y 7, 17 units above the body's base pivot and 3.5 toward negative z.
        bone2.func_78793_a(0.0F, 7.0F, -3.5F);
        // Turned -0.6109 radians, about 35 degrees, around the vertical axis.
        setRotationAngle(bone2, 0.0F, -0.6109F, 0.0F);
        bone2.field_78804_l.add(new project.studio.manametalmod.model.ModelBox(bone2, 54, 0, -4.0F, -2.0F, -5.5F, 8, 4, 4, 0.0F, false));
        bone2.field_78804_l.add(new project.studio.manametalmod.model.ModelBox(bone2, 52, 22, -1.0F, -1.0F, -1.5F, 2, 2, 10, 0.0F, false));
        bone2.field_78804_l.add(new project.studio.manametalmod.model.ModelBox(bone2, 12, 57, -1.5F, -1.5F, 8.5F, 3, 3, 2, 0.0F, false));
    }

    @Override
    public void func_78088_a(Entity entity, float f, float f1, float age, float f3,
                             float f4, float f5) {
        // Dropping either call leaves that part out, since neither part draws the other.
        bone.func_78785_a(f5);
        bone2.func_78785_a(f5);
    }

    /**
     * Angles are in radians; only bone2 gets a rotation here.
     */
    public void setRotationAngle(ModelRenderer modelRenderer, float x, float y, float z) {
        modelRenderer.field_78795_f = x;
        modelRenderer.field_78796_g = y;
        modelRenderer.field_78808_h = z;
    }
}
