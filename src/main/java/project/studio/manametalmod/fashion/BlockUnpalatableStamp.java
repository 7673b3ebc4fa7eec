/*
 * Defines a near-flat stamp that lies against one face of a neighbouring block. Metadata 0–5 picks
 * which neighbour supports it and which side of the cell its 0.01-thick box sits on. The metadata
 * is set from the clicked face at placement. On a neighbour change, the block clears itself unless
 * that supporting neighbour's material is solid. It has no collision box, breaking it yields an
 * empty drop list, and it renders in pass 1.
 */
package project.studio.manametalmod.fashion;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.ArrayList;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

import project.studio.manametalmod.blocks.BlockBase;

public class BlockUnpalatableStamp extends BlockBase {

	public BlockUnpalatableStamp() {
		super(Material.field_151585_k, "BlockUnpalatableStamp");
		func_149676_a(0.0F, 0.0F, 0.0F, 1.0F, 0.01F, 1.0F);
		func_149672_a(Block.field_149769_e);
		func_149711_c(0.3f);
		func_149752_b(0f);
	}

	@Override
	public void func_149695_a(World world, int dx, int dy, int dz, Block block) {

		boolean flag = false;

		int metadata = world.func_72805_g(dx, dy, dz);

		// The stamp starts out marked for removal and is kept only if its supporting neighbour is
		// solid, so metadata outside 0–5 always removes it.
		flag = true;

			// Metadata 0 checks the block below, which matches its box resting on the floor at y
			// 0–0.01.
			if (metadata == 0 && world.func_147439_a(dx, dy - 1, dz)
					.func_149688_o().func_76220_a())
				flag = false;
			else if (metadata == 1 && world.func_147439_a(dx, dy + 1, dz)
					.func_149688_o().func_76220_a())
				flag = false;
			else if (metadata == 2 && world.func_147439_a(dx, dy, dz + 1)
					.func_149688_o().func_76220_a())
				flag = false;
			else if (metadata == 3 && world.func_147439_a(dx, dy, dz - 1)
					.func_149688_o().func_76220_a())
				flag = false;
			else if (metadata == 4 && world.func_147439_a(dx + 1, dy, dz)
					.func_149688_o().func_76220_a())
				flag = false;
			else if (metadata == 5 && world.func_147439_a(dx - 1, dy, dz)
					.func_149688_o().func_76220_a())
				flag = false;

		if (flag) {
			// Makes a drop attempt at the current metadata before clearing the cell. getDrops
			// returns an empty list for this block.
			this.func_149697_b(world, dx, dy, dz,
					world.func_72805_g(dx, dy, dz), 0);
			world.func_147468_f(dx, dy, dz);
		}
		super.func_149695_a(world, dx, dy, dz, block);
	}

	@Override
	public ArrayList<ItemStack> getDrops(World world, int x, int y, int z,
			int metadata, int fortune) {
		ArrayList<ItemStack> ret = new ArrayList<ItemStack>();
		return ret;
	}

	@Override
	public boolean func_149686_d() {
		return false;
	}

	@Override
	public boolean func_149662_c() {
		return false;
	}

	@SideOnly(Side.CLIENT)
	public int func_149701_w() {
		return 1;
	}

	@Override
	public AxisAlignedBB func_149668_a(World world, int x, int y, int z) {
		// Without a collision box, entities pass through the stamp.
		return null;
	}

	@Override
	@SideOnly(Side.CLIENT)
	public AxisAlignedBB func_149633_g(World world, int x, int y, int z) {
		// Resizes the bounds for this position's metadata first, so the highlight outline sits on
		// the face the stamp is attached to.
		func_149719_a(world, x, y, z);
		return super.func_149633_g(world, x, y, z);
	}

	/** The clicked face belongs to the neighbour that holds the stamp. */
	@Override
	public int func_149660_a(World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ, int meta) {
		// Clicking a block's top face (side 1) gives metadata 0, which checks dy-1, the block that
		// was clicked. Sides 2–5 map to themselves because their neighbour checks already point
		// back at the clicked block.
		return side < 2 ? side ^ 1 : side;
	}

	@Override
	public void func_149689_a(World worldIn, int x, int y, int z,
			EntityLivingBase placer, ItemStack stack) {

	}

	/**
	 * 被选的空间
	 */
	@Override
	public void func_149719_a(IBlockAccess world, int x, int y, int z) {
		int data = world.func_72805_g(x, y, z);
		// There is no default case, so metadata outside 0–5 keeps whatever bounds were last set on
		// this shared block instance.
		switch (data) {
		case 0:
			this.func_149676_a(0.0F, 0.0F, 0.0F, 1.0F, 0.01F, 1.0F);
			break;
		case 1:
			this.func_149676_a(0.0F, 0.99F, 0.0F, 1.0F, 1.0F, 1.0F);
			break;
		case 2:
			this.func_149676_a(0.0F, 0.0F, 0.99F, 1.0F, 1.0F, 1.0F);
			break;
		case 3:
			this.func_149676_a(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 0.01F);
			break;
		case 4:
			this.func_149676_a(0.99F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
			break;
		case 5:
			this.func_149676_a(0.0F, 0.0F, 0.0F, 0.01F, 1.0F, 1.0F);
			break;
		}
	}
}
