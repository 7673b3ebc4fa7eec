package project.studio.manametalmod.core;

/** The kinds of bullet. */
public enum BulletType {
	/**
	 * Kinds added after Normal leave its ordinal at zero.
	 */
	Normal
}
