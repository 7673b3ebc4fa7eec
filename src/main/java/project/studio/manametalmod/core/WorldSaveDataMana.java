package project.studio.manametalmod.core;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.WorldSavedData;

import project.studio.manametalmod.manor.ManorCore;
import project.studio.manametalmod.rpg.EarthJewel;

/** The mod's saved data of a world (MMM.getWorldData); the overworld's holds the mail, the manors and the Earth Jewel bonuses. */
public class WorldSaveDataMana extends WorldSavedData {
	public static final String NAME = "ManaMetalMod";
	private NBTTagCompound mailData = new NBTTagCompound();

	public WorldSaveDataMana(String name) {
		super(name);
	}

	/** The mail record: "Mails" list and "mailCount"; change it, then mark the data dirty. */
	public NBTTagCompound getMailData() {
		return mailData;
	}

	@Override
	public void func_76184_a(NBTTagCompound tag) {
		// A missing "MailData" key reads as an empty compound, so getMailData never returns null,
		// even for a new world.
		mailData = tag.func_74775_l("MailData");
		// 10 is the NBT id of a compound tag; when the key is absent, as in older saves,
		// ManorCore.readFromNBT is not called at all.
		if (tag.func_150297_b("Manor", 10)) {
			ManorCore.readFromNBT(tag.func_74775_l("Manor"));
		}
		if (tag.func_150297_b("EarthJewel", 10)) {
			EarthJewel.readFromNBT(tag.func_74775_l("EarthJewel"));
		}
	}

	@Override
	public void func_76187_b(NBTTagCompound tag) {
		// All three keys are written on every save, so once a world has been saved the load checks
		// always find them.
		tag.func_74782_a("MailData", mailData);
		NBTTagCompound manor = new NBTTagCompound();
		ManorCore.writeToNBT(manor);
		tag.func_74782_a("Manor", manor);
		NBTTagCompound jewel = new NBTTagCompound();
		EarthJewel.writeToNBT(jewel);
		tag.func_74782_a("EarthJewel", jewel);
	}
}
