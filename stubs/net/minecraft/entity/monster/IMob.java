package net.minecraft.entity.monster;

/** Stand-in for Minecraft's marker of hostile creatures. */
public interface IMob {
}
