package project.studio.manametalmod;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

import cpw.mods.fml.common.network.IGuiHandler;

import project.studio.manametalmod.blueprint.ContainerCrystalBuilder;
import project.studio.manametalmod.blueprint.GuiBulid;
import project.studio.manametalmod.blueprint.GuiCrystalBuilder;
import project.studio.manametalmod.blueprint.TileEntityBulid;
import project.studio.manametalmod.blueprint.TileEntityCrystalBuilder;
import project.studio.manametalmod.client.GuiNPCStore;
import project.studio.manametalmod.client.GuiPlayerStoreBuy;
import project.studio.manametalmod.client.GuiPlayerStoreSeting;
import project.studio.manametalmod.inventory.ContainerBulid;
import project.studio.manametalmod.inventory.ContainerMail;
import project.studio.manametalmod.inventory.ContainerPlayerStore;
import project.studio.manametalmod.inventory.ContainerStoreNPC;
import project.studio.manametalmod.mail.GuiMail;
import project.studio.manametalmod.mirrorbuilder.GuiMirrorBuilder;
import project.studio.manametalmod.mirrorbuilder.TileEntityMirrorBuilder;
import project.studio.manametalmod.mail.Stationery;
import project.studio.manametalmod.tileentity.TileEntityPlayerStore;
import project.studio.manametalmod.trade.NpcStoreType;

/** Sends every screen id the mod opens to its server container and its client screen. */
public class GuiHandlerMana implements IGuiHandler {
    @Override
    public Object getServerGuiElement(int id, EntityPlayer player, World world, int x, int y, int z) {
        TileEntity tile = world.func_147438_o(x, y, z);
        switch (id) {
        case 299:
            return new ContainerCrystalBuilder(player.field_71071_by, (TileEntityCrystalBuilder) tile);
        case 300:
            return new ContainerBulid((TileEntityBulid) tile);
        // NPC shop: x is the NpcStoreType, y the NPC's id
        case 340:
            ContainerStoreNPC shop = new ContainerStoreNPC(player.field_71071_by, player);
            shop.store = NpcStoreType.values()[x];
            shop.targetID = y;
            return shop;
        case 341:
        case 342:
            return tile instanceof TileEntityPlayerStore ? new ContainerPlayerStore(player.field_71071_by, (TileEntityPlayerStore) tile, id == 341) : null;
        // mail: x is the Stationery
        case 343:
            return new ContainerMail(player.field_71071_by, Stationery.values()[x]);
        default:
            return null;
        }
    }

    @Override
    public Object getClientGuiElement(int id, EntityPlayer player, World world, int x, int y, int z) {
        TileEntity tile = world.func_147438_o(x, y, z);
        switch (id) {
        case 298:
            return new GuiMirrorBuilder((TileEntityMirrorBuilder) tile);
        case 299:
            return new GuiCrystalBuilder(player.field_71071_by, (TileEntityCrystalBuilder) tile);
        case 300:
            return new GuiBulid(new ContainerBulid((TileEntityBulid) tile));
        case 340:
            NpcStoreType store = NpcStoreType.values()[x];
            return new GuiNPCStore(player.field_71071_by, MMM.getEntityNBT(player).money.getMoney(), store.list, player, store.name(), y);
        case 341:
            return tile instanceof TileEntityPlayerStore ? new GuiPlayerStoreSeting((TileEntityPlayerStore) tile, player.field_71071_by, true) : null;
        case 342:
            return tile instanceof TileEntityPlayerStore ? new GuiPlayerStoreBuy((TileEntityPlayerStore) tile, player.field_71071_by, false) : null;
        case 343:
            return new GuiMail(new ContainerMail(player.field_71071_by, Stationery.values()[x]), player);
        default:
            return null;
        }
    }
}
