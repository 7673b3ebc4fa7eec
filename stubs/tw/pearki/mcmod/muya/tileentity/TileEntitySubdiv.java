package tw.pearki.mcmod.muya.tileentity;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.Packet;
import net.minecraft.network.play.server.S35PacketUpdateTileEntity;
import net.minecraft.tileentity.TileEntity;

/**
 * Stand-in for Muya's sub-divided tile entity. {@code chucks} holds one entry per cell, 0 while the
 * cell is whole and 1 once it is broken; the grid and the cells are saved and sent to clients.
 */
public class TileEntitySubdiv extends TileEntity implements ITileEntitySubdiv {
    protected int[] subdiv = {1, 1, 1};
    public int[] chucks = new int[1];

    public TileEntitySubdiv SetSubdiv(int x, int y, int z) {
        subdiv = new int[] {x, y, z};
        chucks = new int[x * y * z];
        return this;
    }

    @Override
    public int[] GetSubdiv() {
        return subdiv;
    }

    @Override
    public boolean GetState(int index) {
        return index >= 0 && index < chucks.length && chucks[index] != 0;
    }

    /** Sets one cell; an index outside the grid changes nothing. Clients are sent the change. */
    @Override
    public void SetState(int index, boolean broken) {
        if (index < 0 || index >= chucks.length) return;
        chucks[index] = broken ? 1 : 0;
        func_70296_d();
        if (field_145850_b != null) field_145850_b.func_147471_g(field_145851_c, field_145848_d, field_145849_e);
    }

    @Override
    public void func_145839_a(NBTTagCompound nbt) {
        super.func_145839_a(nbt);
        if (nbt.func_150297_b("subdiv", 11)) {
            int[] size = nbt.func_74759_k("subdiv");
            SetSubdiv(size[0], size[1], size[2]);
        }
        if (nbt.func_150297_b("chucks", 11) && nbt.func_74759_k("chucks").length == chucks.length) {
            chucks = nbt.func_74759_k("chucks");
        }
    }

    @Override
    public void func_145841_b(NBTTagCompound nbt) {
        super.func_145841_b(nbt);
        nbt.func_74783_a("subdiv", subdiv.clone());
        nbt.func_74783_a("chucks", chucks.clone());
    }

    @Override
    public Packet func_145844_m() {
        NBTTagCompound tag = new NBTTagCompound();
        func_145841_b(tag);
        return new S35PacketUpdateTileEntity(field_145851_c, field_145848_d, field_145849_e, 1, tag);
    }

    @Override
    public void onDataPacket(NetworkManager net, S35PacketUpdateTileEntity packet) {
        func_145839_a(packet.func_148857_g());
    }
}
