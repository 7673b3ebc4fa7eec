package net.minecraft.launchwrapper;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the launcher: its blackboard and the class loader the game runs in. */
public class Launch {
    public static Map<String, Object> blackboard = new HashMap<String, Object>();
    public static LaunchClassLoader classLoader;
}
