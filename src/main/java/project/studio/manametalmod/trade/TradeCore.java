package project.studio.manametalmod.trade;

import cpw.mods.fml.common.registry.GameRegistry;

import net.minecraft.block.Block;

import project.studio.manametalmod.tileentity.TileEntityPlayerStore;
import project.studio.manametalmod.tileentity.TileentityAuction;

/** Registers the player store and the auction terminal, and names the trade screens' ids. */
public class TradeCore {
	/**
	 * Screen ids passed to openGui; BlockPlayerStore opens 341 and 342.
	 */
	public static final int GUI_NPC_STORE = 340;
	public static final int GUI_STORE_SETTING = 341;
	public static final int GUI_STORE_BUY = 342;
	public static final int GUI_MAIL = 343;

	/**
	 * Created when this class loads; init registers them under the names the world saves use.
	 */
	public static final Block BlockPlayerStore = new BlockPlayerStore();
	public static final Block BlockAuction = new BlockAuction();

	public static void init() {
		GameRegistry.registerBlock(BlockPlayerStore, "BlockPlayerStore");
		GameRegistry.registerBlock(BlockAuction, "BlockAuction");
		// These ids are written into world saves.
		GameRegistry.registerTileEntity(TileEntityPlayerStore.class, "TileEntityPlayerStore");
		GameRegistry.registerTileEntity(TileentityAuction.class, "TileentityAuction");
	}
}
