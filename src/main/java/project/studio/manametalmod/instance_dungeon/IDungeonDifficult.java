package project.studio.manametalmod.instance_dungeon;

/** A dungeon's difficulty; its ordinal scales what the dungeon's creatures do. */
public enum IDungeonDifficult {
    /**
     * The ordinal scales the creatures, so reordering these changes every dungeon's strength.
     */
    EASY, NORMAL, HARD, HELL;
}
