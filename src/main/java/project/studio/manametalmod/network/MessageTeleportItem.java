package project.studio.manametalmod.network;

import cpw.mods.fml.common.network.ByteBufUtils;
import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.util.MathHelper;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.DimensionManager;

import project.studio.manametalmod.Lapuda.ItemTeleport;
import project.studio.manametalmod.MMM;
import project.studio.manametalmod.config.M3Config;
import project.studio.manametalmod.core.Location;
import project.studio.manametalmod.core.Pos;
import project.studio.manametalmod.core.TeleporterM3;
import project.studio.manametalmod.items.ItemHomeReel;

public class MessageTeleportItem implements IMessage, IMessageHandler<MessageTeleportItem, IMessage> {
	public static final int TYPE_TELEPORT = 0;
	public static final int TYPE_SAVE = 1;
	public static final int TYPE_RENAME = 2;
	public static final int SLOT_COUNT = 8;
	public static final int MAX_NAME_LENGTH = 30;

	private static final String LOCATION_PREFIX = "Location_";
	private static final String SERVER_SAVED_KEY = "ServerSaved";
	private static final int TELEPORT_COOLDOWN_TICKS = 20;
	private static final int WORLD_LIMIT = 29999984;
	private static final Map<EntityPlayerMP, Long> LAST_ACTION_TICK = new WeakHashMap<EntityPlayerMP, Long>();

	private int type;
	private int slot;
	private String name;

	public MessageTeleportItem() {
	}

	/**
	 * 0:传送 1:保存 2:重命名
	 */
	public MessageTeleportItem(int type, int slot) {
		this(type, slot, "");
	}

	public MessageTeleportItem(int type, int slot, String name) {
		this.type = type;
		this.slot = slot;
		this.name = limitName(name);
	}

	@Override
	public IMessage onMessage(MessageTeleportItem message, MessageContext ctx) {
		EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
		if (message.slot < 0 || message.slot >= SLOT_COUNT || message.type < TYPE_TELEPORT
				|| message.type > TYPE_RENAME) {
			return null;
		}

		ItemStack pearl = player.func_71045_bC();
		if (pearl == null || !(pearl.func_77973_b() instanceof ItemTeleport)
				|| pearl.func_77960_j() >= pearl.func_77958_k()) {
			return null;
		}

		if (message.type == TYPE_SAVE) {
			saveCurrentLocation(player, pearl, message.slot, message.name);
			return null;
		}
		if (message.type == TYPE_RENAME) {
			renameLocation(player, pearl, message.slot, message.name);
			return null;
		}

		long now = player.field_70170_p.func_82737_E();
		synchronized (LAST_ACTION_TICK) {
			Long last = LAST_ACTION_TICK.get(player);
			if (last != null && now - last < TELEPORT_COOLDOWN_TICKS) {
				return null;
			}
			LAST_ACTION_TICK.put(player, Long.valueOf(now));
		}

		teleport(player, pearl, message.slot);

		return null;
	}

	private static void saveCurrentLocation(EntityPlayerMP player, ItemStack pearl, int slot, String name) {
		int dimension = MMM.getDimensionID(player.field_70170_p);
		if (!isDestinationAllowed(dimension)) {
			return;
		}

		Location location = new Location(MathHelper.func_76128_c(player.field_70165_t),
				MathHelper.func_76128_c(player.field_70121_D.field_72338_b), MathHelper.func_76128_c(player.field_70161_v),
				dimension);
		NBTTagCompound locationTag = new NBTTagCompound();
		location.saveToNBT(locationTag);
		locationTag.func_74778_a("name", limitName(name));
		locationTag.func_74757_a(SERVER_SAVED_KEY, true);

		NBTTagCompound root = pearl.func_77942_o() ? pearl.func_77978_p() : new NBTTagCompound();
		root.func_74782_a(LOCATION_PREFIX + slot, locationTag);
		pearl.func_77982_d(root);
		player.field_71071_by.func_70296_d();
	}

	private static void renameLocation(EntityPlayerMP player, ItemStack pearl, int slot, String name) {
		if (!pearl.func_77942_o()) {
			return;
		}

		String key = LOCATION_PREFIX + slot;
		if (!pearl.func_77978_p().func_150297_b(key, 10)) {
			return;
		}

		NBTTagCompound locationTag = pearl.func_77978_p().func_74775_l(key);
		if (!locationTag.func_74767_n(SERVER_SAVED_KEY)) {
			return;
		}

		locationTag.func_74778_a("name", limitName(name));
		player.field_71071_by.func_70296_d();
	}

	private static void teleport(EntityPlayerMP player, ItemStack pearl, int slot) {
		if (!isSourceAllowed(MMM.getDimensionID(player.field_70170_p))) {
			return;
		}

		if (!pearl.func_77942_o()) {
			return;
		}

		String key = LOCATION_PREFIX + slot;
		if (!pearl.func_77978_p().func_150297_b(key, 10)) {
			return;
		}

		NBTTagCompound locationTag = pearl.func_77978_p().func_74775_l(key);
		Location location = new Location();
		if (!locationTag.func_74767_n(SERVER_SAVED_KEY) || !location.canReadFromNBT(locationTag)) {
			return;
		}

		location.readFromNBT(locationTag);
		if (!isDestinationAllowed(location.DimensionID) || !isCoordinateValid(location)
				|| !DimensionManager.isDimensionRegistered(location.DimensionID)) {
			return;
		}

		WorldServer destination = player.field_71133_b.func_71218_a(location.DimensionID);
		if (destination == null) {
			return;
		}

		pearl.func_77972_a(1, player);
		Pos pos = new Pos(location.X, location.Y, location.Z);
		if (MMM.getDimensionID(player.field_70170_p) == location.DimensionID) {
			ItemHomeReel.tpPets(player, player.field_70170_p, pos);
			MMM.teleport(player, pos);
		} else {
			ItemHomeReel.tpDIMPets(player, player.field_70170_p, pos, location.DimensionID);
			player.field_71133_b.func_71203_ab().transferPlayerToDimension(player, location.DimensionID,
					new TeleporterM3(destination));
			MMM.teleport(player, pos);
		}
	}

	private static boolean isSourceAllowed(int dimension) {
		return dimension != M3Config.WorldInstanceDungeonID && dimension != 1;
	}

	private static boolean isDestinationAllowed(int dimension) {
		return isSourceAllowed(dimension) && dimension != M3Config.WorldFutureID
				&& dimension != M3Config.WorldPeaceAcademyID && dimension != M3Config.WorldManorID;
	}

	private static boolean isCoordinateValid(Location location) {
		return location.Y >= 0 && location.Y < 256 && Math.abs((long) location.X) <= WORLD_LIMIT
				&& Math.abs((long) location.Z) <= WORLD_LIMIT;
	}

	private static String limitName(String value) {
		if (value == null) {
			return "";
		}
		value = EnumChatFormatting.func_110646_a(value.replace('\u0000', ' ').replace('\r', ' ').replace('\n', ' '));
		return value.length() > MAX_NAME_LENGTH ? value.substring(0, MAX_NAME_LENGTH) : value;
	}

	@Override
	public void fromBytes(ByteBuf buf) {
		type = buf.readByte();
		slot = buf.readByte();
		name = limitName(ByteBufUtils.readUTF8String(buf));
	}

	@Override
	public void toBytes(ByteBuf buf) {
		buf.writeByte(type);
		buf.writeByte(slot);
		ByteBufUtils.writeUTF8String(buf, limitName(name));
	}
}
