/*
 * Shows the team tile entity's first 36 indices as a 4 by 9 grid of SlotCantPut slots, and leaves
 * the player check to the tile entity; the other overrides only pass to the parent.
 */
package project.studio.manametalmod.feeddragon;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.ICrafting;

import project.studio.manametalmod.inventory.ContainerMergeItems;
import project.studio.manametalmod.inventory.SlotCantPut;

public class ContainerDragonAdventureTeam extends ContainerMergeItems
{
	public TileEntityDragonAdventureTeam te;

	public ContainerDragonAdventureTeam(InventoryPlayer playerInv, TileEntityDragonAdventureTeam te)
	{
		super(te);
		this.te = te;
		// Slot indices run from 0 to 35, row by row; for example, row 1, column 2 gets index 11 at
		// x 54, y 90.
		int i=0;

		for (int row = 0; row < 4; ++row)
		{
			for (int column = 0; column < 9; ++column)
			{
				this.func_75146_a(new SlotCantPut(te, i, 18 + column * 18, 72 + row * 18));
				i++;
			}
		}
	}

	@Override
	public void func_75134_a(EntityPlayer player)
	{
		super.func_75134_a(player);
	}

	public boolean func_75145_c(EntityPlayer playerIn)
	{
		return te.func_70300_a(playerIn);
	}

	@Override
	public void func_75142_b()
	{
		super.func_75142_b();
	}

	@Override
	public void func_75132_a(ICrafting listener)
	{
		super.func_75132_a(listener);
	}

	/**
	 * The body is empty, so this container drops every index and value it is given.
	 */
	@SideOnly(Side.CLIENT)
	public void func_75137_b(int index, int value)
	{}
}
