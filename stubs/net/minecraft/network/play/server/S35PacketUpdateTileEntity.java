package net.minecraft.network.play.server;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.Packet;

/** Stand-in for Minecraft's tile entity description packet. */
public class S35PacketUpdateTileEntity extends Packet {
    private final NBTTagCompound tag;

    public S35PacketUpdateTileEntity(int x, int y, int z, int action, NBTTagCompound tag) {
        // The action argument is dropped; Minecraft's packet keeps and sends it.
        this.tag = tag;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** getNbtCompound */
    public NBTTagCompound func_148857_g() {
        return tag;
    }

    private int x;
    private int y;
    private int z;

    /** func_148856_c, func_148855_d, func_148854_e: the tile's x, y and z */
    public int func_148856_c() {
        return x;
    }

    public int func_148855_d() {
        return y;
    }

    public int func_148854_e() {
        return z;
    }
}
