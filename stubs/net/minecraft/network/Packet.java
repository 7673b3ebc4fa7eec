package net.minecraft.network;

/** Stand-in for Minecraft's packet. */
public abstract class Packet {
}
