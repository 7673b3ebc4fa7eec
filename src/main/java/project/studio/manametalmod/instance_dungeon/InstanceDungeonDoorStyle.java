package project.studio.manametalmod.instance_dungeon;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;

import project.studio.manametalmod.core.BlockData;

/**
 * The blocks a dungeon door is built of, standing in for the vanilla blocks of its schematic. A new
 * style is the schematic's own stone; {@link #random} may turn it into sandstone.
 */
public class InstanceDungeonDoorStyle {
	public BlockData Lapis = new BlockData(Blocks.field_150368_y, 0);
	public BlockData StoneBrick = new BlockData(Blocks.field_150417_aV, 0);
	public BlockData MossStoneBrick = new BlockData(Blocks.field_150417_aV, 1);
	public BlockData DoubleHalfSlab = new BlockData(Blocks.field_150334_T, 0);
	public BlockData MossCobblestone = new BlockData(Blocks.field_150341_Y, 0);
	public BlockData CobblestoneWall = new BlockData(Blocks.field_150463_bK, 0);
	public BlockData Cobblestone = new BlockData(Blocks.field_150347_e, 0);
	public BlockData HalfSlabUp = new BlockData(Blocks.field_150333_U, 8);
	public BlockData HalfSlabDown = new BlockData(Blocks.field_150333_U, 0);
	public Block Leaf = Blocks.field_150362_t;
	public Block CobblestoneStairs = Blocks.field_150446_ar;
	public Block StoneBrickStairs = Blocks.field_150390_bg;
	public Block QuartzStairs = Blocks.field_150370_cb;

	/** Half of all doors are built of sandstone, with acacia leaves. */
	public void random(Random random) {
		// Returning keeps the stone style. Otherwise, half the time, the fields below switch to
		// sandstone.
		if (random.nextBoolean()) return;
		// Lapis, CobblestoneWall and QuartzStairs stay the same in both styles.
		StoneBrick = new BlockData(Blocks.field_150322_A, 2);
		MossStoneBrick = new BlockData(Blocks.field_150322_A, 1);
		DoubleHalfSlab = new BlockData(Blocks.field_150334_T, 1);
		MossCobblestone = new BlockData(Blocks.field_150322_A, 0);
		Cobblestone = new BlockData(Blocks.field_150322_A, 0);
		HalfSlabUp = new BlockData(Blocks.field_150333_U, 9);
		HalfSlabDown = new BlockData(Blocks.field_150333_U, 1);
		// Leaf and the stairs are plain blocks, with no metadata of their own.
		Leaf = Blocks.field_150361_u;
		// In the sandstone style both stair kinds become the same block.
		CobblestoneStairs = Blocks.field_150372_bz;
		StoneBrickStairs = Blocks.field_150372_bz;
	}
}
