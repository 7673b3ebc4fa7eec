package project.studio.manametalmod.manor;

import net.minecraft.tileentity.TileEntity;

/** The manor core's tile entity; it carries the core's model and keeps no data. */
public class TileEntityManorCore extends TileEntity {
	@Override
	public boolean canUpdate() {
		// Nothing on this tile changes over time, so the world never ticks it.
		return false;
	}
}
