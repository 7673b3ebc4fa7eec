/*
 * Sets up the origin magic content. The static fields create the artifact material item and the
 * machine blocks when the class loads. init registers those, their tile entities, a mysterious
 * energy value and four Origin Crystal recipes, and initClient binds two special renderers on the
 * client. init also puts an instance on the FML bus. Its server tick handler brings every online
 * player's day resources up to the current day at the end of each tick.
 */
package project.studio.manametalmod.originmagic;

import cpw.mods.fml.client.registry.ClientRegistry;
import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.TickEvent;
import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;

import project.studio.manametalmod.Lapuda.LapudaCore;
import project.studio.manametalmod.MMM;
import project.studio.manametalmod.ManaMetalAPI;
import project.studio.manametalmod.ManaMetalMod;
import project.studio.manametalmod.core.DayResource;
import project.studio.manametalmod.world.thuliumempire.ThuliumEmpireCore;

/**
 * The origin magic machines: their blocks, the artifact materials, their tile entities, the Origin
 * Crystal recipes and the fuel of the energy generator. It also starts each online player's new day
 * of day resources, which the Echoing Well counts its draws by.
 */
public class OriginMagic {

    /** Metas 0 to 3 are the four artifact materials, 4 the artifact the eternal anvil makes of them. */
    public static final Item ItemArtifactMaterials = new Item() {
        // Appends the damage value to the base unlocalized name, so meta 2 ends in _2 and each
        // meta gets its own translation key.
        @Override
        public String func_77667_c(ItemStack stack) {
            return super.func_77667_c(stack) + "_" + stack.func_77960_j();
        }
    }.func_77655_b("ItemArtifactMaterials").func_77627_a(true).func_77637_a(ManaMetalMod.tab_Machine);

    public static final Block BlockOriginCrystalCore = new BlockOriginCrystalCore();
    public static final Block BlockEternalAnvil = new BlockEternalAnvil();
    public static final Block BlockEchoingWell = new BlockEchoingWell();
    public static final Block BlockMirrorPool = new BlockMirrorPool();
    public static final Block BlockPrimalForge = new BlockPrimalForge();
    public static final Block BlockVerdantSanctum = new BlockVerdantSanctum();
    public static final Block BlockOriginMonolith = new BlockOriginMonolith();
    public static final Block BlockTileEntityMysteriousEnergyGenerator = new BlockTileEntityMysteriousEnergyGenerator();
    public static final Block BlockTreeSaplingOrigin = new BlockTreeSaplingOrigin(Blocks.field_150349_c, Blocks.field_150346_d);

    /**
     * Must run once. It reads the blocks and item the static fields already built, and the recipes
     * below rely on the LapudaCore and ThuliumEmpireCore items being set.
     */
    public static void init() {
        GameRegistry.registerItem(ItemArtifactMaterials, "ItemArtifactMaterials");
        GameRegistry.registerBlock(BlockOriginCrystalCore, "BlockOriginCrystalCore");
        GameRegistry.registerBlock(BlockEternalAnvil, "BlockEternalAnvil");
        GameRegistry.registerBlock(BlockEchoingWell, "BlockEchoingWell");
        GameRegistry.registerBlock(BlockMirrorPool, "BlockMirrorPool");
        GameRegistry.registerBlock(BlockPrimalForge, "BlockPrimalForge");
        GameRegistry.registerBlock(BlockVerdantSanctum, "BlockVerdantSanctum");
        GameRegistry.registerBlock(BlockOriginMonolith, "BlockOriginMonolith");
        GameRegistry.registerBlock(BlockTileEntityMysteriousEnergyGenerator, "BlockTileEntityMysteriousEnergyGenerator");
        GameRegistry.registerBlock(BlockTreeSaplingOrigin, "BlockTreeSaplingOrigin");
        // These string ids are written into world saves.
        GameRegistry.registerTileEntity(TileEntityOriginCrystalCore.class, "TileEntityOriginCrystalCore");
        GameRegistry.registerTileEntity(TileEntityEternalAnvil.class, "TileEntityEternalAnvil");
        GameRegistry.registerTileEntity(TileEntityEchoingWell.class, "TileEntityEchoingWell");
        GameRegistry.registerTileEntity(TileEntityMirrorPool.class, "TileEntityMirrorPool");
        GameRegistry.registerTileEntity(TileEntityPrimalForge.class, "TileEntityPrimalForge");
        GameRegistry.registerTileEntity(TileEntityVerdantSanctum.class, "TileEntityVerdantSanctum");
        GameRegistry.registerTileEntity(TileEntityOriginMonolith.class, "TileEntityOriginMonolith");
        GameRegistry.registerTileEntity(TileEntityMysteriousEnergyGenerator.class, "TileEntityMysteriousEnergyGenerator");

        // Adds Aethercrystal to the mysterious energy item map with the value 1000.
        ManaMetalAPI.MysteriousEnergyItemList.put(LapudaCore.Aethercrystal, 1000);

        // The crystal core turns the repair materials into the artifact materials.
        OriginCrystalRecipe.registerRecipe(new ItemStack(ItemArtifactMaterials, 1, 0), 30, new ItemStack(LapudaCore.ingotSkyPower, 16),
                new ItemStack(LapudaCore.Aethercrystal, 16));
        // Each recipe yields one artifact material of the meta named first, then an int and two
        // input stacks. The int is 30 for metas 0 to 2 and 10 for meta 3, and each of the four
        // metas gets exactly one recipe.
        OriginCrystalRecipe.registerRecipe(new ItemStack(ItemArtifactMaterials, 1, 1), 30, new ItemStack(ThuliumEmpireCore.ingotHolySoul, 8),
                new ItemStack(ThuliumEmpireCore.Badyala.ingot, 8));
        OriginCrystalRecipe.registerRecipe(new ItemStack(ItemArtifactMaterials, 1, 2), 30, new ItemStack(ThuliumEmpireCore.EvilFragments, 4),
                new ItemStack(ThuliumEmpireCore.SpaceTimeShards, 4));
        OriginCrystalRecipe.registerRecipe(new ItemStack(ItemArtifactMaterials, 1, 3), 10, new ItemStack(Items.field_151045_i, 4),
                new ItemStack(LapudaCore.Aethercrystal, 4));

        // An instance is registered because onServerTick is an instance method. Without this line,
        // onServerTick is never called.
        FMLCommonHandler.instance().bus().register(new OriginMagic());
    }

    @SideOnly(Side.CLIENT)
    public static void initClient() {
        // Client-only, so it stays out of init, which also runs on a dedicated server.
        ClientRegistry.bindTileEntitySpecialRenderer(TileEntityEchoingWell.class, new RenderEchoingWell());
        ClientRegistry.bindTileEntitySpecialRenderer(TileEntityOriginCrystalCore.class, new RenderOriginCrystalCore());
    }

    @SubscribeEvent
    public void onServerTick(TickEvent.ServerTickEvent event) {
        // ServerTickEvent fires at both the start and the end of each tick. Acting only on END
        // runs the update once per tick.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        MinecraftServer server = MinecraftServer.func_71276_C();
        // The day is read from world 0, so all players share one day count whatever dimension they
        // are in.
        long day = DayResource.getDay(server.func_71218_a(0));
        // The player list is raw, so each entry is cast to EntityPlayerMP.
        for (Object player : server.func_71203_ab().field_72404_b) {
            // Called for every player on every tick with the same day. Whether anything changes is
            // left to DayResource.update, which is what lets the Echoing Well's daily draw reset.
            DayResource.update(MMM.getEntityNBT((EntityPlayerMP) player), day);
        }
    }
}
