package net.minecraftforge.common;

/** Stand-in for Forge's chunk loading tickets; every chunk counts as loaded here. */
public class ForgeChunkManager {
    /** A request to keep chunks loaded. */
    public static class Ticket {
    }
}
