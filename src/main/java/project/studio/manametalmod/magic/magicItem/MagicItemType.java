package project.studio.manametalmod.magic.magicItem;

/** Kinds of magic items (where they are worn) and the effects they give. */
public enum MagicItemType {
    Ring, Necklace, Belt, Cloak, Wrist,
    attackMultiplier, dropRate, magicDefense, dungeonChestLoot, EXP;
}
