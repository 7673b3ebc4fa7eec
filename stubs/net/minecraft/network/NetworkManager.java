package net.minecraft.network;

/** Stand-in for Minecraft's connection; here client and server share one process. */
public class NetworkManager {
}
