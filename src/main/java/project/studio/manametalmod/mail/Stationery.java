package project.studio.manametalmod.mail;

/** The paper a mail is written on. */
public enum Stationery
{
	/**
	 * Mail saves the ordinal, so new papers go after this one.
	 */
	Normal
}
