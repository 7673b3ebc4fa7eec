package net.minecraft.entity.ai.attributes;

/** Stand-in for Minecraft's attribute of one entity. */
public interface IAttributeInstance {
    /** setBaseValue */
    void func_111128_a(double value);

    /** getAttributeValue */
    double func_111126_e();
}
