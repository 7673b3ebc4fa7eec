/*
 * Keeps the server's manor registry in static maps and answers each manor action a client sends.
 * onMessage dispatches by action number: personal actions run at once, while guild actions go
 * through GuildManorService.requestContext and continue in onGuildMessage on a later server tick,
 * once the player's guild and rank are known. build takes the next ID and queues a ManorBuildTask;
 * arrival, teleport and the ManorPermission access setters place players and grant them a mask.
 * All registry state round-trips through writeToNBT and readFromNBT, and build, publish, savePhoto
 * and the unpublish actions call markDirty so the world data gets saved.
 */
package project.studio.manametalmod.manor;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.nbt.NBTTagString;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ChunkCoordinates;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.DimensionManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.world.BlockEvent;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.eventhandler.Event;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.PlayerEvent;
import cpw.mods.fml.common.registry.GameRegistry;

import project.studio.manametalmod.MMM;
import project.studio.manametalmod.config.M3Config;
import project.studio.manametalmod.core.BlockData;
import project.studio.manametalmod.core.Pos;
import project.studio.manametalmod.core.TeleporterM3;
import project.studio.manametalmod.entity.nbt.ManaMetalModRoot;
import project.studio.manametalmod.event.EventTickServer;
import project.studio.manametalmod.network.MessageManorClient;
import project.studio.manametalmod.network.PacketHandlerMana;

/**
 * The registry of manors: owner key (player name or guild key) to manor ID, guild manors, the
 * public list with its permission masks and photos, and the choices the build screen offers. It
 * answers every MessageManor action on the server and is saved with the overworld's data.
 */
public class ManorCore {
	/**
	 * Created and registered in init; null before it runs.
	 */
	public static Block BlockManorCore;
	public static Block BlockManorVisitorSpawn;

	/**
	 * Owner key to manor ID: a player name for a personal manor, getGuildOwnerKey's form for a
	 * guild one. One entry per owner, which is why a second build by the same owner is refused.
	 */
	public static final Map<String, Integer> map = new HashMap<String, Integer>();
	/** The next manor ID to hand out. */
	public static int ID = 0;
	/**
	 * Keyed by guild ID; onGuildMessage overwrites the name and permission digits with the
	 * directory's answer on each guild action.
	 */
	public static final Map<Integer, GuildManorData> guildManors = new HashMap<Integer, GuildManorData>();
	/** In the order they were published, which is the order of the public list. */
	public static final Map<String, PublicManorEntry> publicManors = new LinkedHashMap<String, PublicManorEntry>();
	/**
	 * Keyed by owner and kept apart from publicManors, so a photo can be saved before publishing
	 * and survives unpublishing.
	 */
	public static final Map<String, ManorPhotoData> photos = new HashMap<String, ManorPhotoData>();
	/** Owners whose island build was still queued when the world was last saved. */
	private static final Set<String> buildInterruptions = new HashSet<String>();

	/**
	 * The ground, plant and tree choices the build screen offers, filled in init. pick falls back
	 * to index 0 of each list, so the first entry is the default.
	 */
	public static final List<BlockData> list_grass = new ArrayList<BlockData>();
	public static final List<BlockData> list_dirt = new ArrayList<BlockData>();
	public static final List<BlockData> list_stone = new ArrayList<BlockData>();
	public static final List<ManorTreeItem> list_tree = new ArrayList<ManorTreeItem>();
	public static final List<ItemStack> supply_list = new ArrayList<ItemStack>();

	/**
	 * Prefix of guild owner keys: getGuildOwnerKey(12) gives "[guild]12", and getGuildID reads 12
	 * back from it.
	 */
	private static final String GUILD_KEY = "[guild]";
	/**
	 * Members per page in sendGuildInfo.
	 */
	private static final int GUILD_INFO_PAGE_SIZE = 8;

	public enum ManorPlantType {
		Plains, Flowers
	}

	public static class GuildManorData {
		public String name;
		/** One base-5 digit per ManorPermissionType: the guild rank that type needs. */
		public int manorPermission;

		public GuildManorData(String name, int manorPermission) {
			this.name = name;
			this.manorPermission = manorPermission;
		}
	}

	/**
	 * manorID is the owner's ID when published; visit refuses the entry once map holds a different
	 * ID for that owner.
	 */
	public static class PublicManorEntry {
		public final String owner;
		public final String name;
		public final int permissions;
		public final int manorID;

		public PublicManorEntry(String owner, String name, int permissions, int manorID) {
			this.owner = owner;
			this.name = name;
			this.permissions = permissions;
			this.manorID = manorID;
		}
	}

	public static class ManorPhotoData {
		/** 80 x 80 ARGB pixels. */
		public final int[] image;
		public final String name;

		public ManorPhotoData(int[] image, String name) {
			this.image = image;
			this.name = name;
		}
	}

	/**
	 * Two instances are registered: the FML bus delivers the login and logout events, the Forge
	 * bus the block, interact and attack events.
	 */
	public static void init() {
		BlockManorCore = new BlockManorCore("BlockManorCore");
		BlockManorVisitorSpawn = new BlockManorVisitorSpawn();
		GameRegistry.registerBlock(BlockManorCore, "BlockManorCore");
		GameRegistry.registerBlock(BlockManorVisitorSpawn, "BlockManorVisitorSpawn");
		GameRegistry.registerTileEntity(TileEntityManorCore.class, "TileEntityManorCore");
		DimensionManager.registerDimension(M3Config.WorldManorID, 0);
		FMLCommonHandler.instance().bus().register(new ManorCore());
		MinecraftForge.EVENT_BUS.register(new ManorCore());

		// Each layer offers three choices; the client sends the chosen block's ID and metadata,
		// which pick matches against these entries.
		list_grass.add(new BlockData(Blocks.field_150349_c, 0));
		list_grass.add(new BlockData(Blocks.field_150391_bh, 0));
		list_grass.add(new BlockData(Blocks.field_150346_d, 2));
		list_dirt.add(new BlockData(Blocks.field_150346_d, 0));
		list_dirt.add(new BlockData(Blocks.field_150354_m, 0));
		list_dirt.add(new BlockData(Blocks.field_150351_n, 0));
		list_stone.add(new BlockData(Blocks.field_150348_b, 0));
		list_stone.add(new BlockData(Blocks.field_150347_e, 0));
		list_stone.add(new BlockData(Blocks.field_150322_A, 0));
		// The client's tree_type is an index into this list, clamped in build, so the order of
		// these entries is part of what the build screen sends.
		list_tree.add(new ManorTreeItem(ManorTreeItem.TreeType.Normal, Blocks.field_150364_r, 0, Blocks.field_150362_t, 0));
		list_tree.add(new ManorTreeItem(ManorTreeItem.TreeType.Big, Blocks.field_150364_r, 2, Blocks.field_150362_t, 2));
		list_tree.add(new ManorTreeItem(ManorTreeItem.TreeType.Pine, Blocks.field_150364_r, 1, Blocks.field_150362_t, 1));
		list_tree.add(new ManorTreeItem(ManorTreeItem.TreeType.Jungle, Blocks.field_150364_r, 3, Blocks.field_150362_t, 3));
		list_tree.add(new ManorTreeItem(ManorTreeItem.TreeType.Acacia, Blocks.field_150363_s, 0, Blocks.field_150361_u, 0));
		list_tree.add(new ManorTreeItem(ManorTreeItem.TreeType.DarkOak, Blocks.field_150363_s, 1, Blocks.field_150361_u, 1));
		supply_list.add(new ItemStack(Items.field_151034_e, 8));
		supply_list.add(new ItemStack(Items.field_151025_P, 8));
		supply_list.add(new ItemStack(Items.field_151014_N, 16));
		supply_list.add(new ItemStack(Blocks.field_150345_g, 4));
		supply_list.add(new ItemStack(Blocks.field_150478_aa, 16));
	}

	@SubscribeEvent
	public void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
		ManorPermission.onPlayerLoggedIn(event.player);
	}

	@SubscribeEvent
	public void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
		ManorPermission.onPlayerLoggedOut(event.player);
	}

	@SubscribeEvent
	public void onBlockPlace(BlockEvent.PlaceEvent event) {
		protect(event, event.player, ManorPermissionType.PLACE_BLOCK);
	}

	@SubscribeEvent
	public void onBlockBreak(BlockEvent.BreakEvent event) {
		protect(event, event.getPlayer(), ManorPermissionType.BREAK_BLOCK);
	}

	/** Without USE the block is not activated, but the held item still works; the core (the way out) always opens. */
	@SubscribeEvent
	public void onPlayerInteract(PlayerInteractEvent event) {
		// Only right clicks on a block are checked; left clicks and clicks into the air pass, and
		// breaking is handled by onBlockBreak.
		if (event.action == PlayerInteractEvent.Action.RIGHT_CLICK_BLOCK && event.world.func_147439_a(event.x, event.y, event.z) != BlockManorCore
				&& !ManorPermission.playerHasManorPermission(event.entityPlayer, ManorPermissionType.USE_BLOCK)) {
			event.useBlock = Event.Result.DENY;
			event.useItem = Event.Result.ALLOW;
		}
	}

	@SubscribeEvent
	public void onAttackEntity(AttackEntityEvent event) {
		protect(event, event.entityPlayer, ManorPermissionType.ATTACK_ENTITY);
	}

	/** Inside a manor, cancels what the player's permission there does not allow. */
	private static void protect(Event event, EntityPlayer player, ManorPermissionType type) {
		// Cancelling stops the placement, break or attack for this player only.
		if (!ManorPermission.playerHasManorPermission(player, type)) {
			event.setCanceled(true);
		}
	}

	public static String getGuildOwnerKey(int guildID) {
		return GUILD_KEY + guildID;
	}

	/** The guild ID of a guild owner key, or 0 for a player name. */
	public static int getGuildID(String owner) {
		// "[guild]abc" fails to parse and gives 0; "[guild]-3" parses to -3, which isGuildOwner
		// rejects because it needs an ID above 0.
		if (owner == null || !owner.startsWith(GUILD_KEY)) {
			return 0;
		}
		try {
			return Integer.parseInt(owner.substring(GUILD_KEY.length()));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public static boolean isGuildOwner(String owner) {
		return getGuildID(owner) > 0;
	}

	public static GuildManorData getGuildManor(int guildID) {
		return guildManors.get(guildID);
	}

	public static PublicManorEntry getPublicManor(String owner) {
		return publicManors.get(owner);
	}

	public static ManorPhotoData getManorPhoto(String owner) {
		return photos.get(owner);
	}

	public static void publishManor(String owner, String name, int manorID, int[] image, int permissions) {
		// The mask is normalized before storing. Putting an existing key into a LinkedHashMap
		// keeps its first position, so republishing does not move a manor in the public list.
		publicManors.put(owner, new PublicManorEntry(owner, name, ManorPermission.normalizeMask(permissions), manorID));
		photos.put(owner, new ManorPhotoData(image, name));
	}

	public static void removePublicManor(String owner) {
		// Only the list entry goes; the photo stays, so a later publish can reuse it.
		publicManors.remove(owner);
	}

	/** True once for an owner whose build was interrupted by a server stop. */
	public static boolean consumeBuildInterruption(String owner) {
		// Set.remove is true only while the owner is still in the set, so a second call for the
		// same owner gives false.
		return buildInterruptions.remove(owner);
	}

	/** Forgets the owner's manor with its public entry, photo, guild data and visitor spawn. */
	public static void removeManorRegistration(String owner) {
		// The manor ID is not handed back, so IDs are not reused. markDirty is not called here.
		map.remove(owner);
		publicManors.remove(owner);
		photos.remove(owner);
		guildManors.remove(getGuildID(owner));
		ManorVisitorSpawnManager.removeSpawn(owner);
	}

	public static BlockData getPlant(ManorPlantType type, Random rand) {
		// Flowers gives one block with a random metadata from 0 to 8; Plains gives, one time in
		// four, one block at metadata 0, else another at metadata 1.
		if (type == ManorPlantType.Flowers) {
			return new BlockData(Blocks.field_150328_O, rand.nextInt(9));
		}
		return rand.nextInt(4) == 0 ? new BlockData(Blocks.field_150327_N, 0) : new BlockData(Blocks.field_150329_H, 1);
	}

	/** Writes the next ID on the first line, then one "owner=ID" line per manor. */
	public static void saveToFile(File file) {
		file.getParentFile().mkdirs();
		try {
			PrintWriter out = new PrintWriter(new OutputStreamWriter(new FileOutputStream(file), "UTF-8"));
			try {
				out.println(ID);
				// Lines follow HashMap order, not ID order; loadFromFileLegacy does not depend on
				// their order.
				for (Map.Entry<String, Integer> entry : map.entrySet()) {
					out.println(entry.getKey() + "=" + entry.getValue());
				}
			} finally {
				out.close();
			}
		} catch (IOException e) {
			MMM.Logg("[MANOR] cannot save " + file + " : " + e);
		}
	}

	/**
	 * Replaces the owner map with the one in a file written by saveToFile. The next ID never falls
	 * below an ID in use.
	 */
	public static void loadFromFileLegacy(File file, EntityPlayerMP player) {
		if (!file.isFile()) {
			MMM.addMessageBase(player, "File not found : " + file);
			return;
		}
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
			try {
				// The first line must hold an integer; an empty file makes readLine return null,
				// and the resulting exception is reported as "Read failed".
				int next = Integer.parseInt(in.readLine().trim());
				Map<String, Integer> read = new HashMap<String, Integer>();
				for (String line; (line = in.readLine()) != null;) {
					// The last '=' splits the line, so "a=b=7" gives owner "a=b" and ID 7. Lines
					// with no '=' or one only at the start are skipped.
					int split = line.lastIndexOf('=');
					if (split > 0) {
						int id = Integer.parseInt(line.substring(split + 1).trim());
						read.put(line.substring(0, split), id);
						// The next ID is raised past every ID read: a saved 5 with a line "x=9"
						// leaves ID at 10.
						next = Math.max(next, id + 1);
					}
				}
				// The live map and ID are replaced only after the whole file parsed; any exception
				// before this point leaves them unchanged.
				map.clear();
				map.putAll(read);
				ID = next;
			} finally {
				in.close();
			}
			MMM.addMessageBase(player, "Read success : " + map.size());
		} catch (Exception e) {
			MMM.addMessageBase(player, "Read failed : " + e);
		}
	}

	public static void writeToNBT(NBTTagCompound tag) {
		tag.func_74768_a("ID", ID);
		NBTTagList owners = new NBTTagList();
		for (Map.Entry<String, Integer> entry : map.entrySet()) {
			NBTTagCompound t = new NBTTagCompound();
			t.func_74778_a("owner", entry.getKey());
			t.func_74768_a("manorID", entry.getValue());
			owners.func_74742_a(t);
		}
		tag.func_74782_a("map", owners);
		NBTTagList guilds = new NBTTagList();
		for (Map.Entry<Integer, GuildManorData> entry : guildManors.entrySet()) {
			NBTTagCompound t = new NBTTagCompound();
			t.func_74768_a("guildID", entry.getKey());
			t.func_74778_a("name", entry.getValue().name);
			t.func_74768_a("manorPermission", entry.getValue().manorPermission);
			guilds.func_74742_a(t);
		}
		tag.func_74782_a("guilds", guilds);
		NBTTagList entries = new NBTTagList();
		// Entries are written in publish order, and readFromNBT reinserts them in list order, so
		// the public list keeps its order across saves.
		for (PublicManorEntry entry : publicManors.values()) {
			NBTTagCompound t = new NBTTagCompound();
			t.func_74778_a("owner", entry.owner);
			t.func_74778_a("name", entry.name);
			t.func_74768_a("manorID", entry.manorID);
			ManorPermission.writeToNBT(t, entry.permissions);
			entries.func_74742_a(t);
		}
		tag.func_74782_a("public", entries);
		NBTTagList photoList = new NBTTagList();
		for (Map.Entry<String, ManorPhotoData> entry : photos.entrySet()) {
			NBTTagCompound t = new NBTTagCompound();
			t.func_74778_a("owner", entry.getKey());
			t.func_74778_a("name", entry.getValue().name);
			t.func_74783_a("image", entry.getValue().image);
			photoList.func_74742_a(t);
		}
		tag.func_74782_a("photos", photoList);
		// A build still queued now is cut off if the server stops before it finishes.
		Set<String> interrupted = new HashSet<String>(buildInterruptions);
		// Owners read back at load and not yet consumed are kept alongside owners of tasks queued
		// now.
		for (ManorBuildTask task : EventTickServer.manorTickMission) {
			interrupted.add(task.ownerKey);
		}
		NBTTagList interruptedList = new NBTTagList();
		for (String owner : interrupted) {
			interruptedList.func_74742_a(new NBTTagString(owner));
		}
		tag.func_74782_a("interrupted", interruptedList);
		ManorVisitorSpawnManager.writeToWorldNBT(tag);
	}

	public static void readFromNBT(NBTTagCompound tag) {
		// Everything is cleared first, so a list missing from the tag leaves that registry empty
		// instead of keeping stale data.
		map.clear();
		guildManors.clear();
		publicManors.clear();
		photos.clear();
		buildInterruptions.clear();
		// A tag without ID gives 0, so an empty compound resets the counter.
		ID = tag.func_74762_e("ID");
		// Lists are fetched by NBT tag type, compounds for records and strings for interrupted
		// owners; an absent key gives an empty list.
		NBTTagList owners = tag.func_150295_c("map", 10);
		for (int i = 0; i < owners.func_74745_c(); i++) {
			NBTTagCompound t = owners.func_150305_b(i);
			map.put(t.func_74779_i("owner"), t.func_74762_e("manorID"));
		}
		NBTTagList guilds = tag.func_150295_c("guilds", 10);
		for (int i = 0; i < guilds.func_74745_c(); i++) {
			NBTTagCompound t = guilds.func_150305_b(i);
			guildManors.put(t.func_74762_e("guildID"), new GuildManorData(t.func_74779_i("name"), t.func_74762_e("manorPermission")));
		}
		NBTTagList entries = tag.func_150295_c("public", 10);
		for (int i = 0; i < entries.func_74745_c(); i++) {
			NBTTagCompound t = entries.func_150305_b(i);
			String owner = t.func_74779_i("owner");
			// The mask falls back to 0 when the entry carries none.
			publicManors.put(owner, new PublicManorEntry(owner, t.func_74779_i("name"), ManorPermission.readFromNBT(t, 0),
					t.func_74762_e("manorID")));
		}
		NBTTagList photoList = tag.func_150295_c("photos", 10);
		for (int i = 0; i < photoList.func_74745_c(); i++) {
			NBTTagCompound t = photoList.func_150305_b(i);
			photos.put(t.func_74779_i("owner"), new ManorPhotoData(t.func_74759_k("image"), t.func_74779_i("name")));
		}
		NBTTagList interruptedList = tag.func_150295_c("interrupted", 8);
		for (int i = 0; i < interruptedList.func_74745_c(); i++) {
			buildInterruptions.add(interruptedList.func_150307_f(i));
		}
		ManorVisitorSpawnManager.readFromWorldNBT(tag);
	}

	/**
	 * A new server starts from an empty registry and no Earth Jewel bonuses, then loads those saved
	 * with the overworld's data, if any.
	 */
	public static void serverStarting(MinecraftServer server) {
		// An empty compound runs the clearing path of readFromNBT, so nothing from a previous
		// server in the same process leaks into this one.
		readFromNBT(new NBTTagCompound());
		project.studio.manametalmod.rpg.EarthJewel.readFromNBT(new NBTTagCompound());
		// Build tasks queued under a previous server are dropped so they never run in the new one.
		EventTickServer.manorTickMission.clear();
		MMM.getWorldData(server.func_71218_a(0));
	}

	public static void markDirty() {
		// With the overworld not loaded nothing is marked.
		WorldServer world = DimensionManager.getWorld(0);
		if (world != null) {
			MMM.getWorldData(world).func_76185_a();
		}
	}

	// ---------------------------------------------------------------- the server side of MessageManor

	public static void onMessage(final EntityPlayerMP player, final MessageManor message) {
		// The player's name is the owner key of a personal manor.
		final String name = player.func_70005_c_();
		// Null when the player has no personal manor.
		Integer own = map.get(name);
		switch (message.action) {
		// Action 0 builds; a guild build goes through the directory, a personal one needs no
		// existing manor.
		case 0:
			if (message.obj.guildManor) {
				requestGuild(player, message);
			} else if (own == null) {
				build(player, name, message.obj, null);
			} else {
				MMM.addMessage(player, "MMM.info.Manor.exists");
			}
			break;
		// Action 1 takes the owner home and grants the full mask as owner.
		case 1:
			if (own != null) {
				ManaMetalModRoot root = MMM.getEntityNBT(player);
				Pos pos = root.carrer.manorPos;
				// The core's place, set when the island was finished or the core clicked.
				if (pos == null || pos.Y <= 0 || !ManorPermission.isPositionInsideManor(pos.X, pos.Z, own)) {
					// Falls back when the stored core position is missing, not above ground, or
					// outside this manor's area, as after rebuilding.
					pos = arrival(name, own);
				}
				teleport(player, pos);
				ManorPermission.setActiveAccess(player, name, own, ManorPermission.ALL, ManorPermission.SOURCE_OWNER);
			}
			break;
		case 2:
			leave(player);
			break;
		case 4:
			invite(player, name, own, message.str2);
			break;
		// Actions 5 and 9 save a photo or publish, then resend the personal settings so the screen
		// shows the result.
		case 5:
			if (own != null) {
				savePhoto(name, message.tag);
				sendSettings(player, name, 2);
			}
			break;
		// No ownership check is needed: removing an owner that is not listed does nothing.
		case 6:
			removePublicManor(name);
			markDirty();
			break;
		case 7:
			sendPublicList(player, message.page);
			break;
		case 8:
			visit(player, message.str2);
			break;
		case 9:
			if (own != null) {
				publish(player, name, own, message.tag);
				sendSettings(player, name, 2);
			}
			break;
		case 10:
			sendSettings(player, name, 2);
			break;
		// Actions 11 to 17 all need the player's guild and rank first.
		case 11:
		case 12:
		case 13:
		case 14:
		case 15:
		case 16:
		case 17:
			requestGuild(player, message);
			break;
		default:
			break;
		}
	}

	/** Guild actions first ask the guild directory who the player is. */
	private static void requestGuild(final EntityPlayerMP player, final MessageManor message) {
		final String name = player.func_70005_c_();
		// forceRefresh is false, so a cached answer younger than the cache time calls complete at
		// once; otherwise it comes on a later tick.
		GuildManorService.requestContext(name, false, new GuildManorService.ContextCallback() {
			@Override
			public void complete(GuildManorService.GuildContext context, String error) {
				// The answer is dropped when the player logged out or logged in again meanwhile,
				// since the name then maps to another player object or to none.
				if (MinecraftServer.func_71276_C().func_71203_ab().func_152612_a(name) != player) {
					return;
				}
				if (context == null) {
					GuildManorService.sendApiError(player, error);
				} else if (context.guild == null || context.player == null) {
					MMM.addMessage(player, "MMM.info.Manor.noGuild");
				} else {
					onGuildMessage(player, message, context);
				}
			}
		});
	}

	private static void onGuildMessage(EntityPlayerMP player, MessageManor message, GuildManorService.GuildContext context) {
		int guildID = context.guild.id;
		String owner = getGuildOwnerKey(guildID);
		Integer manorID = map.get(owner);
		GuildManorData data = guildManors.get(guildID);
		// Stored guild data is refreshed from the directory without markDirty, so it reaches disk
		// with the next save.
		if (data != null) {
			data.name = context.guild.name;
			data.manorPermission = context.guild.manorPermission;
		}
		// Actions 0 and 11 carry the guild ID in the build object, the others in the message.
		// Action 12 skips the check because it only reports the player's own guild.
		int asked = message.action == 0 || message.action == 11 ? message.obj.guildID : message.guildID;
		if (message.action != 12 && asked != guildID) {
			MMM.addMessage(player, "MMM.info.Manor.notYourGuild");
			return;
		}
		// Leader means directory rank 4.
		boolean leader = context.isLeader();
		switch (message.action) {
		case 0:
			if (!leader) {
				MMM.addMessage(player, "MMM.info.Manor.guildLeaderOnly");
			} else if (manorID != null) {
				MMM.addMessage(player, "MMM.info.Manor.exists");
			} else {
				build(player, owner, message.obj, context);
			}
			break;
		case 11:
			// Without a guild manor the request is silently ignored.
			if (manorID != null) {
				teleport(player, arrival(owner, manorID));
				ManorPermission.setGuildAccess(player, context);
			}
			break;
		case 12:
			PacketHandlerMana.INSTANCE.sendTo(new MessageManorClient(6, guildTag(player, context)), player);
			break;
		case 17:
			sendGuildInfo(player, context, message.page);
			break;
		// Handles 13, 14, 15 and 16 for leaders: 13 saves a photo, 14 unpublishes, 15 publishes,
		// and 16 falls through to only resending the guild settings.
		default:
			if (!leader) {
				MMM.addMessage(player, "MMM.info.Manor.guildLeaderOnly");
			} else if (manorID != null) {
				if (message.action == 13) {
					savePhoto(owner, message.tag);
				} else if (message.action == 14) {
					removePublicManor(owner);
					markDirty();
				} else if (message.action == 15) {
					publish(player, owner, manorID, message.tag);
				}
				sendSettings(player, owner, 3);
			}
			break;
		}
	}

	/** What the guild select screen shows, as the manor core sends it. */
	private static NBTTagCompound guildTag(EntityPlayerMP player, GuildManorService.GuildContext context) {
		NBTTagCompound tag = new NBTTagCompound();
		tag.func_74757_a("personalExists", map.containsKey(player.func_70005_c_()));
		tag.func_74757_a("inManor", MMM.getDimensionID(player.field_70170_p) == M3Config.WorldManorID);
		tag.func_74768_a("guildID", context.guild.id);
		tag.func_74778_a("guildName", context.guild.name);
		tag.func_74768_a("guildPerm", context.player.perm);
		tag.func_74757_a("guildExists", map.containsKey(getGuildOwnerKey(context.guild.id)));
		return tag;
	}

	/** A page of the guild's members; it also carries the select screen's keys for its Back button. */
	private static void sendGuildInfo(EntityPlayerMP player, GuildManorService.GuildContext context, int page) {
		NBTTagCompound tag = guildTag(player, context);
		List<GuildManorService.Member> members = context.guild.members;
		int count = members != null ? members.size() : 0;
		// Pages are rounded up with at least one: 17 members give (17 + 7) / 8 = 3 pages, none
		// give 1. A requested page 5 is clamped to 2.
		int pageCount = Math.max(1, (count + GUILD_INFO_PAGE_SIZE - 1) / GUILD_INFO_PAGE_SIZE);
		page = Math.max(0, Math.min(page, pageCount - 1));
		tag.func_74768_a("page", page);
		tag.func_74768_a("pageCount", pageCount);
		tag.func_74778_a("announcement", context.guild.announcement);
		tag.func_74757_a("memberListAvailable", members != null);
		tag.func_74768_a("memberCount", count);
		NBTTagList list = new NBTTagList();
		// The loop stops at count as well, so the last page may be short; with no member list it
		// sends none.
		for (int i = page * GUILD_INFO_PAGE_SIZE; i < count && i < (page + 1) * GUILD_INFO_PAGE_SIZE; i++) {
			NBTTagCompound t = new NBTTagCompound();
			t.func_74778_a("player", members.get(i).name);
			t.func_74768_a("perm", members.get(i).perm);
			list.func_74742_a(t);
		}
		tag.func_74782_a("members", list);
		PacketHandlerMana.INSTANCE.sendTo(new MessageManorClient(7, tag), player);
	}

	/** Registers a new manor ID for the owner and queues its island build in the manor dimension. */
	private static void build(EntityPlayerMP player, String owner, MessageManorObject obj,
			GuildManorService.GuildContext context) {
		// The counter is read now but raised only after init succeeds, so a failed build does not
		// use up an ID.
		int id = ID;
		ManorIslandsType[] types = ManorIslandsType.values();
		// Indices from the client are clamped into each enum or list, so an out-of-range value
		// picks the nearest end.
		ManorBuildTask task = new ManorBuildTask(player, id, types[Math.max(0, Math.min(obj.islands, types.length - 1))], owner);
		task.grass = pick(list_grass, obj.block_grass, obj.block_grass_meta);
		task.dirt = pick(list_dirt, obj.block_dirt, obj.block_dirt_meta);
		task.stone = pick(list_stone, obj.block_stone, obj.block_stone_meta);
		ManorPlantType[] plants = ManorPlantType.values();
		task.plant_type = plants[Math.max(0, Math.min(obj.plant_type, plants.length - 1))];
		task.tree_type = Math.max(0, Math.min(obj.tree_type, list_tree.size() - 1));
		// Height is held to 10..100: 5 becomes 10, 250 becomes 100.
		task.height = Math.max(10, Math.min(obj.height, 100));
		if (!task.init()) {
			MMM.addMessage(player, "MMM.info.Manor.buildFailed");
			return;
		}
		ID++;
		map.put(owner, id);
		if (context != null) {
			// Guild data is recorded only for guild builds, with the directory's current name and
			// permission digits.
			guildManors.put(context.guild.id, new GuildManorData(context.guild.name, context.guild.manorPermission));
		}
		EventTickServer.manorTickMission.add(task);
		markDirty();
		MMM.addMessage(player, "MMM.info.Manor.building");
	}

	/** The list entry with this block ID and metadata, else the list's first entry. */
	private static BlockData pick(List<BlockData> list, int blockID, int meta) {
		for (BlockData data : list) {
			// Matches by numeric block ID and metadata, since that is what the client sends.
			if (Block.func_149682_b(data.block) == blockID && data.blockMetadata == meta) {
				return data;
			}
		}
		return list.get(0);
	}

	/** Where a player arrives at a manor: its visitor spawn, else the surface at its centre. */
	private static Pos arrival(String owner, int manorID) {
		WorldServer world = MinecraftServer.func_71276_C().func_71218_a(M3Config.WorldManorID);
		Pos spawn = ManorVisitorSpawnManager.getSafeSpawn(world, owner, manorID);
		if (spawn != null) {
			return spawn;
		}
		ManorBuildTask.HomePos home = ManorBuildTask.getHomePos(manorID);
		// The home position is the manor's corner; the centre offset moves both axes to its
		// middle.
		int x = home.blockX + ManorBuildTask.MANOR_CENTER_OFFSET;
		int z = home.blockZ + ManorBuildTask.MANOR_CENTER_OFFSET;
		return new Pos(x, world.func_72976_f(x, z), z);
	}

	private static void teleport(EntityPlayerMP player, Pos pos) {
		// The position is set first; the dimension transfer only happens when the player is not
		// already in the manor world.
		MMM.teleport(player, pos);
		if (MMM.getDimensionID(player.field_70170_p) != M3Config.WorldManorID) {
			player.field_71133_b.func_71203_ab().transferPlayerToDimension(player, M3Config.WorldManorID,
					new TeleporterM3(player.field_71133_b.func_71218_a(M3Config.WorldManorID)));
		}
	}

	/** Back to the overworld's spawn. */
	private static void leave(EntityPlayerMP player) {
		// Does nothing outside the manor world.
		if (MMM.getDimensionID(player.field_70170_p) != M3Config.WorldManorID) {
			return;
		}
		WorldServer overworld = player.field_71133_b.func_71218_a(0);
		ChunkCoordinates spawn = overworld.func_72861_E();
		// Manor access is dropped before the player leaves, so the mask does not carry into the
		// overworld.
		ManorPermission.clearActiveAccess(player);
		MMM.teleport(player, new Pos(spawn.field_71574_a, spawn.field_71572_b, spawn.field_71573_c));
		player.field_71133_b.func_71203_ab().transferPlayerToDimension(player, 0, new TeleporterM3(overworld));
	}

	/** Brings an online player into the inviter's manor with every permission. */
	private static void invite(EntityPlayerMP player, String owner, Integer manorID, String target) {
		EntityPlayerMP guest = MinecraftServer.func_71276_C().func_71203_ab().func_152612_a(target);
		// Fails when the inviter has no manor, the target is offline, or the target is the
		// inviter.
		if (manorID == null || guest == null || guest == player) {
			MMM.addMessage(player, "MMM.info.Manor.inviteFailed", target);
			return;
		}
		teleport(guest, arrival(owner, manorID));
		ManorPermission.setActiveAccess(guest, owner, manorID, ManorPermission.ALL, ManorPermission.SOURCE_INVITE);
		MMM.addMessage(guest, "MMM.info.Manor.invited", owner);
	}

	/** Visits a public manor at its visitor spawn, with the owner's public mask. */
	private static void visit(EntityPlayerMP player, String owner) {
		PublicManorEntry entry = getPublicManor(owner);
		Integer manorID = owner != null ? map.get(owner) : null;
		// Refused when the owner is unlisted, has no manor now, or has a manor whose ID differs
		// from the published one.
		if (entry == null || manorID == null || manorID.intValue() != entry.manorID) {
			MMM.addMessage(player, "MMM.info.Manor.notPublic");
			return;
		}
		Pos spawn = ManorVisitorSpawnManager.getSafeSpawn(MinecraftServer.func_71276_C().func_71218_a(M3Config.WorldManorID), owner, entry.manorID);
		if (spawn == null) {
			MMM.addMessage(player, "MMM.info.Manor.VisitorSpawnInvalid");
			return;
		}
		teleport(player, spawn);
		// The owner visiting their own listing still gets the full mask.
		if (owner.equals(player.func_70005_c_())) {
			ManorPermission.setActiveAccess(player, owner, entry.manorID, ManorPermission.ALL, ManorPermission.SOURCE_OWNER);
		} else {
			ManorPermission.setActiveAccess(player, owner, entry.manorID, entry.permissions, ManorPermission.SOURCE_PUBLIC);
		}
	}

	private static void savePhoto(String owner, NBTTagCompound tag) {
		int[] image = tag != null ? tag.func_74759_k("image") : null;
		// Only an image of exactly 80 x 80 = 6400 pixels is stored; any other size is ignored
		// without a message.
		if (image != null && image.length == 80 * 80) {
			photos.put(owner, new ManorPhotoData(image, tag.func_74779_i("name")));
			markDirty();
		}
	}

	/** Publishes under the given name and mask; it needs a photo and a valid visitor spawn. */
	private static void publish(EntityPlayerMP player, String owner, int manorID, NBTTagCompound tag) {
		ManorPhotoData photo = getManorPhoto(owner);
		if (photo == null || photo.image == null || photo.image.length != 80 * 80) {
			MMM.addMessage(player, "MMM.info.Manor.needPhoto");
			return;
		}
		if (ManorVisitorSpawnManager.getSafeSpawn(MinecraftServer.func_71276_C().func_71218_a(M3Config.WorldManorID), owner, manorID) == null) {
			MMM.addMessage(player, "MMM.info.Manor.VisitorSpawnInvalid");
			return;
		}
		// A blank name falls back to the photo's name, then to "<owner>'s Manor".
		String name = tag != null ? tag.func_74779_i("name").trim() : "";
		if (name.length() <= 0) {
			name = photo.name != null && photo.name.length() > 0 ? photo.name : owner + "'s Manor";
		}
		// A missing tag gives mask 0, which publishManor normalizes.
		publishManor(owner, name, manorID, photo.image, ManorPermission.readFromNBT(tag, 0));
		markDirty();
		MMM.addMessage(player, "MMM.info.Manor.published");
	}

	/** The settings screen's data: public flag and mask, name and photo (mode 2 personal, 3 guild). */
	private static void sendSettings(EntityPlayerMP player, String owner, int mode) {
		NBTTagCompound tag = new NBTTagCompound();
		PublicManorEntry entry = getPublicManor(owner);
		ManorPhotoData photo = getManorPhoto(owner);
		tag.func_74757_a("isPublic", entry != null);
		// A manor that is not public reports mask 0.
		ManorPermission.writeToNBT(tag, entry != null ? entry.permissions : 0);
		// The name comes from the public entry, else the photo, else is empty.
		tag.func_74778_a("name", entry != null ? entry.name : photo != null && photo.name != null ? photo.name : "");
		if (photo != null && photo.image != null) {
			tag.func_74783_a("image", photo.image);
		}
		PacketHandlerMana.INSTANCE.sendTo(new MessageManorClient(mode, tag), player);
	}

	/** One page of the public list, then each listed manor's photo. */
	private static void sendPublicList(EntityPlayerMP player, int page) {
		// Copied in publish order so subList can page it.
		List<PublicManorEntry> entries = new ArrayList<PublicManorEntry>(publicManors.values());
		int size = GuiManorPublicList.PAGE_SIZE;
		int pageCount = Math.max(1, (entries.size() + size - 1) / size);
		page = Math.max(0, Math.min(page, pageCount - 1));
		NBTTagCompound tag = new NBTTagCompound();
		tag.func_74768_a("page", page);
		tag.func_74768_a("pageCount", pageCount);
		tag.func_74768_a("total", entries.size());
		NBTTagList list = new NBTTagList();
		// The clamped page keeps the start index within the list; an empty list gives subList(0,
		// 0) and an empty page.
		List<PublicManorEntry> shown = entries.subList(page * size, Math.min(entries.size(), (page + 1) * size));
		for (PublicManorEntry entry : shown) {
			NBTTagCompound t = new NBTTagCompound();
			int guildID = getGuildID(entry.owner);
			GuildManorData guild = guildManors.get(guildID);
			t.func_74778_a("owner", entry.owner);
			t.func_74778_a("name", entry.name);
			ManorPermission.writeToNBT(t, entry.permissions);
			t.func_74757_a("guild", guildID > 0);
			t.func_74768_a("guildID", guildID);
			// Personal manors and guilds without stored data send an empty display owner.
			t.func_74778_a("displayOwner", guild != null ? guild.name : "");
			list.func_74742_a(t);
		}
		tag.func_74782_a("list", list);
		// The list goes first; each photo follows in its own message tagged with page and slot so
		// the client can place it.
		PacketHandlerMana.INSTANCE.sendTo(new MessageManorClient(5, tag), player);
		for (int slot = 0; slot < shown.size(); slot++) {
			ManorPhotoData photo = getManorPhoto(shown.get(slot).owner);
			if (photo != null && photo.image != null) {
				NBTTagCompound t = new NBTTagCompound();
				t.func_74768_a("page", page);
				t.func_74768_a("slot", slot);
				t.func_74778_a("owner", shown.get(slot).owner);
				t.func_74783_a("image", photo.image);
				PacketHandlerMana.INSTANCE.sendTo(new MessageManorClient(4, t), player);
			}
		}
	}
}
