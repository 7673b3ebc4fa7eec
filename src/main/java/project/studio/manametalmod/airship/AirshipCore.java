/*
 * Registers the airship blocks, tile entities, airship entity, event listeners and block models,
 * and calls the control manager and network init methods, all in one init call. The block
 * instances are static fields, so they exist as soon as the class loads, before init runs.
 */
package project.studio.manametalmod.airship;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.registry.GameRegistry;

import net.minecraftforge.common.MinecraftForge;

import project.studio.manametalmod.mob.ManaMobList;
import project.studio.manametalmod.renderer.jsonblock.JsonBlock;

public final class AirshipCore {

    public static final BlockAirshipConstructionCore constructionCore = new BlockAirshipConstructionCore();
    public static final BlockAirshipHelm helm = new BlockAirshipHelm();
    public static final BlockAirshipBrake brake = new BlockAirshipBrake();
    public static final BlockAirshipEngine engine = new BlockAirshipEngine();
    public static final BlockAirshipChest chest = new BlockAirshipChest();
    public static final BlockAirshipCannon cannon = new BlockAirshipCannon();

    public static void init() {
        GameRegistry.registerBlock(constructionCore, "BlockAirshipConstructionCore");
        GameRegistry.registerBlock(helm, "BlockAirshipHelm");
        GameRegistry.registerBlock(brake, "BlockAirshipBrake");
        GameRegistry.registerBlock(engine, "BlockAirshipEngine");
        GameRegistry.registerBlock(chest, "BlockAirshipChest");
        GameRegistry.registerBlock(cannon, "BlockAirshipCannon");

        // These string ids are what saved worlds store for each tile entity, so renaming them
        // breaks loading of chests and construction cores already saved.
        GameRegistry.registerTileEntity(TileEntityAirshipConstructionCore.class,
                "TileEntityAirshipConstructionCoreM3");
        GameRegistry.registerTileEntity(TileEntityAirshipChest.class, "TileEntityAirshipChestM3");

        ManaMobList.addEntityUseRandomID("EntityAirship", EntityAirship.class, 160);

        // AirshipPersistenceData is registered on both the Forge and FML buses because it listens
        // on each. AirshipControlManager.init adds its logout handler to the FML bus.
        MinecraftForge.EVENT_BUS.register(AirshipCollisionIndex.INSTANCE);
        MinecraftForge.EVENT_BUS.register(AirshipEntityUpdateGuard.INSTANCE);
        MinecraftForge.EVENT_BUS.register(AirshipPersistenceData.INSTANCE);
        FMLCommonHandler.instance().bus().register(AirshipPersistenceData.INSTANCE);
        AirshipControlManager.init();
        AirshipNetwork.init();

        JsonBlock.registerModel(helm, false, true, true, 0, "ModelSteeringWheel");
        JsonBlock.registerModel(engine, false, true, true, 0, "ModelLaputaFlightDevice");
        JsonBlock.registerModel(cannon, false, true, true, 0, "ModelAirshipCannon");
    }
}
