package project.studio.manametalmod.config;

/** The mod's settings. */
public class M3Config {
    /** An NPC shop refuses to sell into a full inventory. */
    public static boolean StoreCheckInventory = true;
    /** Water drawn from the world is salt water that must be boiled. */
    public static boolean SaltWater = false;
    public static boolean DynamicLighting = false;
    public static boolean SeasonSystem = false;
    /** The mod's dimensions. */
    public static int WorldManorID = 20;
    /**
     * Each dimension needs its own ID; the defaults run from 20 to 29.
     */
    public static int WorldInstanceDungeonID = 21;
    public static int WorldFutureID = 22;
    public static int WorldPeaceAcademyID = 23;
    /** The other dimensions the teleport pearl shows by icon. */
    public static int ThuliumRemainsID = 24;
    public static int WorldUndeadGraveID = 25;
    public static int ManaWorldSkyID = 26;
    public static int WorldBlueCaveID = 27;
    public static int WorldMineCaveID = 28;
    public static int WorldAncientID = 29;
    /** Logs each step of a manor build. */
    public static boolean DEBUG = false;
    /** The guild directory the guild manors ask, on this machine unless set otherwise. */
    public static String GuildApiURL = System.getProperty("manametalmod.guildApiURL", "http://localhost:25600/");
    /** Dungeon doors: about one accepted chunk in this many gets one (0 turns them off). */
    public static int SpawnProbability_DungeonDoor = 100;
    /** Dungeon doors: the least distance in blocks between two doors. */
    public static int SpawnProbability_DungeonDoor_MinRange = 512;
    /** Dungeon doors: near the world spawn lead only to easy dungeons, farther ones only to hard ones. */
    public static boolean DistanceDungeonDoor = true;
}
