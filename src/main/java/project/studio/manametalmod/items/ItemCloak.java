package project.studio.manametalmod.items;

/**
 * The cloaks, one per metadata. Capsule cloaks are the ones lucky bags and capsules give.
 */
public class ItemCloak extends ItemBaseSub {
	public static final int CLOAKS = 95;

	public ItemCloak() {
		super(CLOAKS, "ItemCloak");
		func_77625_d(1);
	}

	/** True for a capsule cloak, which is any cloak of this item. */
	public boolean isCapsule(int meta) {
		return meta >= 0 && meta < count;
	}
}
