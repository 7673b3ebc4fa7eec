package project.studio.manametalmod.world.thuliumempire;

/** The Thulium Empire. */
public class ThuliumEmpireCore {
	/** Run every overworld tick. Placeholder: what it updates is not in these sources. */
	public static void update() {
	}
}
