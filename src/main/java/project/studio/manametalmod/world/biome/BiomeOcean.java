package project.studio.manametalmod.world.biome;

import net.minecraft.init.Blocks;
import net.minecraft.world.biome.BiomeGenBase;

/** The mod's ocean biome, with a sandy floor. */
public class BiomeOcean extends BiomeGenBase {
	public BiomeOcean(int id) {
		super(id);
		// Both the top block and the filler beneath it are sand.
		field_76752_A = Blocks.field_150354_m;
		field_76753_B = Blocks.field_150354_m;
	}
}
