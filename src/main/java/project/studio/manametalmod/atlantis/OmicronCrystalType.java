package project.studio.manametalmod.atlantis;

/** The kinds of crystal the Omicron boss calls; each does its own harm at its period (EntityBossCrystalOmicron). */
public enum OmicronCrystalType {
    /**
     * Appending new kinds keeps the ordinals of the existing ones unchanged.
     */
    Ore, Demon, Dragon, Maze, Find, Freeze, Growth, Repair, Lava;
}
