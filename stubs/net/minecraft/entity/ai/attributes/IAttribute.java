package net.minecraft.entity.ai.attributes;

/** Stand-in for Minecraft's attribute kind: a name and a default value. */
public interface IAttribute {
    /** getAttributeUnlocalizedName */
    String func_111108_a();

    /** getDefaultValue */
    double func_111110_b();
}
