package project.studio.manametalmod.items;

/** The cloaks, one per metadata; the capsule ones are those the gift bags give. */
public class ItemCloaks extends ItemBaseSub {
	public ItemCloaks() {
		super(95, "ItemCloaks");
		// Cloaks do not stack.
		this.func_77625_d(1);
	}

	/** Every cloak can come in a capsule. */
	public boolean isCapsule(int meta) {
		// True for all 95 subtypes.
		return meta >= 0 && meta < count;
	}
}
