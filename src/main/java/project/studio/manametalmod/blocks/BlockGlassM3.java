package project.studio.manametalmod.blocks;

import net.minecraft.block.BlockGlass;
import net.minecraft.block.material.Material;

import project.studio.manametalmod.ManaMetalMod;

/** The mod's glass: clear, and counted as glass where blocks are told apart. */
public class BlockGlassM3 extends BlockGlass {
	public BlockGlassM3(String name) {
		super(Material.field_151592_s, false);
		func_149663_c(name);
		func_149647_a(ManaMetalMod.tab_Decorate);
		func_149711_c(0.3F);
		func_149672_a(field_149769_e);
		// The texture domain is written out here; it must equal the mod id for the image to load.
		func_149658_d("manametalmod:" + name);
	}
}
