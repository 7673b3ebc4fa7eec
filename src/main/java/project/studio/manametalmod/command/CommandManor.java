/*
 * An operator-only chat command that reads and edits the manor records held in ManorCore's static
 * maps. These cover player manors by owner name and numeric ID, public manor listings, and guild
 * manors stored under a guild owner key. func_71515_b dispatches on the first argument, and the
 * guildpublic and guildunpublic verbs rebuild the argument array and call it again as publicforce
 * or publicremove. Bulk wipes and guild removal need two calls: the first hands out a random key
 * and the second must repeat it. Commands that change ManorCore's records then call
 * markManorDataDirty so the world's saved data is flagged for writing.
 */
package project.studio.manametalmod.command;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.common.DimensionManager;

import project.studio.manametalmod.MMM;
import project.studio.manametalmod.config.M3Config;
import project.studio.manametalmod.core.Pos;
import project.studio.manametalmod.core.TeleporterM3;
import project.studio.manametalmod.entity.nbt.ManaMetalModRoot;
import project.studio.manametalmod.event.EventTickServer;
import project.studio.manametalmod.manor.GuildManorService;
import project.studio.manametalmod.manor.ManorBuildTask;
import project.studio.manametalmod.manor.ManorCore;
import project.studio.manametalmod.manor.ManorPermission;
import project.studio.manametalmod.manor.ManorPermissionType;
import project.studio.manametalmod.manor.ManorVisitorSpawnManager;

public class CommandManor extends CommandBaseM3
{
	/**
	 * Pending resetall key, with -1 meaning none is pending. It is a single static value shared by
	 * every sender and has no expiry, unlike the per-sender maps below.
	 */
	public static int key = -1;
	/**
	 * The confirmation window in milliseconds is 60 seconds. Both publicclear and guildremove use
	 * it, not only the public clear.
	 */
	private static final long PUBLIC_CLEAR_CONFIRM_TIME = 60000L;
	/**
	 * Pending publicclear keys and their expiry times, both keyed by sender name. Each call that
	 * issues a key overwrites any earlier pending key for that sender.
	 */
	private static final Map<String, Integer> publicClearKeys = new HashMap<String, Integer>();
	private static final Map<String, Long> publicClearExpires = new HashMap<String, Long>();
	/**
	 * Guild removal keys are stored under "senderName:guildID". One sender can therefore hold
	 * separate pending keys for several guilds at once.
	 */
	private static final Map<String, Integer> guildRemoveKeys = new HashMap<String, Integer>();
	private static final Map<String, Long> guildRemoveExpires = new HashMap<String, Long>();
	
	@Override
	public String func_71517_b()
	{
		return "m3manor";
	}
	@Override
	public M3CommandLevel getCommandLevel() 
	{
		return M3CommandLevel.OP;
	}
	/**
	 * Runs at most one branch, because every branch tests a different literal for command[0]. An
	 * unknown subcommand does nothing, and only an empty argument list calls error(). The later
	 * branches do not all return, but no later test can match the same word.
	 */
	@Override
	public void func_71515_b(ICommandSender send, String[] command)
	{
		EntityPlayerMP sendPlayer = CommandBase.func_71521_c(send);
		if (command.length < 1)
		{
			error();
			return;
		}
		if ("guildcount".equals(command[0]))
		{
			MMM.addMessageBase(sendPlayer, "guild manor count : " + ManorCore.guildManors.size());
			return;
		}
		// A guild manor can exist as guild data only, as a map registration only, or as both. It
		// is reported as missing only when both lookups come back null.
		if ("guildinfo".equals(command[0]) && command.length > 1)
		{
			int guildID = CommandBase.func_71532_a(send, command[1], 1, Integer.MAX_VALUE);
			String owner = ManorCore.getGuildOwnerKey(guildID);
			ManorCore.GuildManorData data = ManorCore.getGuildManor(guildID);
			Integer manorID = ManorCore.map.get(owner);
			if (data == null && manorID == null)
			{
				MMM.addMessageBase(sendPlayer, "guild manor not found : " + guildID);
				return;
			}
			MMM.addMessageBase(sendPlayer, "guild : " + guildID + " / name : " + (data != null ? data.name : "unknown"));
			MMM.addMessageBase(sendPlayer, "manor ID : " + (manorID != null ? manorID : "none") + " / public : " + (ManorCore.getPublicManor(owner) != null));
			MMM.addMessageBase(sendPlayer, "member permission code : " + (data != null ? data.manorPermission : 0));
			return;
		}
		if ("guildpermissions".equals(command[0]) && command.length > 1)
		{
			int guildID = CommandBase.func_71532_a(send, command[1], 1, Integer.MAX_VALUE);
			ManorCore.GuildManorData data = ManorCore.getGuildManor(guildID);
			if (data == null)
			{
				MMM.addMessageBase(sendPlayer, "guild manor not found : " + guildID);
				return;
			}
			// each permission type holds its required guild rank as one base-5 digit
			int encoded = data.manorPermission;
			ManorPermissionType[] types = ManorPermissionType.values();
			for (int i = 0; i < types.length; i++)
			{
				// Digits are read least significant first, in enum order. For example, encoded 7
				// gives 2 for the first type (7 % 5), then 1 for the second (7 / 5 = 1, 1 % 5 =
				// 1), and 0 for every later type.
				int required = encoded % 5;
				encoded = encoded / 5;
				MMM.addMessageBase(sendPlayer, types[i].key + " : required guild perm " + required);
			}
			return;
		}
		if ("guildpublic".equals(command[0]) && command.length > 1)
		{
			// Converts the guild ID to its owner key and re-enters as publicforce, passing on the
			// optional permission value. The same photo and visitor-spawn checks therefore apply
			// to guild manors.
			String[] redirected = command.length > 2
					? new String[] {"publicforce", ManorCore.getGuildOwnerKey(CommandBase.func_71532_a(send, command[1], 1, Integer.MAX_VALUE)), command[2]}
					: new String[] {"publicforce", ManorCore.getGuildOwnerKey(CommandBase.func_71532_a(send, command[1], 1, Integer.MAX_VALUE))};
			func_71515_b(send, redirected);
			return;
		}
		if ("guildunpublic".equals(command[0]) && command.length > 1)
		{
			// Re-enters as publicremove with the guild's owner key, which publicremove then
			// resolves through findManorOwner.
			func_71515_b(send, new String[] {
					"publicremove",
					ManorCore.getGuildOwnerKey(CommandBase.func_71532_a(send, command[1], 1, Integer.MAX_VALUE))
			});
			return;
		}
		if ("guildremove".equals(command[0]) && command.length > 1)
		{
			processGuildRemove(sendPlayer, send, command);
			return;
		}
		if ("guildrecover".equals(command[0]) && command.length > 1)
		{
			// Proceeds only when consumeBuildInterruption reports an interrupted build for this
			// owner key. It then drops the whole manor registration for that key.
			int guildID = CommandBase.func_71532_a(send, command[1], 1, Integer.MAX_VALUE);
			String owner = ManorCore.getGuildOwnerKey(guildID);
			if (!ManorCore.consumeBuildInterruption(owner))
			{
				MMM.addMessageBase(sendPlayer, "no interrupted guild manor build : " + guildID);
				return;
			}
			ManorCore.removeManorRegistration(owner);
			markManorDataDirty(sendPlayer);
			MMM.addMessageBase(sendPlayer, "recovered interrupted guild manor build : " + guildID);
			return;
		}
		if ("guildrefresh".equals(command[0]) && command.length > 1)
		{
			// The callback keeps only the two names, not sendPlayer. It looks the sender up again
			// by name and silently drops the reply if that player is no longer online.
			final String targetName = command[1];
			final String senderName = sendPlayer.func_70005_c_();
			GuildManorService.requestContext(targetName, true, new GuildManorService.ContextCallback()
			{
				@Override
				public void complete(GuildManorService.GuildContext context, String error)
				{
					EntityPlayerMP onlineSender = MinecraftServer.func_71276_C().func_71203_ab().func_152612_a(senderName);
					if (onlineSender == null) return;
					// Three outcomes are reported: a null context means the request failed and
					// error holds the reason, a context with no guild means the player is
					// guildless, and otherwise the guild's id, name and the player's perm are
					// printed.
					if (context == null)
					{
						MMM.addMessageBase(onlineSender, "guild API refresh failed for " + targetName + " : " + error);
					}
					else if (context.guild == null)
					{
						MMM.addMessageBase(onlineSender, targetName + " is not in a guild");
					}
					else
					{
						MMM.addMessageBase(onlineSender, "guild API refreshed : " + context.guild.id + " / " + context.guild.name + " / perm " + context.player.perm);
					}
				}
			});
			return;
		}
		if ("publiccount".equals(command[0]))
		{
			MMM.addMessageBase(sendPlayer, "public manor count : " + ManorCore.publicManors.size());
			return;
		}
		if ("publicstatus".equals(command[0]) && command.length > 1)
		{
			// The owner name is matched case-insensitively, so "steve" can resolve to a registered
			// "Steve".
			String owner = findManorOwner(command[1]);
			if (owner == null)
			{
				MMM.addMessageBase(sendPlayer, "non existent manor owner : " + command[1]);
				return;
			}
			ManorCore.PublicManorEntry entry = ManorCore.getPublicManor(owner);
			MMM.addMessageBase(sendPlayer, "manor owner : " + owner + " / public : " + (entry != null));
			return;
		}
		if ("publicpermissions".equals(command[0]) && command.length > 1)
		{
			String owner = findManorOwner(command[1]);
			ManorCore.PublicManorEntry entry = owner != null ? ManorCore.getPublicManor(owner) : null;
			if (entry == null)
			{
				MMM.addMessageBase(sendPlayer, "public manor not found : " + command[1]);
				return;
			}
			// Public permissions are one value tested per type with ManorPermission.has. This
			// differs from the base-5 guild encoding above.
			MMM.addMessageBase(sendPlayer, "public permissions for " + owner + " : " + entry.permissions);
			for (ManorPermissionType type : ManorPermissionType.values())
			{
				MMM.addMessageBase(sendPlayer, type.key + " : " + (ManorPermission.has(entry.permissions, type) ? "allow" : "deny"));
			}
			return;
		}
		if ("publicforce".equals(command[0]) && command.length > 1)
		{
			String owner = findManorOwner(command[1]);
			if (owner == null)
			{
				MMM.addMessageBase(sendPlayer, "non existent manor owner : " + command[1]);
				return;
			}
			// findManorOwner only returns keys that are present in map, so this get cannot return
			// null here.
			int manorID = ManorCore.map.get(owner).intValue();
			ManorCore.ManorPhotoData photo = ManorCore.getManorPhoto(owner);
			// The photo must hold exactly 80 * 80 = 6400 entries. A missing photo, a null image or
			// any other length blocks publishing.
			if (photo == null || photo.image == null || photo.image.length != 80 * 80)
			{
				MMM.addMessageBase(sendPlayer, "cannot publish manor without a valid photo : " + owner);
				return;
			}
			// Publishing also needs a visitor spawn that getSafeSpawn can find in the manor
			// dimension's world for this manor ID.
			if (ManorVisitorSpawnManager.getSafeSpawn(sendPlayer.field_71133_b.func_71218_a(M3Config.WorldManorID), owner, manorID) == null)
			{
				MMM.addMessageBase(sendPlayer, "cannot publish manor without a valid visitor spawn : " + owner);
				return;
			}
			ManorCore.PublicManorEntry oldEntry = ManorCore.getPublicManor(owner);
			// Republishing without a third argument keeps the current listing's permissions, and a
			// new listing starts at 0. An explicit value is parsed within 0 to
			// ManorPermission.ALL.
			int permissions = oldEntry != null ? oldEntry.permissions : 0;
			if (command.length > 2)
			{
				permissions = CommandBase.func_71532_a(send, command[2], 0, ManorPermission.ALL);
			}
			// Falls back to "<owner>'s Manor" when the photo's name is null or empty.
			String manorName = photo.name != null && photo.name.length() > 0 ? photo.name : owner + "'s Manor";
			ManorCore.publishManor(owner, manorName, manorID, photo.image, permissions);
			markManorDataDirty(sendPlayer);
			MMM.addMessageBase(sendPlayer, "force published manor : " + owner + " / permissions : " + ManorPermission.normalizeMask(permissions));
			return;
		}
		if ("publicremove".equals(command[0]) && command.length > 1)
		{
			String owner = findManorOwner(command[1]);
			if (owner == null || ManorCore.getPublicManor(owner) == null)
			{
				MMM.addMessageBase(sendPlayer, "public manor not found : " + command[1]);
				return;
			}
			ManorCore.removePublicManor(owner);
			markManorDataDirty(sendPlayer);
			MMM.addMessageBase(sendPlayer, "removed public manor : " + owner);
			return;
		}
		if ("publicclear".equals(command[0]))
		{
			processPublicClear(sendPlayer, send, command);
			return;
		}
		// This branch has no return, but no later branch accepts "totalcount", so nothing else
		// runs.
		if ("totalcount".equals(command[0])) 
		{
			MMM.addMessageBase(sendPlayer, "total manor count : " + ManorCore.map.size());
			MMM.addMessageBase(sendPlayer, "manor ID : " + ManorCore.ID);
		}
		if("teleport".equals(command[0]) && command.length > 1)
		{
			// Scans the map values linearly for the ID. A manor with home position blockX 512 and
			// blockZ 0 sends the player to (640, 256, 128). The player is moved within the current
			// world first, then transferred to the manor dimension if not already in it.
			int ID = CommandBase.func_71526_a(send, command[1]);
			for(Map.Entry<String, Integer> entry : ManorCore.map.entrySet())
			{
				if(ID == entry.getValue())
				{
					ManorBuildTask.HomePos pos = ManorBuildTask.getHomePos(ID);
					MMM.addMessageBase(sendPlayer, "teleport to ID : " + ID);
					MMM.teleport(sendPlayer, new Pos(pos.blockX + 128, 256, pos.blockZ + 128));
					if(MMM.getDimensionID(sendPlayer.field_70170_p) != M3Config.WorldManorID)
					{
						sendPlayer.field_71133_b.func_71203_ab().transferPlayerToDimension(sendPlayer, M3Config.WorldManorID, new TeleporterM3(sendPlayer.field_71133_b.func_71218_a(M3Config.WorldManorID)));
					}
					return;
				}
			}
			MMM.addMessageBase(sendPlayer, "non existent ID : " + ID);
		}
		// Uses the same linear scan as teleport but only prints the home position and the owner
		// name.
		if("infoid".equals(command[0]) && command.length > 1)
		{
			int ID = CommandBase.func_71526_a(send, command[1]);
			for(Map.Entry<String, Integer> entry : ManorCore.map.entrySet())
			{
				if(ID == entry.getValue())
				{
					ManorBuildTask.HomePos pos = ManorBuildTask.getHomePos(ID);
					MMM.addMessageBase(sendPlayer, "Manor ID " + ID + " Pos X : " + pos.blockX + " / Z : " + pos.blockZ);
					MMM.addMessageBase(sendPlayer, "Owner : " + entry.getKey());
					return;
				}
			}
			MMM.addMessageBase(sendPlayer, "Non existent ID : " + ID);
		}
		// The name must match exactly, including case, unlike the public commands that go through
		// findManorOwner.
		if("infoname".equals(command[0]) && command.length > 1)
		{
			String name = command[1];
			for(Map.Entry<String, Integer> entry : ManorCore.map.entrySet())
			{
				if(entry.getKey().equals(name))
				{
					ManorBuildTask.HomePos pos = ManorBuildTask.getHomePos(entry.getValue());
					MMM.addMessageBase(sendPlayer, "Manor ID " + entry.getValue() + " Pos X : " + pos.blockX + " / Z : " + pos.blockZ);
					MMM.addMessageBase(sendPlayer, "Owner : " + entry.getKey());
					return;
				}
			}
			MMM.addMessageBase(sendPlayer, "non existent name : " + name);
		}
		// The name must be both a registered owner and an online player. The home position plus
		// 128 on X and Z, at Y 0, is written to both manor position fields, the boundary is set to
		// 150, and send2 is called. If the player's NBT root is null, nothing is written or
		// printed.
		if("correctlocation".equals(command[0]) && command.length > 1)
		{
			String name = command[1];
			if(ManorCore.map.containsKey(name))
			{
				EntityPlayerMP player = MinecraftServer.func_71276_C().func_71203_ab().func_152612_a(command[1]);
				if(player != null)
				{
					ManaMetalModRoot root = MMM.getEntityNBT(player);
					if(root != null)
					{
						int ID = ManorCore.map.get(player.func_70005_c_());
						ManorBuildTask.HomePos homepos = ManorBuildTask.getHomePos(ID);
						root.carrer.manorPos = new Pos(homepos.blockX + 128, 0, homepos.blockZ + 128);
						root.mana.manorCenterPos = new Pos(homepos.blockX + 128, 0, homepos.blockZ + 128);
						root.mana.manorBoundary = 150;
						root.mana.send2();
						MMM.addMessageBase(sendPlayer, "Correct Location : " + name);
					}
				}
				else
				{
					MMM.addMessageBase(sendPlayer, "Player offline : " + name);
				}
				return;
			}
			MMM.addMessageBase(sendPlayer, "non existent name : " + name);
		}
		if("location".equals(command[0]) && command.length > 1)
		{
			int ID = CommandBase.func_71526_a(send, command[1]);
			// Only checks that some owner maps to this ID before computing the home position from
			// the ID.
			if(ManorCore.map.containsValue(ID))
			{
				ManorBuildTask.HomePos pos = ManorBuildTask.getHomePos(ID);
				MMM.addMessageBase(sendPlayer, "Manor ID " + ID + " Pos X : " + pos.blockX + " / Z : " + pos.blockZ);
			}
			else
			{
				MMM.addMessageBase(sendPlayer, "non existent ID : " + ID);
			}
		}
		if("giveto".equals(command[0]) && command.length > 2)
		{
			// The ID must exist, and the new owner may not already hold a different manor. Giving
			// a manor to its current owner is allowed and just rewrites the same entries.
			int ID = CommandBase.func_71526_a(send, command[1]);
			if(ManorCore.map.containsValue(ID))
			{
				String name = command[2];
				String oldOwner = null;
				for(Map.Entry<String, Integer> entry : ManorCore.map.entrySet())
				{
					if(entry.getValue() == ID)
					{
						oldOwner = entry.getKey();
						break;
					}
				}
				if(ManorCore.map.containsKey(name) && !name.equals(oldOwner))
				{
					MMM.addMessageBase(sendPlayer, "Player already owns a manor : " + name);
					return;
				}
				// The previous owner's entry is removed first, so one name maps to this ID; his
				// public entry and photo go with the manor.
				ManorCore.map.remove(oldOwner);
				ManorCore.map.put(name, Integer.valueOf(ID));
				// The public listing is rebuilt under the new owner's name, keeping its display
				// name, permissions and manor ID. Any stored photo moves to the new owner as well.
				ManorCore.PublicManorEntry publicEntry = ManorCore.publicManors.remove(oldOwner);
				if(publicEntry != null)
				{
					ManorCore.publicManors.put(name, new ManorCore.PublicManorEntry(name, publicEntry.name, publicEntry.permissions, publicEntry.manorID));
				}
				ManorCore.ManorPhotoData photo = ManorCore.photos.remove(oldOwner);
				if(photo != null)
				{
					ManorCore.photos.put(name, photo);
				}
				markManorDataDirty(sendPlayer);
				MMM.addMessageBase(sendPlayer, "Give Manor ID " + ID + " to player : " + name);
				return;
			}
			MMM.addMessageBase(sendPlayer, "Non existent ID : " + ID);
		}
		if("savetofile".equals(command[0]))
		{
			// Writes the registrations to ManaMetalMod/Manor/ManorData.txt under the current
			// world's save root.
			File file = new File(DimensionManager.getCurrentSaveRootDirectory(),"ManaMetalMod/Manor/ManorData.txt");
			ManorCore.saveToFile(file);
			MMM.addMessageBase(sendPlayer, "Save success");
		}
		if("readfromfile".equals(command[0]))
		{
			// Reads back the same path that savetofile writes, then flags the world data as
			// changed.
			File file = new File(DimensionManager.getCurrentSaveRootDirectory(),"ManaMetalMod/Manor/ManorData.txt");
			ManorCore.loadFromFileLegacy(file, sendPlayer);
			markManorDataDirty(sendPlayer);
		}
		if("resetid".equals(command[0]) && command.length > 1)
		{
			// Takes the first owner found for this ID and removes that owner's whole registration
			// through removeManorRegistration.
			int ID = CommandBase.func_71526_a(send, command[1]);
			String removeKey = null;
			for(Map.Entry<String, Integer> entry : ManorCore.map.entrySet())
			{
				if(entry.getValue() == ID)
				{
					removeKey = entry.getKey();
					break;
				}
			}
			if(removeKey != null)
			{
				ManorCore.removeManorRegistration(removeKey);
				markManorDataDirty(sendPlayer);
				MMM.addMessageBase(sendPlayer, "Remove ID : " + ID);
				return;
			}
			MMM.addMessageBase(sendPlayer, "Non existent ID : " + ID);
		}
		if("resetplayer".equals(command[0]) && command.length > 1)
		{
			String name = command[1];
			if(ManorCore.map.containsKey(name))
			{
				ManorCore.removeManorRegistration(name);
				markManorDataDirty(sendPlayer);
				MMM.addMessageBase(sendPlayer, "Remove name : " + name);
			}
			else
			{
				MMM.addMessageBase(sendPlayer, "Non existent name : " + name);
			}
		}
		if("resetall".equals(command[0]) && command.length <= 1)
		{
			// nextInt(1000000) + 1000000 yields 1000000 to 1999999, so the key is always seven
			// digits and can never equal the -1 "no key" marker. The same range is used for the
			// publicclear and guildremove keys.
			key = sendPlayer.field_70170_p.field_73012_v.nextInt(1000000) + 1000000;
			MMM.addMessageBase(sendPlayer, "Warning, this will remove all manors");
			MMM.addMessageBase(sendPlayer, "Manor reset key : " + key);
		}
		if("resetall".equals(command[0]) && command.length > 1)
		{
			int ID = CommandBase.func_71526_a(send, command[1]);
			// A matching key is cleared at once so it cannot be reused. A wrong key leaves the
			// pending key in place, unlike the per-sender keys, which are consumed on every
			// attempt.
			if(ID == key && key != -1)
			{
				key = -1;
				// The ID counter restarts from 0 once every manor's registration is removed.
				ManorCore.ID = 0;
				// Loops over a snapshot array of owner names, so removeManorRegistration can
				// change map during the loop without breaking the iteration.
				for(String owner : ManorCore.map.keySet().toArray(new String[ManorCore.map.size()]))
				{
					ManorCore.removeManorRegistration(owner);
				}
				markManorDataDirty(sendPlayer);
				MMM.Logg("Reset All Manor by command sender : " + sendPlayer.func_70005_c_());
				MMM.addMessageBase(sendPlayer, "Remove all manors");
			}
			else
			{
				MMM.addMessageBase(sendPlayer, "Key error");
			}
		}
	}
	/**
	 * With no key argument, issues a fresh key for this sender that is valid for 60 seconds. With
	 * a key, both pending entries are removed before checking, so any attempt, right or wrong,
	 * uses up the key. A key issued at time t is still accepted at exactly t + 60000 ms.
	 */
	private void processPublicClear(EntityPlayerMP sendPlayer, ICommandSender send, String[] command)
	{
		String senderName = sendPlayer.func_70005_c_();
		if (command.length <= 1)
		{
			int confirmKey = sendPlayer.field_70170_p.field_73012_v.nextInt(1000000) + 1000000;
			publicClearKeys.put(senderName, Integer.valueOf(confirmKey));
			publicClearExpires.put(senderName, Long.valueOf(System.currentTimeMillis() + PUBLIC_CLEAR_CONFIRM_TIME));
			MMM.addMessageBase(sendPlayer, "Warning, this will remove all public manors");
			MMM.addMessageBase(sendPlayer, "Public manor clear key : " + confirmKey + " (valid for 60 seconds)");
			return;
		}
		int providedKey = CommandBase.func_71526_a(send, command[1]);
		Integer expectedKey = publicClearKeys.remove(senderName);
		Long expires = publicClearExpires.remove(senderName);
		if (expectedKey != null && expires != null && System.currentTimeMillis() <= expires.longValue() && providedKey == expectedKey.intValue())
		{
			// The count is read before the clear, because after clear() the size would always be
			// 0.
			int removed = ManorCore.publicManors.size();
			ManorCore.publicManors.clear();
			markManorDataDirty(sendPlayer);
			MMM.Logg("Clear all public manors by command sender : " + senderName);
			MMM.addMessageBase(sendPlayer, "Removed all public manors : " + removed);
			return;
		}
		MMM.addMessageBase(sendPlayer, "Key error or confirmation expired");
	}
	/**
	 * Arguments are "guildremove <id> [key]", so the confirmation key is command[2], not
	 * command[1]. Removal is refused while any queued manor build task in
	 * EventTickServer.manorTickMission carries this owner key. It is also refused when neither a
	 * registration nor guild data exists.
	 */
	private void processGuildRemove(EntityPlayerMP sendPlayer, ICommandSender send, String[] command)
	{
		int guildID = CommandBase.func_71532_a(send, command[1], 1, Integer.MAX_VALUE);
		String owner = ManorCore.getGuildOwnerKey(guildID);
		String confirmationOwner = sendPlayer.func_70005_c_() + ":" + guildID;
		for (int i = 0; i < EventTickServer.manorTickMission.size(); i++)
		{
			if (owner.equals(EventTickServer.manorTickMission.get(i).ownerKey))
			{
				MMM.addMessageBase(sendPlayer, "cannot remove a guild manor while its build task is active : " + guildID);
				return;
			}
		}
		if (!ManorCore.map.containsKey(owner) && ManorCore.getGuildManor(guildID) == null)
		{
			MMM.addMessageBase(sendPlayer, "guild manor not found : " + guildID);
			return;
		}
		if (command.length <= 2)
		{
			int confirmKey = sendPlayer.field_70170_p.field_73012_v.nextInt(1000000) + 1000000;
			guildRemoveKeys.put(confirmationOwner, Integer.valueOf(confirmKey));
			guildRemoveExpires.put(confirmationOwner, Long.valueOf(System.currentTimeMillis() + PUBLIC_CLEAR_CONFIRM_TIME));
			MMM.addMessageBase(sendPlayer, "Warning, this removes the guild manor registration but does not erase generated chunks");
			MMM.addMessageBase(sendPlayer, "Guild manor remove key : " + confirmKey + " (valid for 60 seconds)");
			return;
		}
		int providedKey = CommandBase.func_71526_a(send, command[2]);
		Integer expectedKey = guildRemoveKeys.remove(confirmationOwner);
		Long expires = guildRemoveExpires.remove(confirmationOwner);
		if (expectedKey == null || expires == null || System.currentTimeMillis() > expires.longValue() || providedKey != expectedKey.intValue())
		{
			MMM.addMessageBase(sendPlayer, "Key error or confirmation expired");
			return;
		}
		// consumeBuildInterruption is called here only for its effect. Its boolean result, which
		// guildrecover tests, is ignored.
		ManorCore.consumeBuildInterruption(owner);
		ManorCore.removeManorRegistration(owner);
		markManorDataDirty(sendPlayer);
		MMM.Logg("Remove guild manor " + guildID + " by command sender : " + sendPlayer.func_70005_c_());
		MMM.addMessageBase(sendPlayer, "removed guild manor registration : " + guildID);
	}
	/**
	 * Returns the input when it is an exact key of map. Otherwise it returns the first key in the
	 * key set's iteration order that equals the input ignoring case, or null if none does. The
	 * returned value is always the stored spelling, so later map lookups with it succeed.
	 */
	private String findManorOwner(String input)
	{
		if (input == null) return null;
		if (ManorCore.map.containsKey(input)) return input;
		for (String owner : ManorCore.map.keySet())
		{
			if (owner != null && owner.equalsIgnoreCase(input)) return owner;
		}
		return null;
	}
	/**
	 * Flags the saved data of the dimension 0 world as dirty through func_76185_a. It does nothing
	 * when there is no player or that world is not loaded.
	 */
	private void markManorDataDirty(EntityPlayerMP player)
	{
		if (player == null || player.field_71133_b.func_71218_a(0) == null) return;
		MMM.getWorldData(player.field_71133_b.func_71218_a(0)).func_76185_a();
	}
	/**
	 * The first argument completes to the subcommand list, and the second argument of the four
	 * public verbs completes to registered manor owners. The third argument of publicforce and
	 * guildpublic offers the bounds 0 and ManorPermission.ALL. Every other position falls back to
	 * the server's list of player names.
	 */
	@Override
	public List func_71516_a(ICommandSender sender, String[] text) 
	{
		if (text.length == 1)
		{
			return Arrays.asList(new String[]{"totalcount", "teleport", "infoid", "infoname", "correctlocation", "location", "giveto",
					"savetofile", "readfromfile", "resetid", "resetplayer", "resetall",
					"publiccount", "publicstatus", "publicpermissions", "publicforce", "publicremove", "publicclear",
					"guildcount", "guildinfo", "guildpermissions", "guildpublic", "guildunpublic", "guildremove", "guildrecover", "guildrefresh"});
		}
		else if (text.length == 2 && ("publicstatus".equals(text[0]) || "publicpermissions".equals(text[0]) || "publicforce".equals(text[0]) || "publicremove".equals(text[0])))
		{
			return CommandBase.func_71530_a(text, ManorCore.map.keySet().toArray(new String[ManorCore.map.size()]));
		}
		else if (text.length == 3 && "publicforce".equals(text[0]))
		{
			return CommandBase.func_71530_a(text, new String[] {"0", String.valueOf(ManorPermission.ALL)});
		}
		else if (text.length == 3 && "guildpublic".equals(text[0]))
		{
			return CommandBase.func_71530_a(text, new String[] {"0", String.valueOf(ManorPermission.ALL)});
		}
		return CommandBase.func_71530_a(text, MinecraftServer.func_71276_C().func_71213_z());
	}
}
