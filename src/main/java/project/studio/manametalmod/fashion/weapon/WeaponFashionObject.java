package project.studio.manametalmod.fashion.weapon;

import project.studio.manametalmod.api.WeaponItemType;

/** One entry of the weapon fashion list: the model and the kinds of weapon it may be put on. */
public class WeaponFashionObject {
	public final IModelWeaponBase model;
	/**
	 * The array is stored as passed, not copied.
	 */
	public final WeaponItemType[] type;

	public WeaponFashionObject(IModelWeaponBase model, WeaponItemType[] type) {
		this.model = model;
		this.type = type;
	}
}
