package cpw.mods.fml.common;

import java.util.HashSet;
import java.util.Set;

/** Stand-in for FML's loader: which mods the host has loaded. */
public class Loader {
    private static final Set<String> mods = new HashSet<String>();

    /** The host records each mod it loads. */
    public static void loaded(String modid) {
        mods.add(modid);
    }

    public static boolean isModLoaded(String modid) {
        return mods.contains(modid);
    }
}
