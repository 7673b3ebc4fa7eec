package project.studio.manametalmod;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

import cpw.mods.fml.common.network.IGuiHandler;

import project.studio.manametalmod.blueprint.GuiBulid;
import project.studio.manametalmod.blueprint.TileEntityBulid;
import project.studio.manametalmod.inventory.ContainerBulid;
import project.studio.manametalmod.mirrorbuilder.GuiMirrorBuilder;
import project.studio.manametalmod.mirrorbuilder.TileEntityMirrorBuilder;

/** Sends every screen id the mod opens to its server container and its client screen. */
public class GuiHandlerMana implements IGuiHandler {
    @Override
    public Object getServerGuiElement(int id, EntityPlayer player, World world, int x, int y, int z) {
        switch (id) {
        case 300:
            return new ContainerBulid((TileEntityBulid) world.func_147438_o(x, y, z));
        default:
            return null;
        }
    }

    @Override
    public Object getClientGuiElement(int id, EntityPlayer player, World world, int x, int y, int z) {
        switch (id) {
        case 298:
            return new GuiMirrorBuilder((TileEntityMirrorBuilder) world.func_147438_o(x, y, z));
        case 300:
            return new GuiBulid(new ContainerBulid((TileEntityBulid) world.func_147438_o(x, y, z)));
        default:
            return null;
        }
    }
}
