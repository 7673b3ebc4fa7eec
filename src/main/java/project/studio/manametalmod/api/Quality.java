package project.studio.manametalmod.api;

/** Item quality grades. */
public enum Quality {
	/**
	 * Dazzling is the only grade this enum defines.
	 */
	Dazzling
}
