package net.minecraft.client.model;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft's model part: pivot, angles, boxes and children; rendering draws nothing. */
@SuppressWarnings({"rawtypes", "unchecked"})
public class ModelRenderer {
    private int textureOffsetX;
    private int textureOffsetY;
    /** rotationPointX, Y, Z */
    public float field_78800_c;
    public float field_78797_d;
    public float field_78798_e;
    /** rotateAngleX, Y, Z */
    public float field_78795_f;
    public float field_78796_g;
    public float field_78808_h;
    /** mirror, showModel, isHidden */
    public boolean field_78809_i;
    public boolean field_78806_j = true;
    public boolean field_78807_k;
    /** cubeList */
    public List field_78804_l = new ArrayList();
    /** childModels: null until the first child */
    public List field_78805_m;
    /** offsetX, offsetY, offsetZ */
    public float field_82906_o;
    public float field_82908_p;
    public float field_82907_q;

    public ModelRenderer(ModelBase model) {
        model.field_78092_r.add(this);
    }

    public ModelRenderer(ModelBase model, int textureX, int textureY) {
        this(model);
        func_78784_a(textureX, textureY);
    }

    /** addChild */
    public void func_78792_a(ModelRenderer child) {
        if (field_78805_m == null) field_78805_m = new ArrayList();
        field_78805_m.add(child);
    }

    /** setTextureOffset */
    public ModelRenderer func_78784_a(int x, int y) {
        textureOffsetX = x;
        textureOffsetY = y;
        return this;
    }

    /** addBox */
    public void func_78790_a(float x, float y, float z, int dx, int dy, int dz, float delta) {
        field_78804_l.add(new ModelBox(this, textureOffsetX, textureOffsetY, x, y, z, dx, dy, dz, delta));
    }

    /** setRotationPoint */
    public void func_78793_a(float x, float y, float z) {
        field_78800_c = x;
        field_78797_d = y;
        field_78798_e = z;
    }

    /** setTextureSize: the size the texture would be mapped with */
    public ModelRenderer func_78787_b(int width, int height) {
        // Ignores the size, which Minecraft stores for mapping the part's boxes.
        return this;
    }

    /** render */
    public void func_78785_a(float scale) {
    }
}
