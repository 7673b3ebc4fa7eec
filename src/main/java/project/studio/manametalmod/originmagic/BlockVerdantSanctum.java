/*
 * A wooden machine block backed by TileEntityVerdantSanctum. When a player places it on the
 * server, that player is recorded as the owner. A right-click opens GUI 293 only if the multiblock
 * structure is complete, the player passes the tile's participation check, and the player's career
 * level is at least 100. Each refusal sends a chat message instead. Breaking the block on the
 * server scatters its inventory as item entities.
 */
package project.studio.manametalmod.originmagic;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.BlockContainer;
import net.minecraft.block.material.Material;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ChatComponentTranslation;
import net.minecraft.world.World;

import project.studio.manametalmod.MMM;
import project.studio.manametalmod.ManaMetalMod;
import project.studio.manametalmod.entity.nbt.ManaMetalModRoot;

public class BlockVerdantSanctum extends BlockContainer {

	public BlockVerdantSanctum() {
		super(Material.field_151575_d);
		func_149663_c("VerdantSanctum");
		func_149658_d(MMM.getIconTextureName("VerdantSanctum"));
		func_149647_a(ManaMetalMod.tab_Machine);
		func_149711_c(3.0F);
		func_149752_b(10.0F);
		func_149672_a(field_149766_f);
		setHarvestLevel("axe", 0);
		func_149715_a(1.0F);
	}

	@Override
	public TileEntity func_149915_a(World world, int metadata) {
		return new TileEntityVerdantSanctum();
	}

	@Override
	public void func_149689_a(World world, int x, int y, int z, EntityLivingBase placer, ItemStack stack) {
		// Only the server records an owner, and only for player placers, so a block placed by any
		// other entity has no owner set here.
		if (!world.field_72995_K && placer instanceof EntityPlayer) {
			TileEntity tile = world.func_147438_o(x, y, z);
			if (tile instanceof TileEntityVerdantSanctum) {
				((TileEntityVerdantSanctum) tile).setOwner((EntityPlayer) placer);
			}
		}
	}

	@Override
	public boolean func_149727_a(World world, int x, int y, int z, EntityPlayer player, int side, float hitX, float hitY, float hitZ) {
		// The cast assumes the tile type, which func_149915_a provides.
		TileEntityVerdantSanctum tile = (TileEntityVerdantSanctum) world.func_147438_o(x, y, z);
		// The structure check runs on both sides, but messages and the GUI are handled only on the
		// server.
		if (tile.isMultipleBlock()) {
			if (!world.field_72995_K) {
				if (!tile.canParticipate(player)) {
					player.func_145747_a(new ChatComponentTranslation("MMM.info.VerdantSanctum.AccessDenied"));
					return true;
				}
				ManaMetalModRoot root = MMM.getEntityNBT(player);
				// A missing player record skips the level check. Level 99 is refused and level 100
				// passes.
				if (root != null && root.carrer.getLv() < 100) {
					player.func_145747_a(new ChatComponentTranslation("MMM.info.VerdantSanctum.NeedLV"));
					return true;
				}
				player.openGui(ManaMetalMod.instance, 293, world, x, y, z);
			}

		} else {
			if (!world.field_72995_K) {
				MMM.addMessage(player, "MMM.info.isMultipleBlock");
			}
		}
		// Returns true in every case, so the click is consumed even when access is refused.
		return true;
	}

	@Override
	public void func_149749_a(World world, int x, int y, int z, Block block, int metadata) {
		TileEntity tile = world.func_147438_o(x, y, z);
		if (!world.field_72995_K && tile instanceof TileEntityVerdantSanctum) {
			TileEntityVerdantSanctum sanctum = (TileEntityVerdantSanctum) tile;
			// Each slot is cleared after its contents are dropped, so the tile no longer holds
			// what is now in the world.
			for (int slot = 0; slot < sanctum.func_70302_i_(); slot++) {
				dropStack(world, x, y, z, sanctum.func_70301_a(slot));
				sanctum.func_70299_a(slot, null);
			}
		}
		super.func_149749_a(world, x, y, z, block, metadata);
	}

	private void dropStack(World world, int x, int y, int z, ItemStack stack) {
		// Empty slots give null here and drop nothing.
		if (stack == null) {
			return;
		}
		Random random = world.field_73012_v;
		while (stack.field_77994_a > 0) {
			// Each piece holds between 10 and 30 items, but never more than what is left. For 45
			// items with rolls of 17 and 30, the pieces are 17 and then 28.
			int amount = Math.min(stack.field_77994_a, random.nextInt(21) + 10);
			stack.field_77994_a -= amount;
			ItemStack dropped = new ItemStack(stack.func_77973_b(), amount, stack.func_77960_j());
			if (stack.func_77942_o()) {
				// Each piece keeps a copy of the source stack's tag.
				dropped.func_77982_d((NBTTagCompound) stack.func_77978_p().func_74737_b());
			}
			// Every piece gets its own random position inside the block, from 0.1 to 0.9 on each
			// axis.
			EntityItem entity = new EntityItem(world, x + random.nextFloat() * 0.8F + 0.1F, y + random.nextFloat() * 0.8F + 0.1F,
					z + random.nextFloat() * 0.8F + 0.1F, dropped);
			entity.field_70159_w = random.nextGaussian() * 0.05D;
			// A Gaussian horizontal spread, plus a 0.2 upward push.
			entity.field_70181_x = random.nextGaussian() * 0.05D + 0.2D;
			entity.field_70179_y = random.nextGaussian() * 0.05D;
			world.func_72838_d(entity);
		}
	}
}
