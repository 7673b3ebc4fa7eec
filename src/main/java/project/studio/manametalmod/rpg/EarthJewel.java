package project.studio.manametalmod.rpg;

import java.util.HashMap;
import java.util.Map;

/** The world-wide bonuses Earth Jewels raise, and how many of each kind every player used. */
public class EarthJewel {
	public static float attack = 0;
	public static float exp = 0;
	public static int dropRate = 0;
	public static int chestLoot = 0;
	public static int defense = 0;
	public static final Map<String, int[]> map = new HashMap<String, int[]>();
}
