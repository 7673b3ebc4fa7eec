/*
 * Builds a player's or guild's manor island in the manor dimension, spread over many world ticks.
 * init picks an island origin from the ID on a square spiral and loads the manor world. It then
 * turns three blueprint images into a queue of block placements. update drains that queue with
 * pauses and records the manor center on the player's data. Once the player stands in the manor
 * dimension, it adds lakes, trees, plants and finally a core block with four supply chests, then
 * marks the task finished so finish can sync the final position and boundary.
 */
package project.studio.manametalmod.manor;

import java.util.Queue;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ChunkCoordinates;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.WorldServer;
import net.minecraft.world.gen.feature.WorldGenCanopyTree;
import net.minecraft.world.gen.feature.WorldGenMegaJungle;
import net.minecraft.world.gen.feature.WorldGenSavannaTree;
import net.minecraftforge.common.ForgeChunkManager;

import project.studio.manametalmod.MMM;
import project.studio.manametalmod.config.M3Config;
import project.studio.manametalmod.core.BlockData;
import project.studio.manametalmod.core.Pos;
import project.studio.manametalmod.core.WorldTickMission;
import project.studio.manametalmod.entity.nbt.ManaMetalModRoot;
import project.studio.manametalmod.furniture.FurnitureCore;
import project.studio.manametalmod.tileentity.TileEntityMetalChest;
import project.studio.manametalmod.tree.WorldGenBigTrees;
import project.studio.manametalmod.tree.WorldGenMegaPineTreeM3;
import project.studio.manametalmod.tree.WorldGenPineTree;
import project.studio.manametalmod.tree.WorldGenTreeBase;
import project.studio.manametalmod.world.generate.WorldGenLakesM3;

public class ManorBuildTask extends WorldTickMission {

	public static final int PERSONAL_ISLAND_SIZE = 256;
	public static final int GUILD_ISLAND_SIZE = 512;
	/**
	 * Offset from the island origin (dx, dz) to the manor center, half the personal island width;
	 * guild islands keep the same center because init shifts their origin back.
	 */
	public static final int MANOR_CENTER_OFFSET = 128;

	/**
	 * Radius around the center kept clear of lakes and trees; findDecorationPosition adds the
	 * decoration's own radius, so trees need a distance of at least 20 and lakes at least 25.
	 */
	private static final int CENTER_RESERVE_RADIUS = 12;
	private static final int TREE_HORIZONTAL_RADIUS = CENTER_RESERVE_RADIUS - 4;
	private static final int LAKE_HORIZONTAL_RADIUS = CENTER_RESERVE_RADIUS + 1;
	/**
	 * Random tries findDecorationPosition makes before it gives up and returns null.
	 */
	private static final int DECORATION_POSITION_ATTEMPTS = 32;

	public ManorBuildTask(EntityPlayer player, int ID, ManorIslandsType manorIslandsType) {
		super(player, 0);
		MMM.Logg("[MANOR] register new build task in ID : " + ID);
		this.finished = false;
		this.infiniteTime = true;
		this.ID = ID;
		this.manorIslandsType = manorIslandsType;
		this.playerName = player.func_70005_c_();
		this.ownerKey = this.playerName;
	}

	/**
	 * A null ownerKey falls back to the player name; guildManor is set here, before init, because
	 * getIslandSize and getDecorationRange read it.
	 */
	public ManorBuildTask(EntityPlayer player, int ID, ManorIslandsType manorIslandsType, String ownerKey) {
		this(player, ID, manorIslandsType);
		this.ownerKey = ownerKey != null ? ownerKey : playerName;
		this.guildManor = ManorCore.isGuildOwner(this.ownerKey);
	}

	/**
	 * Island origin in block coordinates, filled by init from getHomePos; the center is origin
	 * plus MANOR_CENTER_OFFSET on both axes.
	 */
	public int dx = 0;
	public int dz = 0;
	/**
	 * Pending block placements; null before init and again after the build finishes, which is what
	 * switches update into the decoration phase.
	 */
	public Queue<ThreeViewBuilder.Place> queue;
	public ForgeChunkManager.Ticket ticket;
	public WorldServer world;
	public int ID;
	public ManorIslandsType manorIslandsType;
	// 草方块
	public BlockData grass = new BlockData(Blocks.field_150349_c, 0);
	public BlockData dirt = new BlockData(Blocks.field_150346_d, 0);
	public BlockData stone = new BlockData(Blocks.field_150348_b, 0);
	public ManorCore.ManorPlantType plant_type = ManorCore.ManorPlantType.Plains;
	public int tree_type = 0;
	public int spawnCount = 0;
	public int spawnCD = 0;
	/**
	 * Ticks update waits before doing any work.
	 */
	public int initCD = 40;
	public int spawnStep = 0;
	/**
	 * Decoration round counters, capped in update at 20 lakes, 40 tree rounds and 50 plant rounds.
	 */
	public int spawnnTree = 0;
	public int spawnnLake = 0;
	public int spawnnGrass = 0;
	public int height = 10;
	// 出生点
	public boolean spawnPoint = false;
	/**
	 * Manor center; Y stays 0 until the core block is placed, then holds the surface height that
	 * finish copies to the player.
	 */
	public Pos pos = new Pos();
	public String playerName = "";
	public String ownerKey = "";
	public boolean guildManor = false;

	/**
	 * Returns false if the manor world is not loaded or the builder throws; it returns true only
	 * once a queue exists, and update relies on world being set here.
	 */
	public boolean init() {
		String islands_name = this.manorIslandsType.toString().toLowerCase();
		// 选择出生地
		HomePos pos = getHomePos(ID);
		MMM.Logg("[MANOR] spawn ID" + ID + " in : " + pos.blockX + " / " + pos.blockZ);
		dx = pos.blockX;
		dz = pos.blockZ;
		this.world = MinecraftServer.func_71276_C().func_71218_a(M3Config.WorldManorID);
		if (this.world == null) {
			return false;
		}
		try {
			int islandSize = getIslandSize();
			// For a guild, expansion is (512 - 256) / 2 = 128, so the island spans dx-128 to
			// dx+384 and its center stays at dx+128, the same as a personal island spanning dx to
			// dx+256.
			int expansion = (islandSize - PERSONAL_ISLAND_SIZE) / 2;
			int originX = dx - expansion;
			int originZ = dz - expansion;
			ThreeViewBuilder.BuildResult BR = ThreeViewBuilder.buildFromThreeViews(
					new ResourceLocation("manametalmod", "blueprint/" + islands_name + "_island_top.png"),
					new ResourceLocation("manametalmod", "blueprint/" + islands_name + "_island_front.png"),
					new ResourceLocation("manametalmod", "blueprint/" + islands_name + "_island_side.png"),
					originX, height, originZ, islandSize, 96, islandSize, 0.25F, 3,

					grass, dirt, stone, plant_type, tree_type);
			queue = BR.data;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		MMM.Logg("[MANOR] request ticket for ID : " + ID);
		return queue != null;
	}

	@Override
	public void update() {
		if (initCD > 0) {
			initCD--;
			return;
		}
		if (spawnCD > 0) {
			spawnCD--;
			return;
		}

		if (queue != null) {
			// Each call hands the queue to processOneChunk with a cap of 8192 and gets back how
			// many blocks were placed and whether the queue is done.
			ThreeViewBuilder.ProcessResult result = ThreeViewBuilder.processOneChunk(world, queue, 8192);
			if (!result.finished) {
				spawnStep++;
				int data = result.placed;
				float spawnStep = this.spawnStep;
				MMM.Logg("[MANOR] spawn manor ID " + this.ID + " blocks : " + data + "(" + this.spawnStep + ")");
				spawnCount += data;
				// Placements add up across calls; when the sum passes 4096 it resets and the task
				// rests 8 ticks, e.g. steps of 2000, 2000 and 2000 trigger the rest after the
				// third.
				if (spawnCount > 4096) {
					spawnCount = 0;
					spawnCD = 8;
				}

			}
			if (result.finished) {
				queue = null;
				spawnCD = 100;
				waitPlayerEnter = true;
				if (this.player != null) {
					ManaMetalModRoot root = MMM.getEntityNBT(this.player);
					if (root != null) {
						// Center is recorded with Y 0 for now; guild builds leave the player's own
						// manorID and manorPos alone but still set the center and boundary.
						pos = new Pos(dx + MANOR_CENTER_OFFSET, 0, dz + MANOR_CENTER_OFFSET);
						if (!guildManor) {
							root.carrer.manorID = this.ID;
							root.carrer.manorPos = new Pos(dx + MANOR_CENTER_OFFSET, 0, dz + MANOR_CENTER_OFFSET);
						}
						root.mana.manorCenterPos = new Pos(dx + MANOR_CENTER_OFFSET, 0, dz + MANOR_CENTER_OFFSET);
						root.mana.manorBoundary = (int) ManorPermission.getManorBoundary(ownerKey);
						root.carrer.send2();
						root.mana.send2();
						MMM.addMessage(this.player, "MMM.info.SpawnSuccessful");
					}
				} else {
					MMM.Logg("[MANOR] players " + this.playerName + " are offline when they are generated");
				}
			}
		} else {
			// 补充结构
			if (player != null && MMM.getDimensionID(player.field_70170_p) == M3Config.WorldManorID) {
				canSpawnExtra = true;
				playerEnterTime++;
			} else {
				canSpawnExtra = false;
				playerEnterTime = 0;
			}
			if (queue == null && canSpawnExtra) {

				// 生成湖泊
				if (playerEnterTime > 150) {
					if (spawnnLake < 20) {
						// The lake counter rises even when no position is found, so failed tries
						// still use up the 20 rounds.
						spawnnLake++;
						Pos lakePos = findDecorationPosition(LAKE_HORIZONTAL_RADIUS);
						if (lakePos != null) {
							(new WorldGenLakesM3(Blocks.field_150355_j)).func_76484_a(world, world.field_73012_v,
									lakePos.X, world.func_72976_f(lakePos.X, lakePos.Z), lakePos.Z);
						}
						if (M3Config.DEBUG) {
							MMM.Logg("[MANOR] spawn manor ID " + this.ID + " lake : " + spawnnLake);
						}
						return;
					}
					// 生成树木
					if (spawnnTree < 40) {
						spawnnTree++;

						// Five tree tries per round; a try with no valid position is skipped
						// without retry.
						for (int s = 0; s < 5; s++) {
							Pos treePos = findDecorationPosition(TREE_HORIZONTAL_RADIUS);
							if (treePos == null) {
								continue;
							}
							int x = treePos.X;
							int z = treePos.Z;
							// tree_type indexes ManorCore.list_tree; the entry's type picks the
							// generator, and Big, Jungle and Pine pick one of two generators at
							// random.
							ManorTreeItem MTI = ManorCore.list_tree.get(tree_type);
							switch (MTI.type) {
							case Acacia:
								(new WorldGenSavannaTree(false)).func_76484_a(world, world.field_73012_v, x,
										world.func_72976_f(x, z), z);
								break;
							case Big:
								if (world.field_73012_v.nextBoolean()) {
									(new WorldGenBigTrees(MTI.block, MTI.leave, MTI.blockMetadata, MTI.leaveMetadata))
											.lockHeightLimit(16, 7)
											.func_76484_a(world, world.field_73012_v, x, world.func_72976_f(x, z), z);
								} else {
									(new WorldGenTreeBase(true, 4, MTI.blockMetadata, MTI.leaveMetadata, false, MTI.block,
											MTI.leave)).func_76484_a(world, world.field_73012_v, x,
													world.func_72976_f(x, z), z);
								}
								break;
							case DarkOak:
								(new WorldGenCanopyTree(false)).func_76484_a(world, world.field_73012_v, x,
										world.func_72976_f(x, z), z);
								break;
							case Jungle:
								if (world.field_73012_v.nextBoolean()) {
									(new WorldGenMegaJungle(false, 10, 20, 3, 3)).func_76484_a(world,
											world.field_73012_v, x, world.func_72976_f(x, z), z);
								} else {
									(new WorldGenTreeBase(true, 4, MTI.blockMetadata, MTI.leaveMetadata, false, MTI.block,
											MTI.leave)).func_76484_a(world, world.field_73012_v, x,
													world.func_72976_f(x, z), z);
								}
								break;
							case Normal:
								(new WorldGenBigTrees(MTI.block, MTI.leave, MTI.blockMetadata, MTI.leaveMetadata))
										.lockHeightLimit(16, 7).func_76484_a(world, world.field_73012_v, x,
												world.func_72976_f(x, z), z);
								break;
							case Pine:
								if (world.field_73012_v.nextBoolean()) {
									(new WorldGenMegaPineTreeM3(MTI.block, MTI.leave, MTI.blockMetadata,
											MTI.leaveMetadata)).func_76484_a(world, world.field_73012_v, x,
													world.func_72976_f(x, z), z);
								} else {
									(new WorldGenPineTree(MTI.block, MTI.leave, MTI.blockMetadata, MTI.leaveMetadata))
											.func_76484_a(world, world.field_73012_v, x, world.func_72976_f(x, z), z);
								}
								break;
							default:
								break;

							}
							if (M3Config.DEBUG) {
								MMM.Logg("[MANOR] spawn manor ID " + this.ID + " tree : " + MTI.type.toString() + " / "
										+ spawnnTree);
							}
						}
						return;
					}
					// 生成草皮
					if (spawnnGrass < 50) {
						// Up to 200 random spots per round; a plant goes only on air directly
						// above a grass block whose metadata matches this.grass, so other surfaces
						// stay bare.
						int range = getDecorationRange();
						for (int s = 0; s < 200; s++) {
							// nextInt(range * 2 + 1) yields 0 to 2*range, so with range 100 the
							// offset runs from +100 down to -100 around the center.
							int tx = dx + MANOR_CENTER_OFFSET + range
									- world.field_73012_v.nextInt(range * 2 + 1);
							int tz = dz + MANOR_CENTER_OFFSET + range
									- world.field_73012_v.nextInt(range * 2 + 1);
							int y = world.func_72976_f(tx, tz);
							if (y > 0 && world.func_147439_a(tx, y, tz) == Blocks.field_150350_a
									&& world.func_147439_a(tx, y - 1, tz) == this.grass.block
									&& world.func_72805_g(tx, y - 1, tz) == this.grass.blockMetadata) {
								BlockData BD = ManorCore.getPlant(plant_type, world.field_73012_v);
								world.func_147465_d(tx, y, tz, BD.block, BD.blockMetadata, 2);
							}
						}
						spawnnGrass++;
						if (M3Config.DEBUG) {
							MMM.Logg("[MANOR] spawn manor ID " + this.ID + " plant : " + spawnnGrass);
						}
						return;
					}
					// The core block goes at the surface height of the center with chests at the
					// four (±2, ±2) diagonals; pos gains the real Y and becomes the player's spawn
					// in the manor world.
					if (!spawnPoint) {
						spawnPoint = true;
						int x = dx + MANOR_CENTER_OFFSET;
						int z = dz + MANOR_CENTER_OFFSET;
						int y = world.func_72976_f(x, z);
						world.func_147465_d(x, y, z, ManorCore.BlockManorCore, 0, 2);
						setManorBox(x + 2, y, z + 2);
						setManorBox(x - 2, y, z - 2);
						setManorBox(x + 2, y, z - 2);
						setManorBox(x - 2, y, z + 2);
						pos = new Pos(x, y, z);
						if (this.player != null) {
							this.player.setSpawnChunk(new ChunkCoordinates(pos.X, pos.Y, pos.Z), true,
									M3Config.WorldManorID);
						}
						return;
					}
					this.finished = true;
				}
			}
		}
	}

	/**
	 * Places the block, fills all 16 slots of a new chest tile with copies of random supply items,
	 * then attaches the tile at that position.
	 */
	public void setManorBox(int x, int y, int z) {
		world.func_147465_d(x, y, z, FurnitureCore.BlockdrawerBoxs, 0, 2);
		TileEntityMetalChest chest = new TileEntityMetalChest();
		for (int s = 0; s < 16; s++) {
			chest.func_70299_a(s, MMM.getRandomItemFromList(ManorCore.supply_list).func_77946_l());
		}
		world.func_147455_a(x, y, z, chest);
	}

	/**
	 * Samples the square of half-width getDecorationRange around the center and rejects points
	 * inside the reserve circle; for trees the minimum distance is 20, so offset (12, 15) gives
	 * 369 < 400 and is rejected while (12, 16) gives 400 and is accepted.
	 */
	private Pos findDecorationPosition(int horizontalRadius) {
		int centerX = dx + MANOR_CENTER_OFFSET;
		int centerZ = dz + MANOR_CENTER_OFFSET;
		int range = getDecorationRange();
		int minimumDistance = CENTER_RESERVE_RADIUS + Math.max(0, horizontalRadius);
		int minimumDistanceSquared = minimumDistance * minimumDistance;
		for (int attempt = 0; attempt < DECORATION_POSITION_ATTEMPTS; attempt++) {
			int x = centerX + range - world.field_73012_v.nextInt(range * 2 + 1);
			int z = centerZ + range - world.field_73012_v.nextInt(range * 2 + 1);
			int offsetX = x - centerX;
			int offsetZ = z - centerZ;
			if (offsetX * offsetX + offsetZ * offsetZ >= minimumDistanceSquared) {
				return new Pos(x, 0, z);
			}
		}
		return null;
	}

	private int getIslandSize() {
		return guildManor ? GUILD_ISLAND_SIZE : PERSONAL_ISLAND_SIZE;
	}

	private int getDecorationRange() {
		return guildManor ? 200 : 100;
	}

	@Override
	public void finish() {
		MMM.Logg("[MANOR] spawn ID " + this.ID + " finished release ticket");
		if (player != null) {
			ManaMetalModRoot root = MMM.getEntityNBT(this.player);
			if (root != null) {
				if (!guildManor) {
					root.carrer.manorID = this.ID;
					root.carrer.enterOtherManor = false;
					root.carrer.manorPos = pos.copy();
				}
				root.mana.manorCenterPos = new Pos(pos.X, 0, pos.Z);
				root.mana.manorBoundary = (int) ManorPermission.getManorBoundary(ownerKey);
				root.carrer.send2();
				root.mana.send2();
			}
		}
	}

	/**
	 * One island slot: its spiral grid cell, that cell scaled by the region spacing, and the
	 * resulting block origin.
	 */
	public static class HomePos {
		public final int gridX;
		public final int gridZ;
		public final int regionX;
		public final int regionZ;
		public final int blockX;
		public final int blockZ;

		public HomePos(int gridX, int gridZ, int regionX, int regionZ, int blockX, int blockZ) {
			this.gridX = gridX;
			this.gridZ = gridZ;
			this.regionX = regionX;
			this.regionZ = regionZ;
			this.blockX = blockX;
			this.blockZ = blockZ;
		}
	}

	/**
	 * Example: id 1 maps to grid (1, 0), region (20, 0) and block (10240, 0), so neighbouring grid
	 * cells sit 20 * 512 = 10240 blocks apart.
	 */
	public static HomePos getHomePos(long id) {
		int regionSpacing = 20;
		int regionSize = 512;
		int[] grid = idToSpiralGrid(id);
		int regionX = grid[0] * regionSpacing;
		int regionZ = grid[1] * regionSpacing;

		int blockX = regionX * regionSize;
		int blockZ = regionZ * regionSize;
		return new HomePos(grid[0], grid[1], regionX, regionZ, blockX, blockZ);
	}

	// Maps an id onto a square spiral of grid cells around the origin.
	public static int[] idToSpiralGrid(long id) {
		if (id == 0) {
			return new int[] { 0, 0 };
		}

		// Ring k holds ids up to (2k+1)^2 - 1; e.g. id 9 gives ceil((sqrt(10) - 1) / 2) =
		// ceil(1.08) = 2, so it lies on ring 2, whose last id is 24.
		long layer = (long) Math.ceil((Math.sqrt(id + 1) - 1) / 2);

		long side = 2 * layer;
		long max = (2 * layer + 1) * (2 * layer + 1) - 1;

		// d counts backward from the ring's last id, and the four branches walk the four sides,
		// each side long.
		long d = max - id;

		long x;
		long z;

		// Example: id 1 is on ring 1 with max 8 and d 7; 7 is not below 6, so the last branch
		// gives x = 1, z = 1 - (7 - 6) = 0.
		if (d < side) {
			x = layer - d;
			z = -layer;
		} else if (d < 2 * side) {
			x = -layer;
			z = -layer + (d - side);
		} else if (d < 3 * side) {
			x = -layer + (d - 2 * side);
			z = layer;
		} else {
			x = layer;
			z = layer - (d - 3 * side);
		}

		return new int[] { (int) x, (int) z };
	}

	/**
	 * Recomputed on each decoration-phase call: true only while the player is online in the manor
	 * dimension.
	 */
	public boolean canSpawnExtra = false;
	/**
	 * Ticks the player has spent in the manor dimension since last entering; decorating starts
	 * after 150.
	 */
	public int playerEnterTime = 0;
	public boolean waitPlayerEnter = false;
}
