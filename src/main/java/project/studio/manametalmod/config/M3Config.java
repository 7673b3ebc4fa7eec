package project.studio.manametalmod.config;

/** The mod's settings. */
public class M3Config {
    /** Dungeon doors: about one accepted chunk in this many gets one (0 turns them off). */
    public static int SpawnProbability_DungeonDoor = 100;
    /** Dungeon doors: the least distance in blocks between two doors. */
    public static int SpawnProbability_DungeonDoor_MinRange = 512;
    /** Dungeon doors: near the world spawn lead only to easy dungeons, farther ones only to hard ones. */
    public static boolean DistanceDungeonDoor = true;
}
