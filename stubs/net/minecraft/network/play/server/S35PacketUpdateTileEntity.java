package net.minecraft.network.play.server;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.Packet;

/** Stand-in for Minecraft's tile entity description packet. */
public class S35PacketUpdateTileEntity extends Packet {
    private final NBTTagCompound tag;

    public S35PacketUpdateTileEntity(int x, int y, int z, int action, NBTTagCompound tag) {
        this.tag = tag;
    }

    /** getNbtCompound */
    public NBTTagCompound func_148857_g() {
        return tag;
    }
}
