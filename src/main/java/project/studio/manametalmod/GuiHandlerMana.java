package project.studio.manametalmod;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

import cpw.mods.fml.common.network.IGuiHandler;

import project.studio.manametalmod.Lapuda.BlockTileEntityBlueSky;
import project.studio.manametalmod.Lapuda.ContainerTileEntityBlueSky;
import project.studio.manametalmod.Lapuda.GuiTileEntityBlueSky;
import project.studio.manametalmod.Lapuda.TileEntityBlueSky;

/** Sends every screen id the mod opens to its server container and its client screen. */
public class GuiHandlerMana implements IGuiHandler {
    @Override
    public Object getServerGuiElement(int id, EntityPlayer player, World world, int x, int y, int z) {
        TileEntity tile = world.func_147438_o(x, y, z);
        switch (id) {
        case BlockTileEntityBlueSky.GUI_ID:
            return tile instanceof TileEntityBlueSky ? new ContainerTileEntityBlueSky(player.field_71071_by, (TileEntityBlueSky) tile) : null;
        default:
            return null;
        }
    }

    @Override
    public Object getClientGuiElement(int id, EntityPlayer player, World world, int x, int y, int z) {
        TileEntity tile = world.func_147438_o(x, y, z);
        switch (id) {
        case BlockTileEntityBlueSky.GUI_ID:
            return tile instanceof TileEntityBlueSky
                ? new GuiTileEntityBlueSky(new ContainerTileEntityBlueSky(player.field_71071_by, (TileEntityBlueSky) tile)) : null;
        default:
            return null;
        }
    }
}
