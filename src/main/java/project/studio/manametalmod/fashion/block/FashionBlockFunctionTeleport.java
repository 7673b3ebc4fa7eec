package project.studio.manametalmod.fashion.block;

/** Restyles a mana teleport: style 1 golden, 2 gear, the same number as the entry's targetData. */
public class FashionBlockFunctionTeleport extends FashionBlockFunctionBase {
	/**
	 * Set once at construction; nothing here checks its range.
	 */
	public final int style;

	public FashionBlockFunctionTeleport(int style) {
		this.style = style;
	}
}
