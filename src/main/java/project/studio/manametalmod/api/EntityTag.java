package project.studio.manametalmod.api;

/** What an entity asks of the mod's entity rules. */
public enum EntityTag {
    /** The entity keeps its own health: no extra health is added to it. */
    NoExtraHP;
}
