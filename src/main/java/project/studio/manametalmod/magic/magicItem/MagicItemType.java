package project.studio.manametalmod.magic.magicItem;

/** The effects magic items give; "manaItem.<name>" names each. */
public enum MagicItemType {
	attackMultiplier, dropRate, magicDefense, dungeonChestLoot, EXP
}
