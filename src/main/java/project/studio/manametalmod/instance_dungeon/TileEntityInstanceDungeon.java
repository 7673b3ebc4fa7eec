package project.studio.manametalmod.instance_dungeon;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;

/** The portal of a dungeon door: which instance dungeon it leads to. Saved by the type's name. */
public class TileEntityInstanceDungeon extends TileEntity {
	public InstanceDungeonType type;

	/**
	 * The game rebuilds a saved portal through this constructor, and the type is then read from
	 * NBT.
	 */
	public TileEntityInstanceDungeon() {
	}

	public TileEntityInstanceDungeon(InstanceDungeonType type) {
		this.type = type;
	}

	@Override
	public boolean canUpdate() {
		// No per-tick work, since the portal only stores its type.
		return false;
	}

	@Override
	public void func_145839_a(NBTTagCompound nbt) {
		super.func_145839_a(nbt);
		// Reset first, so a missing or unknown name leaves no type instead of the old one.
		type = null;
		for (InstanceDungeonType value : InstanceDungeonType.values()) {
			if (value.name().equals(nbt.func_74779_i("dungeon"))) type = value;
		}
	}

	@Override
	public void func_145841_b(NBTTagCompound nbt) {
		super.func_145841_b(nbt);
		// A null type writes no key, and reading it back gives null again.
		if (type != null) nbt.func_74778_a("dungeon", type.name());
	}
}
