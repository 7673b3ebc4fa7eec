/*
 * Holds a block position with its dimension id; it is built from four numbers or from a player,
 * and saved to or read from an NBT tag under four int keys.
 */
package project.studio.manametalmod.core;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.MathHelper;

/** A block position in a dimension. */
public class Location {
	public int X;
	public int Y;
	public int Z;
	public int DimensionID;

	public Location() {
	}

	public Location(int x, int y, int z, int dimensionID) {
		X = x;
		Y = y;
		Z = z;
		DimensionID = dimensionID;
	}

	/** Where the player stands. */
	public Location(EntityPlayer player) {
		// Flooring rounds negative coordinates down, so a player at x -0.5 stands in block -1, not
		// 0.
		this(MathHelper.func_76128_c(player.field_70165_t), MathHelper.func_76128_c(player.field_70163_u),
				MathHelper.func_76128_c(player.field_70161_v), player.field_70170_p.field_73011_w.field_76574_g);
	}

	public void saveToNBT(NBTTagCompound tag) {
		tag.func_74768_a("X", X);
		tag.func_74768_a("Y", Y);
		tag.func_74768_a("Z", Z);
		tag.func_74768_a("DimensionID", DimensionID);
	}

	/**
	 * A missing key reads as 0, so check canReadFromNBT first.
	 */
	public void readFromNBT(NBTTagCompound tag) {
		X = tag.func_74762_e("X");
		Y = tag.func_74762_e("Y");
		Z = tag.func_74762_e("Z");
		DimensionID = tag.func_74762_e("DimensionID");
	}

	/** True when the tag holds a whole location. */
	public boolean canReadFromNBT(NBTTagCompound tag) {
		// Type 3 is the int tag.
		return tag.func_150297_b("X", 3) && tag.func_150297_b("Y", 3) && tag.func_150297_b("Z", 3)
				&& tag.func_150297_b("DimensionID", 3);
	}
}
