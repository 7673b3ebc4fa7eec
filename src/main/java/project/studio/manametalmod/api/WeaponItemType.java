package project.studio.manametalmod.api;

/**
 * The kinds of weapon. A fashion core names the kinds it fits, and each weapon says its own kind;
 * the name is the key of the kind's translated line ("WeaponItemType.Sword").
 */
public enum WeaponItemType {
	/**
	 * Renaming a constant also changes the translation key it looks up.
	 */
	Sword, Dagger, Hammer, Katana, Sickle, Wand, Javelin, ShortCane, Fan, MagicBook, BlowingArrows
}
