package net.minecraft.server;

import net.minecraft.command.CommandHandler;
import net.minecraft.command.ICommandManager;
import net.minecraft.server.management.ServerConfigurationManager;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.DimensionManager;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.gameevent.TickEvent;
import cpw.mods.fml.relauncher.Side;

/** Stand-in for Minecraft's integrated server: its worlds, its commands and its tick. */
public class MinecraftServer {
    private static MinecraftServer instance;
    private final CommandHandler commandManager = new CommandHandler();
    private final ServerConfigurationManager configurationManager = new ServerConfigurationManager(this);
    private int tickCounter;

    public MinecraftServer() {
        instance = this;
        DimensionManager.setWorld(0, new WorldServer(this, 0));
        // Forge loads every registered dimension with the overworld.
        for (int id : DimensionManager.getStaticDimensionIDs()) {
            DimensionManager.setWorld(id, new WorldServer(this, id));
        }
    }

    /** getServer */
    public static MinecraftServer func_71276_C() {
        return instance;
    }

    /** getConfigurationManager */
    public ServerConfigurationManager func_71203_ab() {
        return configurationManager;
    }

    /** getCommandManager */
    public ICommandManager func_71187_D() {
        return commandManager;
    }

    /** worldServerForDimension */
    public WorldServer func_71218_a(int dimension) {
        return DimensionManager.getWorld(dimension);
    }

    /** getTickCounter */
    public int func_71259_af() {
        return tickCounter;
    }

    /** One server tick: the FML tick events around it and around the tick of each world. */
    public void tick() {
        FMLCommonHandler.instance().bus().post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
        for (WorldServer world : DimensionManager.getWorlds()) {
            FMLCommonHandler.instance().bus().post(new TickEvent.WorldTickEvent(Side.SERVER, TickEvent.Phase.START, world));
            world.func_72835_b();
            FMLCommonHandler.instance().bus().post(new TickEvent.WorldTickEvent(Side.SERVER, TickEvent.Phase.END, world));
        }
        tickCounter++;
        FMLCommonHandler.instance().bus().post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
    }

    /** getAllUsernames */
    public String[] func_71213_z() {
        java.util.List<net.minecraft.entity.player.EntityPlayerMP> players = configurationManager.field_72404_b;
        String[] names = new String[players.size()];
        for (int i = 0; i < names.length; i++) names[i] = players.get(i).func_70005_c_();
        return names;
    }
}
