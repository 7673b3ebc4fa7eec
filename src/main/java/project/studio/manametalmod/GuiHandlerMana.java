package project.studio.manametalmod;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

import cpw.mods.fml.common.network.IGuiHandler;

import project.studio.manametalmod.airship.AirshipGuiBridge;

/** Sends every screen id the mod opens to its server container and its client screen. */
public class GuiHandlerMana implements IGuiHandler {
    @Override
    public Object getServerGuiElement(int id, EntityPlayer player, World world, int x, int y, int z) {
        switch (id) {
        case 290:
            return AirshipGuiBridge.getServerGuiElement(player, world, x, y, z);
        default:
            return null;
        }
    }

    @Override
    public Object getClientGuiElement(int id, EntityPlayer player, World world, int x, int y, int z) {
        switch (id) {
        case 290:
            return AirshipGuiBridge.getClientGuiElement(player, world, x, y, z);
        default:
            return null;
        }
    }
}
