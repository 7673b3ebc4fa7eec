package net.minecraft.world;

/** Stand-in for Minecraft's save failure. */
public class MinecraftException extends Exception {
    public MinecraftException(String message) {
        super(message);
    }
}
