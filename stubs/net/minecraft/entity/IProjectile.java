package net.minecraft.entity;

/** Stand-in for Minecraft's marker of thrown and shot entities. */
public interface IProjectile {
}
