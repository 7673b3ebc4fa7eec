/*
 * Places instance-dungeon entrance doors on the overworld surface during chunk generation.
 * generate passes each overworld chunk to generateSurface, which picks one random column and
 * checks height, spacing, ground block and the configured chance. It then records the position and
 * calls trySpawn. trySpawn averages the nearby terrain height and builds either a single-portal
 * door (base) or a four-portal door (four_times) from a schematic loaded from the jar.
 * StructureSpawnPos is shared static state: every accepted position is added there and checked for
 * spacing, and onWorldLoad clears it.
 */
package project.studio.manametalmod.world.generate;

import cpw.mods.fml.common.IWorldGenerator;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.world.World;
import net.minecraft.world.biome.BiomeGenBase;
import net.minecraft.world.biome.BiomeGenBeach;
import net.minecraft.world.biome.BiomeGenRiver;
import net.minecraft.world.chunk.IChunkProvider;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.WorldEvent;

import project.studio.manametalmod.MMM;
import project.studio.manametalmod.ManaMetalMod;
import project.studio.manametalmod.blueprint.Schematic;
import project.studio.manametalmod.config.M3Config;
import project.studio.manametalmod.core.BlockData;
import project.studio.manametalmod.core.Pos;
import project.studio.manametalmod.instance_dungeon.InstanceDungeonCore;
import project.studio.manametalmod.instance_dungeon.InstanceDungeonDoorStyle;
import project.studio.manametalmod.instance_dungeon.InstanceDungeonType;
import project.studio.manametalmod.instance_dungeon.TileEntityInstanceDungeon;
import project.studio.manametalmod.itemAndBlockCraft.ItemCraft10;
import project.studio.manametalmod.world.biome.BiomeOcean;

public class WorldGenDungeonDoor implements IWorldGenerator {

	/**
	 * Every accepted door position since the overworld loaded, used only for spacing checks. It is
	 * not saved, so after a restart spacing only counts doors placed since then.
	 */
	public final static List<Pos> StructureSpawnPos = new ArrayList<Pos>();
	/**
	 * Shared by every placement decision and style roll, so door placement does not follow the
	 * world seed or the Random passed to generate.
	 */
	public static final Random random = new Random();
	/**
	 * Exclusive ceiling: a chosen surface or average height of 85 or more cancels the door.
	 */
	public final static int globalMaxY = 85;
	public static Schematic doorSchematic;
	public static Schematic doorSchematic4;

	static {
		// Loaded once when the class is first used; base reads this schematic and four_times reads
		// doorSchematic4.
		doorSchematic = new Schematic().loadSchematicFromJar("InstanceDungeon/door.schematic");
		doorSchematic4 = new Schematic().loadSchematicFromJar("InstanceDungeon/door_4.schematic");
	}

	public WorldGenDungeonDoor() {
		super();
		// Registering the instance is what lets the event bus deliver onWorldLoad.
		MinecraftForge.EVENT_BUS.register(this);
	}

	/** A world opened on the server starts without the doors of the world opened before it. */
	@SubscribeEvent
	public void onWorldLoad(WorldEvent.Load event) {
		if (!event.world.field_72995_K && event.world.field_73011_w.field_76574_g == 0) {
			StructureSpawnPos.clear();
		}
	}

	public void generateSurface(World world, Random rand, int dx, int dz) {
		if (!world.field_72995_K) {
			// nextInt(15) gives offsets 0 to 14, so the last column of the chunk is never picked.
			int posX = dx + random.nextInt(15);
			int posZ = dz + random.nextInt(15);
			// One below the height-map value, so this is the Y of the top block itself, which
			// isCanSpawnBlockTop then inspects.
			int posYTop = world.func_72976_f(posX, posZ) - 1;
			// The cheap height and spacing checks run before the biome and block lookups.
			if (posYTop >= globalMaxY || isOverlapping(posX, posYTop, posZ, 0))
				return;
			// A chance setting of zero or less turns doors off and also guards nextInt against a
			// non-positive bound; with 200, one in 200 eligible columns gets a door.
			if (isCanSpawnBlockTop(world, posX, posYTop, posZ)
					&& M3Config.SpawnProbability_DungeonDoor > 0
					&& random.nextInt(M3Config.SpawnProbability_DungeonDoor) == 0) {
				// Recorded before trySpawn, so the spot still blocks nearby doors even when
				// trySpawn finds no usable average height and builds nothing.
				addPos(new Pos(posX, posYTop, posZ));
				trySpawn(world, posX, posYTop, posZ);
			}
		}
	}

	/**
	 * Linear scan over every recorded door. extra widens the minimum distance; generateSurface
	 * passes 0, so with a minimum range of 300 a candidate 299 blocks from a door is rejected.
	 */
	public static boolean isOverlapping(int x, int y, int z, int extra) {
		int size = StructureSpawnPos.size();
		Pos temppos;
		for (int s = 0; s < size; s++) {
			temppos = StructureSpawnPos.get(s);
			if (MMM.getBlockDistance(x, y, z, temppos.X, temppos.Y, temppos.Z) < M3Config.SpawnProbability_DungeonDoor_MinRange + extra)
				return true;
		}
		return false;
	}

	public static boolean isCanSpawnBlockTop(World world, int x, int y, int z) {
		BiomeGenBase biome = world.func_72807_a(x, z);
		// Ocean, beach and river biomes never get a door, whatever the ground block is.
		if (biome == null || biome instanceof BiomeOcean|| biome instanceof BiomeGenBeach|| biome instanceof BiomeGenRiver)
			return false;
		Block block = world.func_147439_a(x, y, z);
		if (block == Blocks.field_150349_c || block == Blocks.field_150354_m || block == Blocks.field_150329_H) {
			return true;
		}
		if (biome != null)
			if (block == biome.field_76752_A && biome.field_76752_A.func_149721_r()) {
				return true;
			}
		return false;
	}

	public static void addPos(Pos pos) {
		// Duplicate check depends on Pos equality; the same coordinates are never stored twice.
		if (!StructureSpawnPos.contains(pos)) {
			StructureSpawnPos.add(pos);
		}
	}

	/**
	 * Pool used by base for doors within 500 blocks of the spawn point when distance-based
	 * selection is on.
	 */
	public static final InstanceDungeonType[] easyDungeon = { InstanceDungeonType.FireDungeon,
			InstanceDungeonType.WaterDungeon, InstanceDungeonType.GrassDungeon, InstanceDungeonType.IceDungeon,
			InstanceDungeonType.SkullDungeon, InstanceDungeonType.SandDungeon };
	public static InstanceDungeonType[] hardDungeon;
	/**
	 * Each entry lists four dungeon types, one per portal slot of the four-door schematic. A null
	 * slot produces a broken door block instead of a portal.
	 */
	public final static List<InstanceDungeonType[]> fourDungeon = new ArrayList<InstanceDungeonType[]>();
	static {
		List<InstanceDungeonType> dungoens = new ArrayList<InstanceDungeonType>();
		dungoens.add(InstanceDungeonType.FeatherSnakeTemple);
		dungoens.add(InstanceDungeonType.RoseTallTower);
		dungoens.add(InstanceDungeonType.Stronghold);
		dungoens.add(InstanceDungeonType.SkyTower);
		dungoens.add(InstanceDungeonType.TheHeroTemple);
		dungoens.add(InstanceDungeonType.SnakeLibrary);
		dungoens.add(InstanceDungeonType.EarthDungeon);
		dungoens.add(InstanceDungeonType.TheGodTemple);
		dungoens.add(InstanceDungeonType.DuckVillage);
		dungoens.add(InstanceDungeonType.DarkDungeon);
		dungoens.add(InstanceDungeonType.GiantMaze);
		dungoens.add(InstanceDungeonType.WhiteDragonTemple);
		dungoens.add(InstanceDungeonType.BlackCastle);
		dungoens.add(InstanceDungeonType.FourSeasonsTemple);
		dungoens.add(InstanceDungeonType.WolfPalace);
		dungoens.add(InstanceDungeonType.WhiteStonePalace);
		dungoens.add(InstanceDungeonType.TrialTower);
		dungoens.add(InstanceDungeonType.RoseGarden);
		dungoens.add(InstanceDungeonType.DragonDoor);
		// Built from the list so the hard pool keeps the order above; base picks from it
		// uniformly.
		hardDungeon = dungoens.toArray(new InstanceDungeonType[] {});
		fourDungeon.add(new InstanceDungeonType[] { InstanceDungeonType.FireDungeon,
				InstanceDungeonType.WaterDungeon, InstanceDungeonType.GrassDungeon, InstanceDungeonType.IceDungeon });

		fourDungeon.add(new InstanceDungeonType[] { InstanceDungeonType.SandDungeon, InstanceDungeonType.SkullDungeon,
				InstanceDungeonType.Pyramid, InstanceDungeonType.TheLostTemple });

		fourDungeon.add(new InstanceDungeonType[] { InstanceDungeonType.FeatherSnakeTemple,
				InstanceDungeonType.SnakeLibrary, InstanceDungeonType.RoseTallTower, InstanceDungeonType.Stronghold });
		fourDungeon.add(new InstanceDungeonType[] { InstanceDungeonType.EarthDungeon,
				InstanceDungeonType.DuckVillage, InstanceDungeonType.WolfPalace, InstanceDungeonType.TheGodTemple });

		fourDungeon.add(new InstanceDungeonType[] { InstanceDungeonType.RoseTallTower, InstanceDungeonType.Stronghold,
				InstanceDungeonType.RoseGarden, null });
		fourDungeon.add(new InstanceDungeonType[] { InstanceDungeonType.TheGodTemple,
				InstanceDungeonType.TheHeroTemple, null, InstanceDungeonType.WolfPalace });
	}

	public static void trySpawn(World world, int posX, int posYTop, int posZ) {
		// Centre offset by 12 with range 24 samples a 25 by 25 area from posX to posX+24, the area
		// the door will cover.
		int averageHeight = getAverageHeight(world, posX + 12, posZ + 12, 24);
		// getAverageHeight returns -1 when no sample qualifies, and an all-zero result also fails,
		// so both cases cancel the build.
		if (averageHeight > 0 && averageHeight < globalMaxY) {
			InstanceDungeonDoorStyle style = new InstanceDungeonDoorStyle();
			style.random(random);
			// nextInt(100) < 25 gives a one-in-four chance of the four-portal door, with its type
			// group picked at random from fourDungeon.
			if (random.nextInt(100) < 25) {
				four_times(world, posX, averageHeight, posZ, MMM.getRandomItemFromList(fourDungeon), style);
			} else {
				base(world, posX, averageHeight, posZ, style);
			}
		}
	}

	/**
	 * Walks down from the height-map value and returns the first Y whose block is the biome's top
	 * block. This skips trees and plants above it, and the result is 0 when no such block is found
	 * above Y 1.
	 */
	public static int getBiomeTopY(World world, int x, int z) {
		BiomeGenBase biome = world.func_72807_a(x, z);
		int maxy = world.func_72976_f(x, z);
		int y = maxy;
		for (int s = 0; s < maxy; s++) {
			if (world.func_147439_a(x, y - s, z) == biome.field_76752_A) {
				return y - s;
			}
		}
		return 0;
	}

	public static int getAverageHeight(World world, int cx, int cz, int range) {
		int sum = 0;
		int count = 0;
		int rangedata = range / 2;
		int centerY = getBiomeTopY(world, cx, cz);
		// Only columns within 8 blocks of the centre column count, with both ends excluded. With
		// centre 64, heights 57 to 71 are kept, so cliffs and holes do not skew the mean.
		int minY = centerY - 8;
		int maxY = centerY + 8;
		for (int x = cx - rangedata; x <= cx + rangedata; x++) {
			for (int z = cz - rangedata; z <= cz + rangedata; z++) {
				int height = getBiomeTopY(world, x, z);
				if (height > minY && height < maxY) {
					sum += height;
					count++;
				}
			}
		}
		// Integer division rounds down: heights 64, 65 and 65 average to 64.
		return count > 0 ? (sum / count) : -1;
	}

	public static void four_times(World world, int x, int y, int z, InstanceDungeonType[] dungeons,
			InstanceDungeonDoorStyle style) {

		MMM.Logg("new dungeon door spawn at X : " + x + " Y : " + y + " Z : " + z + " type : Four Type Dungeon");
		// The ground is levelled around the structure's footprint to the average height before any
		// block is set. The footprint starts 4 blocks back on X and Z and is 32 by 32.
		TerrainSmoothingHelper.smoothToHeight(world, world.field_73012_v, x-4, z-4, 32, 32, y, 10, 20);
		// The schematic's bottom layer sits one block above the smoothed ground.
		y++;
		int count = 0;
		int ID = 0;
		Block tempblock = null;
		int yFX = 0;
		// Loop order Y, then Z, then X must match the schematic's flat block and data arrays,
		// because count indexes both and advances once per cell.
		for (int sy = 0; sy < doorSchematic4.height; sy++) {
			for (int sz = 0; sz < doorSchematic4.length; sz++) {
				for (int sx = 0; sx < doorSchematic4.width; sx++) {
					ID = Schematic.getBlocksIDFormNegative(doorSchematic4.blocks[count]);
					tempblock = Block.func_149729_e(ID);
					if (tempblock == Blocks.field_150339_S) {
						// The schematic's metadata on a portal cell selects the slot in the group,
						// so it must lie between 0 and 3.
						InstanceDungeonType tempdungeon = dungeons[doorSchematic4.data[count]];
						if (tempdungeon != null) {
							world.func_147465_d(x + sx, y + sy, z + sz, InstanceDungeonCore.InstanceDungeonPortal, 0, 2);
							world.func_147455_a(x + sx, y + sy, z + sz, new TileEntityInstanceDungeon(tempdungeon));
						} else {
							world.func_147465_d(x + sx, y + sy, z + sz, InstanceDungeonCore.BlockBreakDungeonDoor, 0, 2);
						}
					} else if (tempblock == Blocks.field_150340_R) {
						world.func_147465_d(x + sx, y + sy, z + sz, ItemCraft10.DungeonFourTimes, 0, 2);
					} else if (tempblock == Blocks.field_150475_bE) {
						world.func_147465_d(x + sx, y + sy, z + sz, ManaMetalMod.blockRoseGold, 0, 2);
					} else {
						setBlockFromStyle(style,world, x + sx, y + sy, z + sz, doorSchematic4.data[count], tempblock, ID);
					}
					if (sy == 0) {
						yFX = 0;
						// For the bottom layer only, cobblestone fills downward under each cell
						// while MMM.isReplaceBlock reports a replaceable block, so the door has no
						// floating edges.
						while (MMM.isReplaceBlock(world, x + sx, y + sy - 1 - yFX, z + sz)) {
							world.func_147465_d(x + sx, y + sy - 1 - yFX, z + sz, Blocks.field_150347_e, 0, 2);
							yFX++;
						}
					}
					count++;
				}
			}
		}
	}

	public static void base(World world, int x, int y, int z, InstanceDungeonDoorStyle style) {
		// Fallback choice from every dungeon type, used when distance-based selection is off or
		// the world has no spawn point.
		InstanceDungeonType tempdungeon = InstanceDungeonType.values()[random.nextInt(InstanceDungeonType.values().length)];
		if (M3Config.DistanceDungeonDoor&&world.func_72861_E() != null) {
			if (MMM.getBlockDistance(x, y, z, world.func_72861_E().field_71574_a, world.func_72861_E().field_71572_b,
					world.func_72861_E().field_71573_c) < 500) {
				tempdungeon = easyDungeon[random.nextInt(easyDungeon.length)];
			} else {
				tempdungeon = hardDungeon[random.nextInt(hardDungeon.length)];
			}
		}
		MMM.Logg("new dungeon door spawn at X : " + x + " Y : " + y + " Z : " + z + " type : "
				+ tempdungeon.toString());
		// Fetched once so every decorate cell of this door uses the same block and metadata.
		BlockData decorate = tempdungeon.getDecorateBlock(null);
		// One door in six is broken: portal cells become broken-door blocks with no tile entity,
		// and decorate cells become cobblestone.
		boolean isBreak = random.nextInt(6) == 0;
		// Smoothing area is 31 by 31 here against 32 by 32 for the four-door schematic.
		TerrainSmoothingHelper.smoothToHeight(world, world.field_73012_v, x-4, z-4, 31, 31, y, 10, 20);
		y++;
		int count = 0;
		int ID = 0;
		int yFX = 0;
		Block tempblock = null;
		for (int sy = 0; sy < doorSchematic.height; sy++) {
			for (int sz = 0; sz < doorSchematic.length; sz++) {
				for (int sx = 0; sx < doorSchematic.width; sx++) {
					ID = Schematic.getBlocksIDFormNegative(doorSchematic.blocks[count]);
					tempblock = Block.func_149729_e(ID);
					if (tempblock == Blocks.field_150339_S) {
						if (isBreak) {
							world.func_147465_d(x + sx, y + sy, z + sz, InstanceDungeonCore.BlockBreakDungeonDoor, 0, 2);
						} else {
							world.func_147465_d(x + sx, y + sy, z + sz, InstanceDungeonCore.InstanceDungeonPortal, 0, 2);
							TileEntityInstanceDungeon tile = new TileEntityInstanceDungeon(tempdungeon);
							world.func_147455_a(x + sx, y + sy, z + sz, tile);
						}
					} else if (tempblock == Blocks.field_150340_R) {
						if (isBreak) {
							world.func_147465_d(x + sx, y + sy, z + sz, Blocks.field_150347_e, 0, 2);
						} else {
							world.func_147465_d(x + sx, y + sy, z + sz, decorate.block, decorate.blockMetadata, 2);
						}
					} else {
						setBlockFromStyle(style,world, x + sx, y + sy, z + sz, doorSchematic.data[count], tempblock, ID);
					}
					if (sy == 0) {
						yFX = 0;
						while (MMM.isReplaceBlock(world, x + sx, y + sy - 1 - yFX, z + sz)) {
							world.func_147465_d(x + sx, y + sy - 1 - yFX, z + sz, Blocks.field_150347_e, 0, 2);
							yFX++;
						}
					}
					count++;
				}
			}
		}
	}

	public static void setBlockFromStyle(InstanceDungeonDoorStyle style, World world, int x, int y, int z, int metadata,
			Block oldblock, int ID) {
		// Switches on the numeric block ID from the schematic, swapping in the style's variant
		// while keeping the schematic's metadata wherever rotation matters.
		switch (ID) {
		case 22:
			MMM.setBlock(world, style.Lapis, x, y, z);
			break;
		case 98:// stonebrick
			MMM.setBlock(world, metadata == 1 ? style.MossStoneBrick : style.StoneBrick, x, y, z);
			break;
		case 43:
			MMM.setBlock(world, style.DoubleHalfSlab, x, y, z);
			break;
		case 48:
			MMM.setBlock(world, style.MossCobblestone, x, y, z);
			break;
		case 139:// wall
			MMM.setBlock(world, style.CobblestoneWall, x, y, z);
			break;
		case 18:
			// Leaves always get metadata 4 here, whatever the schematic stored.
			world.func_147465_d(x, y, z, style.Leaf, 4, 2);
			break;
		case 67:
			world.func_147465_d(x, y, z, style.CobblestoneStairs, metadata, 2);
			break;
		case 44:
			// Metadata 8 selects the upper slab variant; every other value falls back to the lower
			// one.
			world.func_147465_d(x, y, z, metadata == 8 ? style.HalfSlabUp.block : style.HalfSlabDown.block, metadata == 8
					? style.HalfSlabUp.blockMetadata : style.HalfSlabDown.blockMetadata, 2);
			break;
		case 109:
			world.func_147465_d(x, y, z, style.StoneBrickStairs, metadata, 2);
			break;
		case 4:
			MMM.setBlock(world, style.Cobblestone, x, y, z);
			break;
		case 156:
			world.func_147465_d(x, y, z, style.QuartzStairs, metadata, 2);
			break;
		default:
			// Blocks the style does not cover are placed exactly as stored in the schematic.
			world.func_147465_d(x, y, z, oldblock, metadata, 2);
			break;
		}
	}

	@Override
	public void generate(Random random, int chunkX, int chunkZ, World world, IChunkProvider chunkGenerator,
			IChunkProvider chunkProvider) {
		// Only dimension 0 is handled; chunk coordinates become block coordinates by multiplying
		// by 16.
		if (world.field_73011_w.field_76574_g == 0) {
			generateSurface(world, random, chunkX * 16, chunkZ * 16);
		}
	}
}
