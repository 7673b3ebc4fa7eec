/*
 * Keeps one int for its block across saves under the "rotateId" key, and never ticks.
 */
package project.studio.manametalmod.decoration;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;

/** Carries the variant id of a dungeon decoration block for its model. */
public class TileEntityDungeonRotate extends TileEntity {
	public int id;

	public TileEntityDungeonRotate() {
	}

	public TileEntityDungeonRotate(int id) {
		this.id = id;
	}

	@Override
	public boolean canUpdate() {
		// False keeps the world from ticking it, since the id only changes on construction or
		// load.
		return false;
	}

	@Override
	public void func_145839_a(NBTTagCompound nbt) {
		super.func_145839_a(nbt);
		// A tag lacking "rotateId" reads as 0.
		id = nbt.func_74762_e("rotateId");
	}

	@Override
	public void func_145841_b(NBTTagCompound nbt) {
		super.func_145841_b(nbt);
		nbt.func_74768_a("rotateId", id);
	}
}
