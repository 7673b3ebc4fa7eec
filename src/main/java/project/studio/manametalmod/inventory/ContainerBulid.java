package project.studio.manametalmod.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;

import project.studio.manametalmod.blueprint.TileEntityBulid;

/** The blueprint table's screen on the server; it has no slots and stays open within 8 blocks. */
public class ContainerBulid extends Container {
	public final TileEntityBulid te;

	public ContainerBulid(TileEntityBulid te) {
		this.te = te;
	}

	@Override
	public boolean func_75145_c(EntityPlayer player) {
		// Squared distance from the block's centre. 64 is 8 squared, so the screen closes beyond 8
		// blocks or once the table is removed.
		return !te.func_145837_r() && player.func_70092_e(te.field_145851_c + 0.5D, te.field_145848_d + 0.5D, te.field_145849_e + 0.5D) <= 64.0D;
	}
}
