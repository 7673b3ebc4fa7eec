package project.studio.manametalmod.manor;

/**
 * Island shapes. The lower-case name picks the blueprint images
 * blueprint/&lt;name&gt;_island_{top,front,side}.png.
 */
public enum ManorIslandsType {
	/**
	 * The lower-case name picks the image files, so renaming a constant changes which blueprints
	 * are loaded.
	 */
	NORMAL
}
