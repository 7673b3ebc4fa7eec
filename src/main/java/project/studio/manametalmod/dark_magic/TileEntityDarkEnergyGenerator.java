package project.studio.manametalmod.dark_magic;

import net.minecraft.tileentity.TileEntity;

/**
 * The dark energy generator. Its renderer shows a sphere while it holds mana, and while
 * {@code hasFX} a laser to each block listed in xposFX, yposFX and zposFX.
 */
public class TileEntityDarkEnergyGenerator extends TileEntity {
	public int mana;
	public boolean hasFX;
	/**
	 * The three arrays are read together: entry i of each is one target block, so their lengths
	 * must stay equal.
	 */
	public int[] xposFX = new int[0];
	public int[] yposFX = new int[0];
	public int[] zposFX = new int[0];
}
