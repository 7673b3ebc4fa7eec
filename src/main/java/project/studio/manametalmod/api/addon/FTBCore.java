package project.studio.manametalmod.api.addon;

import net.minecraft.entity.player.EntityPlayer;

/** Bridge to FTB Utilities' land claims; asked only when MMM.isFTBU says that mod is present. */
public class FTBCore {
	/** FTB Utilities is not part of this build, so no claim here forbids the player anything. */
	public static boolean canbreakBlock(int x, int y, int z, EntityPlayer player) {
		// Coordinates and player are not read; every call gives the same answer.
		return true;
	}
}
