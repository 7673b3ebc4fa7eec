package project.studio.manametalmod.rpg;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.NBTTagCompound;

/** The world-wide bonuses Earth Jewels raise, and how many of each kind every player used. */
public class EarthJewel {
	public static float attack = 0;
	public static float exp = 0;
	public static int dropRate = 0;
	public static int chestLoot = 0;
	public static int defense = 0;
	/**
	 * This map is not part of readFromNBT or writeToNBT, so it is not saved with the bonuses.
	 */
	public static final Map<String, int[]> map = new HashMap<String, int[]>();

	/** The bonuses are saved with the overworld's WorldSaveDataMana. */
	public static void readFromNBT(NBTTagCompound tag) {
		// The keys must match writeToNBT; attack and exp are floats, the other three ints.
		attack = tag.func_74760_g("attack");
		exp = tag.func_74760_g("exp");
		dropRate = tag.func_74762_e("dropRate");
		chestLoot = tag.func_74762_e("chestLoot");
		defense = tag.func_74762_e("defense");
	}

	public static void writeToNBT(NBTTagCompound tag) {
		tag.func_74776_a("attack", attack);
		tag.func_74776_a("exp", exp);
		tag.func_74768_a("dropRate", dropRate);
		tag.func_74768_a("chestLoot", chestLoot);
		tag.func_74768_a("defense", defense);
	}
}
