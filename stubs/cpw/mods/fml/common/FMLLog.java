package cpw.mods.fml.common;

import org.apache.logging.log4j.Level;

/** Stand-in for FML's log: formatted lines to the error stream, with the error's trace. */
public class FMLLog {
    /**
     * Prints to standard error; FML's log goes through a log4j logger.
     */
    public static void log(Level level, String format, Object... data) {
        System.err.println("[" + level + "] " + String.format(format, data));
    }

    public static void log(Level level, Throwable error, String format, Object... data) {
        log(level, format, data);
        error.printStackTrace();
    }
}
