package project.studio.manametalmod.decoration;

import cpw.mods.fml.common.registry.GameRegistry;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.item.Item;

import project.studio.manametalmod.ManaMetalMod;
import project.studio.manametalmod.blocks2.BlockManaIceSlate;
import project.studio.manametalmod.decoration.sculpture.ItmeChiselBase;

/**
 * The decoration blocks: the chiselled sculpture and its chisels, the dungeon decorations, the tall
 * plant, the ice slate and the camouflage cores, with their tile entities.
 */
public class Decoration {
	/**
	 * Static blocks and items are built when the class loads, before init registers them.
	 */
	public static final Block BlockMultiples = new BlockMultiple("BlockMultiples");
	/** Dungeon decorations by variant id; 35, 38 and 39 are the used forms of 34, 36 and 37. */
	public static final BlockDungeonRotate[] BlockDungeonRotates = new BlockDungeonRotate[40];
	/**
	 * The three aliases are assigned in the static block below, once the array is filled.
	 */
	public static Block BlockDungeonRotate35;
	public static Block BlockDungeonRotate38;
	public static Block BlockDungeonRotate39;
	public static final Block BlockTallPlant = new BlockTallPlant("BlockTallPlant");
	public static final Block BlockManaIceSlate = new BlockManaIceSlate(Material.field_151588_w, "BlockManaIceSlate",
			"BlockManaIceSlate_0");
	public static final Item ItmeChiselStone = new ItmeChiselBase("ItmeChiselStone", Material.field_151576_e,
			Material.field_151573_f);
	public static final Item ItmeChiselWood = new ItmeChiselBase("ItmeChiselWood", Material.field_151575_d,
			Material.field_151584_j);
	public static final Item ItmeChiselGlass = new ItmeChiselBase("ItmeChiselGlass", Material.field_151592_s);

	static {
		// Ids run from 0 to 39; each id becomes part of a saved registry name, so the count and
		// order must stay.
		for (int id = 0; id < BlockDungeonRotates.length; id++) {
			BlockDungeonRotates[id] = new BlockDungeonRotate(id, false);
		}
		BlockDungeonRotate35 = BlockDungeonRotates[35];
		BlockDungeonRotate38 = BlockDungeonRotates[38];
		BlockDungeonRotate39 = BlockDungeonRotates[39];
	}

	public static void init() {
		GameRegistry.registerBlock(BlockMultiples, "BlockMultiples");
		for (BlockDungeonRotate block : BlockDungeonRotates) {
			// The names run from "BlockDungeonRotate0" to "BlockDungeonRotate39"; renaming them
			// orphans the blocks already placed.
			GameRegistry.registerBlock(block, "BlockDungeonRotate" + block.id);
		}
		GameRegistry.registerBlock(BlockTallPlant, "BlockTallPlant");
		GameRegistry.registerBlock(BlockManaIceSlate, "BlockManaIceSlate");
		// A core block for each shape; stairs, walls and fences are of their vanilla class.
		for (BlockCoreType type : BlockCoreType.values()) {
			// Exactly one block per BlockCoreType; Stairs, Wall and Fence need their vanilla base
			// classes.
			Block core = type == BlockCoreType.Stairs ? new BlockCore.Stairs() : type == BlockCoreType.Wall ? new BlockCore.Wall()
				: type == BlockCoreType.Fence ? new BlockCore.Fence() : new BlockCore(type);
			// Registry and unlocalised name are "BlockCore" plus the type, e.g. "BlockCoreCarpet",
			// with hardness 1.5; renaming a type orphans its placed blocks.
			GameRegistry.registerBlock(core.func_149663_c("BlockCore" + type).func_149647_a(ManaMetalMod.tab_Decorate).func_149711_c(1.5F), "BlockCore" + type);
		}
		GameRegistry.registerItem(ItmeChiselStone, "ItmeChiselStone");
		GameRegistry.registerItem(ItmeChiselWood, "ItmeChiselWood");
		GameRegistry.registerItem(ItmeChiselGlass, "ItmeChiselGlass");
		// These ids are written into world saves; renaming them orphans the blocks already placed.
		GameRegistry.registerTileEntity(TileEntitySubdivClone.class, "TileEntitySubdivClone");
		GameRegistry.registerTileEntity(TileEntityBlockCore.class, "TileEntityBlockCore");
		GameRegistry.registerTileEntity(TileEntityDungeonRotate.class, "TileEntityDungeonRotate");
	}
}
