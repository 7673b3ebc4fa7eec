package project.studio.manametalmod.magic.magicItem;

/** The effects magic items give; "manaItem.<name>" names each. The kinds of worn items follow. */
public enum MagicItemType {
	attackMultiplier, dropRate, magicDefense, dungeonChestLoot, EXP,
	/**
	 * Renaming one changes its "manaItem." key.
	 */
	Ring, Necklace, Belt, Cloak, Wrist
}
