package net.minecraft.client.model;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.Entity;

/** Stand-in for Minecraft's model: its parts as data; rendering draws nothing. */
@SuppressWarnings("rawtypes")
public abstract class ModelBase {
    /** isChild */
    public boolean field_78091_s = true;
    /** boxList: every part built on this model */
    public List field_78092_r = new ArrayList();
    /** textureWidth, textureHeight */
    public int field_78090_t = 64;
    public int field_78089_u = 32;

    /** render */
    public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
        float headPitch, float scale) {
    }

    /** setRotationAngles */
    public void func_78087_a(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch,
        float scale, Entity entity) {
    }
}
