package project.studio.manametalmod.magic;

/**
 * The elements the mod's magic comes in.
 */
public enum ManaElements {
    Fire
}
