package project.studio.manametalmod.decoration;

/** The shape a camouflage core block takes. Saved by ordinal, so the order must stay. */
public enum BlockCoreType {
	/**
	 * Add new shapes only at the end; Decoration registers one block for each value.
	 */
	Cube, Carpet, Half, UpHalf, Pillar, PillarSmo, Stairs, Wall, Fence, BoardA, BoardB
}
