package project.studio.manametalmod.world.generate;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.world.World;
import net.minecraft.world.gen.feature.WorldGenerator;

/**
 * A small round pond of a liquid, sunk into the ground under (x, y, z): two blocks deep in the
 * middle, one at the rim. Columns with no ground under them are left alone.
 */
public class WorldGenLakesM3 extends WorldGenerator {
	private final Block liquid;

	public WorldGenLakesM3(Block liquid) {
		this.liquid = liquid;
	}

	@Override
	public boolean func_76484_a(World world, Random rand, int x, int y, int z) {
		// y of at least 3 keeps y - 3, probed below the deep middle, inside the world; a centre
		// with nothing under it makes no pond.
		if (y < 3 || world.func_147437_c(x, y - 1, z)) {
			return false;
		}
		// Radius 2 to 4.
		int radius = 2 + rand.nextInt(3);
		for (int dx = -radius; dx <= radius; dx++) {
			for (int dz = -radius; dz <= radius; dz++) {
				int distance = dx * dx + dz * dz;
				if (distance > radius * radius || world.func_147437_c(x + dx, y - 1, z + dz)) {
					continue;
				}
				world.func_147465_d(x + dx, y - 1, z + dz, liquid, 0, 2);
				// Cells well inside the rim go two deep, but only where a block lies under the
				// second layer to hold the liquid.
				if (distance < (radius - 1) * (radius - 1) && !world.func_147437_c(x + dx, y - 3, z + dz)) {
					world.func_147465_d(x + dx, y - 2, z + dz, liquid, 0, 2);
				}
				world.func_147468_f(x + dx, y, z + dz);
			}
		}
		return true;
	}
}
