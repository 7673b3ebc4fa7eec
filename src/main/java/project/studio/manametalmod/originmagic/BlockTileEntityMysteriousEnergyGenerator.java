/*
 * A stone machine block that keeps its stored energy when it is broken and placed again. Breaking
 * it spills every inventory stack into the world and drops one copy of the block, and that copy's
 * item tag holds the tile's energy. Placing an item that carries that tag writes the value back
 * into the new tile. A right-click on the server opens GUI 297, and on the client the block gives
 * off magic particles every display tick.
 */
package project.studio.manametalmod.originmagic;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.ITileEntityProvider;
import net.minecraft.block.material.Material;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

import project.studio.manametalmod.FXHelp;
import project.studio.manametalmod.MMM;
import project.studio.manametalmod.ManaMetalMod;
import project.studio.manametalmod.core.Particle;

public class BlockTileEntityMysteriousEnergyGenerator extends Block implements ITileEntityProvider {

	public BlockTileEntityMysteriousEnergyGenerator() {
		super(Material.field_151576_e);
		// Flags the block as a tile-entity holder, which it is through ITileEntityProvider rather
		// than by extending BlockContainer.
		this.field_149758_A = true;
		func_149663_c("BlockTileEntityMysteriousEnergyGenerator");
		func_149647_a(ManaMetalMod.tab_Machine);
		func_149711_c(3.0F);
		func_149752_b(10.0F);
		func_149715_a(1.0F);
		func_149672_a(field_149769_e);
		func_149658_d(MMM.getIconTextureName("BlockTileEntityMysteriousEnergyGenerator"));
		setHarvestLevel("pickaxe", 0);
	}

	@Override
	public int func_149645_b() {
		// Render type -1 makes the standard block renderer draw nothing for this block.
		return -1;
	}

	@Override
	public boolean func_149662_c() {
		// Not opaque and not a normal cube, so neighbouring faces are still drawn and light is not
		// treated as fully blocked.
		return false;
	}

	@Override
	public boolean func_149686_d() {
		return false;
	}

	@Override
	public TileEntity func_149915_a(World world, int metadata) {
		return new TileEntityMysteriousEnergyGenerator();
	}

	@Override
	public Item func_149650_a(int fortune, Random rand, int meta) {
		// No normal drop: breakBlock below spawns the only copy of the block, and that copy
		// carries the energy tag.
		return null;
	}

	@Override
	public void func_149689_a(World world, int x, int y, int z, EntityLivingBase player, ItemStack item) {
		// Stacks with no tag, or without a compound named MysteriousEnergyData (tag type 10),
		// leave the new tile at its default energy.
		if (item.field_77990_d != null) {
			if (item.field_77990_d.func_150297_b("MysteriousEnergyData", 10)) {
				NBTTagCompound nbt = item.field_77990_d.func_74775_l("MysteriousEnergyData");
				// Assumes the tile here is this generator, which func_149915_a guarantees for a
				// freshly placed block.
				TileEntityMysteriousEnergyGenerator te = (TileEntityMysteriousEnergyGenerator) world.func_147438_o(x, y, z);
				if (te != null) {
					te.getEnergy().setEnergy(nbt.func_74762_e("MysteriousEnergy"));
				}
			}
		}
	}

	@Override
	public void func_149749_a(World world, int x, int y, int z, Block block, int side) {
		TileEntityMysteriousEnergyGenerator te = (TileEntityMysteriousEnergyGenerator) world.func_147438_o(x, y, z);
		if (te != null) {
			Random rendom = world.field_73012_v;
			float motionScale = 0.05F;
			// One offset in the range 0.1 to 0.9 is rolled per axis and shared by every drop, so
			// all items start from the same point inside the block.
			float offsetX = rendom.nextFloat() * 0.8F + 0.1F;
			float offsetY = rendom.nextFloat() * 0.8F + 0.1F;
			float offsetZ = rendom.nextFloat() * 0.8F + 0.1F;
			for (int i = 0; i < te.func_70302_i_(); ++i) {
				ItemStack itemstack = te.func_70301_a(i);
				if (itemstack != null) {
					int amount = 0;
					// Splits each stack into pieces of 10 to 30 items until it is empty, and
					// empties the tile's own stack as it goes. With 64 items and rolls of 25 and
					// 30, the pieces are 25, then 30, then the remaining 9.
					while (itemstack.field_77994_a > 0) {
						amount = rendom.nextInt(21) + 10;
						if (amount > itemstack.field_77994_a) {
							amount = itemstack.field_77994_a;
						}
						itemstack.field_77994_a -= amount;
						EntityItem entityitem = new EntityItem(world, x + offsetX, y + offsetY, z + offsetZ,
								new ItemStack(itemstack.func_77973_b(), amount, itemstack.func_77960_j()));
						if (itemstack.func_77942_o()) {
							// Each piece gets a copy of the source tag so it keeps the original
							// stack's data.
							entityitem.func_92059_d().func_77982_d((NBTTagCompound) itemstack.func_77978_p().func_74737_b());
						}
						entityitem.field_70159_w = (float) rendom.nextGaussian() * motionScale;
						// Gaussian spread on every axis, plus an upward push of 0.2 so the items
						// pop out of the block.
						entityitem.field_70181_x = (float) rendom.nextGaussian() * motionScale + 0.2F;
						entityitem.field_70179_y = (float) rendom.nextGaussian() * motionScale;
						world.func_72838_d(entityitem);
					}
				}
			}
			// With an energy of 500, the dropped item carries MysteriousEnergyData with
			// MysteriousEnergy set to 500, which func_149689_a reads back on placement.
			EntityItem mg = new EntityItem(world, x + offsetX, y + offsetY, z + offsetZ,
					new ItemStack(OriginMagic.BlockTileEntityMysteriousEnergyGenerator, 1, 0));
			NBTTagCompound nbt = new NBTTagCompound();
			{
				nbt.func_74768_a("MysteriousEnergy", te.getEnergy().getEnergy());
			}
			mg.func_92059_d().func_77983_a("MysteriousEnergyData", nbt);
			mg.field_70159_w = (float) rendom.nextGaussian() * motionScale;
			mg.field_70181_x = (float) rendom.nextGaussian() * motionScale + 0.2F;
			mg.field_70179_y = (float) rendom.nextGaussian() * motionScale;
			world.func_72838_d(mg);
		}
		// The super call comes last because the tile must still be readable while its contents and
		// energy are saved.
		super.func_149749_a(world, x, y, z, block, side);
	}

	@Override
	public boolean func_149727_a(World world, int x, int y, int z, EntityPlayer player, int side, float hitX, float hitY, float hitZ) {
		// Only the server opens the GUI, but both sides return true so the click counts as
		// handled.
		if (!world.field_72995_K) {
			player.openGui(ManaMetalMod.instance, 297, world, x, y, z);
		}
		return true;
	}

	@SideOnly(Side.CLIENT)
	public void func_149734_b(World world, int x, int y, int z, Random rand) {
		for (int s = 0; s < 5; s++) {
			// Each velocity component is (0.5 minus a value in 0 to 1) divided by 5, which gives a
			// range just above -0.1 up to 0.1. Five such particles spawn at the top centre of the
			// block.
			float X = (0.5F - rand.nextFloat()) / 5F;
			float Y = (0.5F - rand.nextFloat()) / 5F;
			float Z = (0.5F - rand.nextFloat()) / 5F;
			FXHelp.spawnParticle(world, Particle.magic, (double) x + 0.5D, (double) y + 0.9D, (double) z + 0.5D, X, Y, Z, 0.8F);

		}
	}

}
