package project.studio.manametalmod.asm;

/**
 * The coremod's settings, read before its transformers are named. None of the transformers here
 * reads a setting, so there is nothing to load.
 */
public final class IniConfigReader {
    private IniConfigReader() {
    }

    public static void init() {
    }
}
