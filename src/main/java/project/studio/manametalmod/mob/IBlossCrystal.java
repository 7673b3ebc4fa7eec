package project.studio.manametalmod.mob;

/** A crystal that a boss fight places to help the boss; killing the crystals weakens it. */
public interface IBlossCrystal {
}
