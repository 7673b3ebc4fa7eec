/*
 * Defines a placeable marker block that registers the visitor spawn point of a manor through
 * ManorVisitorSpawnManager. Placement and right-click both try to set the spawn at the block's
 * position, and removal clears any spawn registered there. Players are told by chat message
 * whether the spot was accepted.
 */
package project.studio.manametalmod.manor;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

import project.studio.manametalmod.MMM;
import project.studio.manametalmod.ManaMetalMod;

public class BlockManorVisitorSpawn extends Block {

	public BlockManorVisitorSpawn() {
		super(Material.field_151576_e);
		this.func_149663_c("BlockManorVisitorSpawn");
		this.func_149658_d(MMM.getIconTextureName("BlockManorVisitorSpawn"));
		this.func_149647_a(ManaMetalMod.tab_Machine);
		this.func_149711_c(5.0F);
		this.func_149752_b(20.0F);
		this.func_149715_a(0.5F);
		this.func_149672_a(field_149769_e);
		this.setHarvestLevel("pickaxe", 0);
	}

	/**
	 * Runs only on the server; if the placer is not a player or setSpawn rejects the spot, the
	 * block is destroyed with its drop, so an invalid marker never stays in the world.
	 */
	@Override
	public void func_149689_a(World world, int x, int y, int z, EntityLivingBase entity, ItemStack stack) {
		if (world.field_72995_K) {
			return;
		}

		if ((entity instanceof EntityPlayer) && ManorVisitorSpawnManager.setSpawn((EntityPlayer) entity, world, x, y, z)) {
			MMM.addMessage((EntityPlayer) entity, "MMM.info.Manor.VisitorSpawnSet");
		} else {
			world.func_147480_a(x, y, z, true);
			if (entity instanceof EntityPlayer) {
				MMM.addMessage((EntityPlayer) entity, "MMM.info.Manor.VisitorSpawnInvalid");
			}
		}
	}

	@Override
	public void func_149749_a(World world, int x, int y, int z, Block oldBlock, int metadata) {
		// The spawn entry is cleared before the parent's removal logic, whatever removed the
		// block.
		ManorVisitorSpawnManager.removeSpawnAt(world, x, y, z);
		super.func_149749_a(world, x, y, z, oldBlock, metadata);
	}

	/**
	 * Right-clicking retries registration at this position, so a marker can be re-applied after
	 * settings change; it returns true on both sides to consume the click.
	 */
	@Override
	public boolean func_149727_a(World world, int x, int y, int z, EntityPlayer player, int side, float hitX, float hitY, float hitZ) {
		if (!world.field_72995_K) {
			if (ManorVisitorSpawnManager.setSpawn(player, world, x, y, z)) {
				MMM.addMessage(player, "MMM.info.Manor.VisitorSpawnSet");
			} else {
				MMM.addMessage(player, "MMM.info.Manor.VisitorSpawnInvalid");
			}
		}
		return true;
	}
}
