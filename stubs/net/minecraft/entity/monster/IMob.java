package net.minecraft.entity.monster;

import net.minecraft.entity.passive.IAnimals;

/** Stand-in for Minecraft's marker of hostile mobs. */
public interface IMob extends IAnimals {
}
