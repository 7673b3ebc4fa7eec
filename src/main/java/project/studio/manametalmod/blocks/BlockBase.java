package project.studio.manametalmod.blocks;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;

import project.studio.manametalmod.MMM;

/** A plain block named after its registry name, with the texture of the same name. */
public class BlockBase extends Block {
	public BlockBase(Material material, String name) {
		super(material);
		func_149663_c(name);
		// The texture is MODID:name, so the image file must carry the block's own name.
		func_149658_d(MMM.getMODID() + ":" + name);
	}
}
