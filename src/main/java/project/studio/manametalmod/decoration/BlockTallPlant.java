/*
 * Defines a plant that entities walk through, with seven textures chosen by metadata. Placement
 * picks one of the first five at random, and a custom render type draws it inside an outline three
 * blocks tall.
 */
package project.studio.manametalmod.decoration;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.List;

import net.minecraft.block.BlockBush;
import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.IIcon;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

import project.studio.manametalmod.ManaMetalMod;

public class BlockTallPlant extends BlockBush {
	public String BlockName;
	public IIcon blockTextures[] = new IIcon[7];

	public BlockTallPlant(String blockname) {
		super(Material.field_151585_k);
		this.BlockName = blockname;
		func_149663_c(blockname);
		func_149647_a(ManaMetalMod.tab_Crop);
		func_149711_c(0.0F);
		func_149752_b(0.0F);
		func_149715_a(0.0F);
		func_149672_a(field_149779_h);
		func_149658_d(blockname);
	}

	/**
	 * Empty, so entities touching the plant get no effect.
	 */
	@Override
	public void func_149670_a(World world, int x, int y, int z, Entity entity) {

	}

	@SideOnly(Side.CLIENT)
	public void func_149666_a(Item item, CreativeTabs tab, List list) {
		// Only metadata 0 is listed in the creative tab.
		list.add(new ItemStack(item, 1, 0));
	}

	@Override
	public AxisAlignedBB func_149668_a(World world, int x, int y, int z) {
		// No collision box, so entities pass through.
		return null;
	}

	@Override
	public void func_149719_a(IBlockAccess world, int x, int y, int z) {
		// The outline spans 0.1–0.8 on x and z and rises to 3, so the plant can be targeted across
		// the two blocks above it.
		this.func_149676_a(0.1F, 0F, 0.1F, 0.8F, 3F, 0.8F);
	}

	@Override
	public boolean func_149662_c() {
		return false;
	}

	@Override
	public int func_149645_b() {
		// Custom render id; the plant is drawn by the rendering handler registered under this
		// number, not the standard cube model.
		return 80090;
	}

	@Override
	public boolean func_149686_d() {
		return true;
	}

	@SideOnly(Side.CLIENT)
	@Override
	public void func_149651_a(IIconRegister iconRegister) {
		for (int i = 0; i < 7; i++) {
			// Icons are named manametalmod:<name>_0 to _6, so each plant needs seven textures.
			blockTextures[i] = iconRegister.func_94245_a("manametalmod:" + BlockName + "_" + i);
		}
	}

	@SideOnly(Side.CLIENT)
	@Override
	public IIcon func_149691_a(int side, int meta) {
		// Both branches index by metadata, so metadata must stay within 0–6.
		if (meta < 2) {
			return blockTextures[meta];
		} else {
			return blockTextures[meta];
		}
	}

	@Override
	public void func_149689_a(World world, int x, int y, int z, EntityLivingBase placer, ItemStack stack) {
		// nextInt(5) gives metadata 0–4, so textures 5 and 6 never come from placement.
		world.func_72921_c(x, y, z, world.field_73012_v.nextInt(5), 2);
	}

}
