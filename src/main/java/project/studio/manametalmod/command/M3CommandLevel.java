package project.studio.manametalmod.command;

/** Who may run a mod command: its vanilla permission level. */
public enum M3CommandLevel {
	/**
	 * Level 0 lets any player run the command.
	 */
	ALL(0),
	OP(2);

	public final int level;

	M3CommandLevel(int level) {
		this.level = level;
	}
}
