package net.minecraft.entity.passive;

/** Stand-in for Minecraft's marker of animals. */
public interface IAnimals {
}
