package project.studio.manametalmod.config;

/** The mod's settings. */
public class M3Config {
}
