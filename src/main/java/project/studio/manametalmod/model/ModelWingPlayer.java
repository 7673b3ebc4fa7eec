package project.studio.manametalmod.model;

/** The player's wings. */
public class ModelWingPlayer {
	/** How far the wings open from pointing straight back, in radians; the cloth wings rest at it. */
	public static float angle = 0.8F;
}
