/*
 * A sapling that grows by pasting the LifeTree schematic rather than growing a tree block by
 * block. It needs air for high blocks above it and light of at least 8. It loads the schematic
 * once into treesh and places it with its corner 4 blocks back on x and z.
 */
package project.studio.manametalmod.originmagic;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.world.World;

import project.studio.manametalmod.MMM;
import project.studio.manametalmod.blueprint.Schematic;
import project.studio.manametalmod.tree.BlockTreeSaplingSpecial;

public class BlockTreeSaplingOrigin extends BlockTreeSaplingSpecial {

	public BlockTreeSaplingOrigin(Block active, Block lifeActive) {
		super("BlockTreeSaplingOrigin", active, lifeActive, 0, 0);
	}

	@Override
	public void spawnTree(World world, Random random, int x, int y, int z) {
		for (int s = 0; s < high; s++) {
			if (world.func_147439_a(x, y + s + 1, z) != Blocks.field_150350_a) {
				return;
			}
		}
		// A light level below 8 above the sapling stops growth for this attempt.
		if (world.func_72957_l(x, y + 1, z) < 8) {
			return;
		}
		if (treesh == null) {
			treesh = new Schematic();
			treesh = treesh.loanIDungeonFromJar("LifeTree");
		}
		// If the schematic failed to load, treesh stays null and nothing is placed.
		if (treesh != null) {
			MMM.spawnIDungeonGZIPV2(world, x - 4, y, z - 4, treesh, 2);
		}

	}

}
