package project.studio.manametalmod.instance_dungeon;

import net.minecraft.init.Blocks;

import project.studio.manametalmod.core.BlockData;

/** The instance dungeons a dungeon door can lead to. */
public enum InstanceDungeonType {
	FireDungeon, WaterDungeon, GrassDungeon, IceDungeon, SkullDungeon, SandDungeon, FeatherSnakeTemple, RoseTallTower,
	Stronghold, SkyTower, TheHeroTemple, SnakeLibrary, EarthDungeon, TheGodTemple, DuckVillage, DarkDungeon, GiantMaze,
	WhiteDragonTemple, BlackCastle, FourSeasonsTemple, WolfPalace, WhiteStonePalace, TrialTower, RoseGarden, DragonDoor,
	Pyramid, TheLostTemple;

	/** The block that decorates this dungeon's door; every dungeon uses chiseled stone bricks for now. */
	public BlockData getDecorateBlock(Object context) {
		// The argument is not used. Every type gets the same block, as a new instance on each
		// call.
		return new BlockData(Blocks.field_150417_aV, 3);
	}
}
