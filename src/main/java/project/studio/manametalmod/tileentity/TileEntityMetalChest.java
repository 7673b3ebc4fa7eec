package project.studio.manametalmod.tileentity;

/** A metal chest's contents, saved with it; a right-click on its block opens it as a chest. */
public class TileEntityMetalChest extends TileEntityInventoryBase {
	public TileEntityMetalChest() {
		// 27 slots, the size of a single vanilla chest.
		super(27);
	}

	@Override
	public boolean canUpdate() {
		return false;
	}
}
