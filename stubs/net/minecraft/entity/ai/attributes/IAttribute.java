package net.minecraft.entity.ai.attributes;

/** Stand-in for Minecraft's attribute kind: its default value. */
public interface IAttribute {
    /** getDefaultValue */
    double func_111110_b();
}
