package project.studio.manametalmod;

/** Build-wide switches. */
public class Author {
	/** The regional build that shows some items with vanilla icons. */
	public static boolean useChina = false;
}
