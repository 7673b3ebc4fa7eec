package net.minecraft.entity;

import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.entity.ai.attributes.RangedAttribute;

/** Stand-in for Minecraft's common attribute kinds. */
public class SharedMonsterAttributes {
    /** maxHealth */
    public static final IAttribute field_111267_a = new RangedAttribute("generic.maxHealth", 20.0D, 0.0D, Double.MAX_VALUE);
    /** knockbackResistance */
    public static final IAttribute field_111266_c = new RangedAttribute("generic.knockbackResistance", 0.0D, 0.0D, 1.0D);
    /** movementSpeed */
    public static final IAttribute field_111263_d = new RangedAttribute("generic.movementSpeed", 0.7D, 0.0D, Double.MAX_VALUE);
}
