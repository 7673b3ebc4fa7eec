package net.minecraft.client.multiplayer;

import net.minecraft.world.World;

/** Stand-in for Minecraft's client world: the client's own copy of one dimension. */
public class WorldClient extends World {
    public WorldClient(int dimension) {
        super(dimension, true);
    }
}
