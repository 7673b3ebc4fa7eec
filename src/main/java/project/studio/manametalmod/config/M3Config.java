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
    public static int WorldInstanceDungeonID = 21;
    public static int WorldFutureID = 22;
    public static int WorldPeaceAcademyID = 23;
    /** Logs each step of a manor build. */
    public static boolean DEBUG = false;
    /** The guild directory the guild manors ask, on this machine unless set otherwise. */
    public static String GuildApiURL = System.getProperty("manametalmod.guildApiURL", "http://localhost:25600/");
}
