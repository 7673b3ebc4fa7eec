/*
 * Maps each integer screen id to the server-side Container and the client-side screen that belong
 * to it, and Forge calls these two methods when a player opens a screen with that id. Both
 * switches use the same ids, so a new screen needs a case in each. Ids 320 to 328 must also match
 * the ids LapudaCore gives its machine blocks. The tile entity at x, y, z is looked up before each
 * switch, and most cases cast it to the machine type that the id belongs to. For ids 340 and 343,
 * x and y carry data instead of a position, so the looked-up tile goes unused there.
 */
package project.studio.manametalmod;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

import cpw.mods.fml.common.network.IGuiHandler;

import project.studio.manametalmod.airship.AirshipGuiBridge;
import project.studio.manametalmod.Lapuda.BlockTileEntityBlueSky;
import project.studio.manametalmod.Lapuda.ContainerTileEntityBlueSky;
import project.studio.manametalmod.Lapuda.GuiTileEntityBlueSky;
import project.studio.manametalmod.Lapuda.TileEntityBlueSky;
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
import project.studio.manametalmod.originmagic.ContainerEchoingWell;
import project.studio.manametalmod.originmagic.ContainerEternalAnvil;
import project.studio.manametalmod.originmagic.ContainerMirrorPool;
import project.studio.manametalmod.originmagic.ContainerMysteriousEnergyGenerator;
import project.studio.manametalmod.originmagic.ContainerOriginCrystalCore;
import project.studio.manametalmod.originmagic.ContainerPrimalForge;
import project.studio.manametalmod.originmagic.ContainerVerdantSanctum;
import project.studio.manametalmod.originmagic.GuiEchoingWell;
import project.studio.manametalmod.originmagic.GuiEternalAnvil;
import project.studio.manametalmod.originmagic.GuiMirrorPool;
import project.studio.manametalmod.originmagic.GuiMysteriousEnergyGenerator;
import project.studio.manametalmod.originmagic.GuiOriginCrystalCore;
import project.studio.manametalmod.originmagic.GuiPrimalForge;
import project.studio.manametalmod.originmagic.GuiVerdantSanctum;
import project.studio.manametalmod.originmagic.TileEntityEchoingWell;
import project.studio.manametalmod.originmagic.TileEntityEternalAnvil;
import project.studio.manametalmod.originmagic.TileEntityMirrorPool;
import project.studio.manametalmod.originmagic.TileEntityMysteriousEnergyGenerator;
import project.studio.manametalmod.originmagic.TileEntityOriginCrystalCore;
import project.studio.manametalmod.originmagic.TileEntityPrimalForge;
import project.studio.manametalmod.originmagic.TileEntityVerdantSanctum;
import project.studio.manametalmod.Lapuda.ContainerEffectWater;
import project.studio.manametalmod.Lapuda.ContainerFlyMagic;
import project.studio.manametalmod.Lapuda.ContainerGilded;
import project.studio.manametalmod.Lapuda.ContainerTeleportBlock;
import project.studio.manametalmod.Lapuda.TileEntityEffectWater;
import project.studio.manametalmod.Lapuda.TileEntityFlyMagic;
import project.studio.manametalmod.Lapuda.TileEntityGilded;
import project.studio.manametalmod.Lapuda.TileEntityTeleportBlock;
import project.studio.manametalmod.client.GuiContainerBase;
import project.studio.manametalmod.defensive_tower.Container_defensiveTower;
import project.studio.manametalmod.defensive_tower.TileEntityDefensiveTower;
import project.studio.manametalmod.feeddragon.ContainerDragonAdventureTeam;
import project.studio.manametalmod.feeddragon.TileEntityDragonAdventureTeam;
import project.studio.manametalmod.inventory.ContainerPowerCrysyal;
import project.studio.manametalmod.inventory.ContainerWandMake;
import project.studio.manametalmod.tileentity.TileEntityMagicUpdate;
import project.studio.manametalmod.tileentity.TileEntityPowerCrystalBase;
import project.studio.manametalmod.totem.ContainerTotom;
import project.studio.manametalmod.totem.TileEntityTotem;

/** Sends every screen id the mod opens to its server container and its client screen. */
public class GuiHandlerMana implements IGuiHandler {
    /**
     * Returning null opens no container on the server. The default case does this for any id
     * without a case, including 298, which has only a client screen.
     */
    @Override
    public Object getServerGuiElement(int id, EntityPlayer player, World world, int x, int y, int z) {
        TileEntity tile = world.func_147438_o(x, y, z);
        switch (id) {
        case 290:
            // Airship screens do their own routing in AirshipGuiBridge, which gets the raw
            // coordinates.
            return AirshipGuiBridge.getServerGuiElement(player, world, x, y, z);
        case 299:
            return new ContainerCrystalBuilder(player.field_71071_by, (TileEntityCrystalBuilder) tile);
        case 300:
            // The build table's container takes only the tile, not the player's inventory.
            return new ContainerBulid((TileEntityBulid) tile);
        // NPC shop: x is the NpcStoreType, y the NPC's id
        case 340:
            ContainerStoreNPC shop = new ContainerStoreNPC(player.field_71071_by, player);
            // x must be a valid NpcStoreType ordinal; values()[x] throws for a negative x or for
            // one past the last constant.
            shop.store = NpcStoreType.values()[x];
            shop.targetID = y;
            return shop;
        case 341:
        case 342:
            // Both ids share one container. The flag is true only for 341, which the client shows
            // as GuiPlayerStoreSeting, and false for 342, shown as GuiPlayerStoreBuy. When the
            // tile is not a player store, the result is null.
            return tile instanceof TileEntityPlayerStore ? new ContainerPlayerStore(player.field_71071_by, (TileEntityPlayerStore) tile, id == 341) : null;
        // mail: x is the Stationery
        case 343:
            // As with the shop, x must be a Stationery ordinal in range.
            return new ContainerMail(player.field_71071_by, Stationery.values()[x]);
        // GUI_ID can be a case label only because it is a compile-time constant (310). The
        // instanceof check returns null when no Blue Sky tile stands at x, y, z.
        case BlockTileEntityBlueSky.GUI_ID:
            return tile instanceof TileEntityBlueSky ? new ContainerTileEntityBlueSky(player.field_71071_by, (TileEntityBlueSky) tile) : null;
        case 291:
            // Ids 291 to 297 all build their container from the player's inventory and the tile
            // cast to that id's machine.
            return new ContainerPrimalForge(player.field_71071_by, (TileEntityPrimalForge) tile);
        case 292:
            return new ContainerEternalAnvil(player.field_71071_by, (TileEntityEternalAnvil) tile);
        case 293:
            return new ContainerVerdantSanctum(player.field_71071_by, (TileEntityVerdantSanctum) tile);
        case 294:
            return new ContainerEchoingWell(player.field_71071_by, (TileEntityEchoingWell) tile);
        case 295:
            return new ContainerMirrorPool(player.field_71071_by, (TileEntityMirrorPool) tile);
        case 296:
            return new ContainerOriginCrystalCore(player.field_71071_by, (TileEntityOriginCrystalCore) tile);
        case 297:
            return new ContainerMysteriousEnergyGenerator(player.field_71071_by, (TileEntityMysteriousEnergyGenerator) tile);
        // the machines of Lapuda's BlockMachine
        case 320:
            return new ContainerTotom(player.field_71071_by, (TileEntityTotem) tile);
        case 321:
            return new Container_defensiveTower(player.field_71071_by, (TileEntityDefensiveTower) tile);
        case 322:
            return new ContainerTeleportBlock(player.field_71071_by, (TileEntityTeleportBlock) tile);
        case 323:
            return new ContainerEffectWater(player.field_71071_by, (TileEntityEffectWater) tile);
        case 324:
            return new ContainerFlyMagic(player.field_71071_by, (TileEntityFlyMagic) tile);
        case 325:
            return new ContainerGilded(player.field_71071_by, (TileEntityGilded) tile);
        case 326:
            return new ContainerWandMake(player.field_71071_by, (TileEntityMagicUpdate) tile);
        case 327:
            return new ContainerPowerCrysyal(player.field_71071_by, (TileEntityPowerCrystalBase) tile);
        case 328:
            return new ContainerDragonAdventureTeam(player.field_71071_by, (TileEntityDragonAdventureTeam) tile);
        default:
            return null;
        }
    }

    /**
     * Each case must draw over a container laid out like the one getServerGuiElement gives for the
     * same id, because slots are matched by index between the two sides.
     */
    @Override
    public Object getClientGuiElement(int id, EntityPlayer player, World world, int x, int y, int z) {
        TileEntity tile = world.func_147438_o(x, y, z);
        switch (id) {
        case 290:
            return AirshipGuiBridge.getClientGuiElement(player, world, x, y, z);
        case 298:
            // Id 298 has a screen but no server container, and it is built from the tile alone.
            return new GuiMirrorBuilder((TileEntityMirrorBuilder) tile);
        case 299:
            return new GuiCrystalBuilder(player.field_71071_by, (TileEntityCrystalBuilder) tile);
        case 300:
            // The screen wraps a fresh ContainerBulid over the client's copy of the tile, matching
            // the server case.
            return new GuiBulid(new ContainerBulid((TileEntityBulid) tile));
        case 340:
            NpcStoreType store = NpcStoreType.values()[x];
            // The shop's stock comes from store.list and its title from the constant's name, and y
            // is handed on as the NPC id. Here too, x must be a valid ordinal.
            return new GuiNPCStore(player.field_71071_by, store.list, player, store.name(), y);
        case 341:
            // The third argument repeats the server's flag: true here for 341, false below for
            // 342.
            return tile instanceof TileEntityPlayerStore ? new GuiPlayerStoreSeting((TileEntityPlayerStore) tile, player.field_71071_by, true) : null;
        case 342:
            return tile instanceof TileEntityPlayerStore ? new GuiPlayerStoreBuy((TileEntityPlayerStore) tile, player.field_71071_by, false) : null;
        case 343:
            // The mail screen gets its own ContainerMail, built from the same Stationery ordinal
            // as on the server.
            return new GuiMail(new ContainerMail(player.field_71071_by, Stationery.values()[x]), player);
        case BlockTileEntityBlueSky.GUI_ID:
            return tile instanceof TileEntityBlueSky
                ? new GuiTileEntityBlueSky(new ContainerTileEntityBlueSky(player.field_71071_by, (TileEntityBlueSky) tile)) : null;
        case 291:
            // Screens for 291 to 296 are given the player's inventory and the tile; 297 is given a
            // ready container instead.
            return new GuiPrimalForge(player.field_71071_by, (TileEntityPrimalForge) tile);
        case 292:
            return new GuiEternalAnvil(player.field_71071_by, (TileEntityEternalAnvil) tile);
        case 293:
            return new GuiVerdantSanctum(player.field_71071_by, (TileEntityVerdantSanctum) tile);
        case 294:
            return new GuiEchoingWell(player.field_71071_by, (TileEntityEchoingWell) tile);
        case 295:
            return new GuiMirrorPool(player.field_71071_by, (TileEntityMirrorPool) tile);
        case 296:
            return new GuiOriginCrystalCore(player.field_71071_by, (TileEntityOriginCrystalCore) tile);
        case 297:
            return new GuiMysteriousEnergyGenerator(new ContainerMysteriousEnergyGenerator(player.field_71071_by,
                (TileEntityMysteriousEnergyGenerator) tile));
        // the machines of Lapuda's BlockMachine: their own container on a plain screen
        case 320: case 321: case 322: case 323: case 324: case 325: case 326: case 327: case 328:
            // Reusing getServerGuiElement gives the client the same container type and slot layout
            // as the server. This holds because every id listed returns a new Container there,
            // never null. For example, id 325 builds ContainerGilded over the client's
            // TileEntityGilded and shows it in GuiContainerBase.
            return new GuiContainerBase((Container) getServerGuiElement(id, player, world, x, y, z));
        default:
            return null;
        }
    }
}
