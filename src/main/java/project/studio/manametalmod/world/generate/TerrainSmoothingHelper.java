package project.studio.manametalmod.world.generate;

import java.util.Random;

import net.minecraft.init.Blocks;
import net.minecraft.world.World;
import net.minecraft.world.biome.BiomeGenBase;

/** Levels the ground under a structure and blends it into the land around. */
public class TerrainSmoothingHelper {

	/**
	 * Sets the surface of the sizeX by sizeZ area from (x, z) to targetY, and slopes a band
	 * {@code blend} blocks wide around it from targetY back to the land's own height, with a little
	 * unevenness from {@code random}. Columns whose surface lies more than {@code maxChange} from
	 * targetY (cliffs, pits, tall trees) are left as they are. The surface is the biome's top block
	 * over its filler.
	 */
	public static void smoothToHeight(World world, Random random, int x, int z, int sizeX, int sizeZ, int targetY,
			int blend, int maxChange) {
		for (int cx = x - blend; cx < x + sizeX + blend; cx++) {
			for (int cz = z - blend; cz < z + sizeZ + blend; cz++) {
				// One below the height map value, taken as the column's current surface block.
				int top = world.func_72976_f(cx, cz) - 1;
				if (Math.abs(top - targetY) > maxChange) continue;
				// Distance outside the area, the larger of the x and z gaps: 0 inside, 1 on the
				// first blend ring, blend on the outermost.
				int outside = Math.max(Math.max(x - cx, cx - (x + sizeX - 1)), Math.max(z - cz, cz - (z + sizeZ - 1)));
				int height = targetY;
				if (outside > 0) {
					// Linear blend: targetY 64, top 70, blend 3 and outside 2 give 64 + 6 * 2 / 4
					// = 67; even the outer ring stops short of top.
					height = targetY + (top - targetY) * outside / (blend + 1);
					// Jitter of -1, 0 or +1, skipped where the blend already equals the land, so
					// those columns stay as they are.
					if (height != top) height += random.nextInt(3) - 1;
				}
				setSurface(world, cx, cz, top, height);
			}
		}
	}

	/**
	 * Lowering clears every block above height; raising fills filler between the old top and
	 * height. Either way the top block caps height; equal heights change nothing.
	 */
	private static void setSurface(World world, int x, int z, int top, int height) {
		BiomeGenBase biome = world.func_72807_a(x, z);
		for (int y = top; y > height; y--) {
			world.func_147465_d(x, y, z, Blocks.field_150350_a, 0, 2);
		}
		for (int y = top + 1; y < height; y++) {
			world.func_147465_d(x, y, z, biome.field_76753_B, 0, 2);
		}
		if (height != top) world.func_147465_d(x, height, z, biome.field_76752_A, 0, 2);
	}
}
