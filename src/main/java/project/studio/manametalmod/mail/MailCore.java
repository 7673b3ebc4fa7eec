/*
 * Server-side mail storage kept in the world save data of dimension 0, as a list of compound tags
 * under "Mails", each matched to a recipient by its "UUID" and "TargetName" strings. Sending
 * appends a tag; claiming money or items edits the stored tag in place, marks the save dirty and
 * then mirrors the change into the player's cached Mail array. All public methods are synchronized
 * on the class, so they cannot interleave with one another. Every operation first resolves the
 * save data through getData and returns false, null or an empty result when it is unavailable.
 */
package project.studio.manametalmod.mail;

import java.util.UUID;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.world.World;
import net.minecraftforge.common.DimensionManager;

import project.studio.manametalmod.MMM;
import project.studio.manametalmod.core.WorldSaveDataMana;
import project.studio.manametalmod.entity.nbt.ManaMetalModRoot;

public class MailCore
{
	/** 收包 */
	public static synchronized boolean receiveMailItems(EntityPlayer player, World world, UUID uuid, boolean isItem, boolean isMoney)
	{
		boolean ischange = false;
		if (isItem)
		{
			// Uses |= so the money claim still runs when the item claim fails; the result is true
			// if either changed anything.
			ischange |= claimMailItems(player, uuid);
		}
		if (isMoney)
		{
			ischange |= claimMailMoney(player, uuid);
		}
		return ischange;
	}

	public static void sendMail(Mail mail, World world)
	{
		// The success flag from trySendMail is discarded here.
		trySendMail(mail, world);
	}

	public static synchronized boolean trySendMail(Mail mail, World world)
	{
		if (mail == null || mail.uuid == null || mail.TargetName == null || mail.TargetName.length() == 0)
		{
			return false;
		}
		WorldSaveDataMana worldSave = getData();
		if (worldSave == null)
		{
			return false;
		}
		int mailCount = worldSave.getMailData().func_74762_e("mailCount");
		// Type 9 checks that "Mails" is a list; it is then read as a list of compound tags (type
		// 10), and a fresh list is used when none exists yet.
		NBTTagList tagList = worldSave.getMailData().func_150297_b("Mails", 9) ? worldSave.getMailData().func_150295_c("Mails", 10) : new NBTTagList();

		tagList.func_74742_a(mail.saveToNBT());
		worldSave.getMailData().func_74782_a("Mails", tagList);
		// mailCount only ever grows; removeMail does not lower it.
		worldSave.getMailData().func_74768_a("mailCount", mailCount + 1);
		worldSave.func_76185_a();
		MMM.Logg("M3 Mail Send success " + mail.uuid.toString());
		return true;
	}

	public static synchronized boolean claimMailMoney(EntityPlayer player, UUID uuid)
	{
		if (player == null || uuid == null)
		{
			return false;
		}
		WorldSaveDataMana worldSave = getData();
		ManaMetalModRoot mmmRoot = MMM.getEntityNBT(player);
		if (worldSave == null || mmmRoot == null)
		{
			return false;
		}
		NBTTagCompound mailData = findOwnedMailTag(worldSave, player, uuid);
		if (mailData == null)
		{
			return false;
		}
		long moneyItem = mailData.func_74763_f("money");
		if (moneyItem <= 0L)
		{
			return false;
		}
		// The stored amount is only zeroed after the balance accepts it, so a failed add leaves
		// the money in the mail for a later claim.
		if (!mmmRoot.money.tryAddMoneyNoConfig(moneyItem))
		{
			return false;
		}
		// Example: a mail holding 500 adds 500 to the balance, the stored tag drops to 0 and the
		// cached copy is zeroed too.
		mailData.func_74772_a("money", 0L);
		worldSave.func_76185_a();
		updateCachedMail(player, uuid, true, false);
		return true;
	}

	public static synchronized boolean claimMailItems(EntityPlayer player, UUID uuid)
	{
		if (player == null || uuid == null)
		{
			return false;
		}
		WorldSaveDataMana worldSave = getData();
		if (worldSave == null)
		{
			return false;
		}
		NBTTagCompound mailData = findOwnedMailTag(worldSave, player, uuid);
		if (mailData == null || mailData.func_74767_n("isPick"))
		{
			return false;
		}
		Mail mail = new Mail();
		mail.readFromNBT(mailData);
		// A mail with no items returns false without setting isPick.
		if (!mail.hasItem())
		{
			return false;
		}
		// The mail is flagged as picked and saved before the items drop, so a repeated call stops
		// at the isPick check.
		mailData.func_74757_a("isPick", true);
		worldSave.func_76185_a();
		for (int i = 0; i < mail.items.length; ++i)
		{
			ItemStack item = mail.items[i];
			if (item != null && item.field_77994_a > 0)
			{
				// Copies are dropped at the player's position rather than being put into the
				// inventory.
				MMM.spawnItemInWorld(player.field_70170_p, item.func_77946_l(), player.field_70165_t, player.field_70163_u, player.field_70161_v);
			}
		}
		updateCachedMail(player, uuid, false, true);
		return true;
	}

	/** 判断邮件是否属于当前玩家 */
	public static synchronized boolean isMailOwnedBy(EntityPlayer player, UUID uuid)
	{
		WorldSaveDataMana worldSave = getData();
		return worldSave != null && player != null && uuid != null && findOwnedMailTag(worldSave, player, uuid) != null;
	}

	/** 删除邮件 */
	public static synchronized boolean removeMail(EntityPlayer player, World world, UUID uuid)
	{
		if (player == null || uuid == null)
		{
			return false;
		}
		WorldSaveDataMana worldSave = getData();
		if (worldSave == null || !worldSave.getMailData().func_150297_b("Mails", 9))
		{
			return false;
		}
		NBTTagList tagList = worldSave.getMailData().func_150295_c("Mails", 10);
		for (int i = 0; i < tagList.func_74745_c(); ++i)
		{
			NBTTagCompound tag = tagList.func_150305_b(i);
			if (uuid.toString().equals(tag.func_74779_i("UUID")) && isTarget(player, tag))
			{
				// Returning straight after the removal means the shift in list indices never
				// affects the loop.
				tagList.func_74744_a(i);
				worldSave.func_76185_a();
				return true;
			}
		}
		return false;
	}

	/** 获取一个邮件 */
	public static synchronized Mail getMail(World world, UUID uuid)
	{
		WorldSaveDataMana worldSave = getData();
		if (worldSave == null || uuid == null || !worldSave.getMailData().func_150297_b("Mails", 9))
		{
			return null;
		}
		NBTTagList tagList = worldSave.getMailData().func_150295_c("Mails", 10);
		for (int i = 0; i < tagList.func_74745_c(); ++i)
		{
			NBTTagCompound tag = tagList.func_150305_b(i);
			if (uuid.toString().equals(tag.func_74779_i("UUID")))
			{
				Mail mail = new Mail();
				mail.readFromNBT(tag);
				return mail;
			}
		}
		return null;
	}

	public static synchronized void clearAllMail(EntityPlayer player)
	{
		ManaMetalModRoot mmmRoot = MMM.getEntityNBT(player);
		if (mmmRoot == null || mmmRoot.carrer.getMails() == null)
		{
			return;
		}
		Mail[] mails = mmmRoot.carrer.getMails();
		for (int i = 0; i < mails.length; ++i)
		{
			Mail mail = mails[i];
			if (mail == null || mail.uuid == null)
			{
				continue;
			}
			// Claims run first so that removal can see their result; a mail whose money cannot be
			// added stays stored and stays in its cached slot.
			claimMailItems(player, mail.uuid);
			claimMailMoney(player, mail.uuid);
			if (isMailFullyClaimed(player, mail.uuid) && removeMail(player, player.field_70170_p, mail.uuid))
			{
				mmmRoot.carrer.setMails(null, i);
			}
		}
	}

	/** 获取邮件 */
	public static synchronized Mail[] getMail(EntityPlayer player, World world)
	{
		// The array always has 9 slots; only the first nine matching mails in stored order fill
		// it, and unused slots stay null.
		int maxMails = 9;
		Mail[] mails = new Mail[maxMails];
		WorldSaveDataMana worldSave = getData();
		if (worldSave == null || player == null || !worldSave.getMailData().func_150297_b("Mails", 9))
		{
			return mails;
		}
		NBTTagList tagList = worldSave.getMailData().func_150295_c("Mails", 10);
		int n = 0;
		for (int i = 0; i < tagList.func_74745_c() && n < mails.length; ++i)
		{
			NBTTagCompound tag = tagList.func_150305_b(i);
			if (!isTarget(player, tag))
			{
				continue;
			}
			Mail mail = new Mail();
			mail.readFromNBT(tag);
			mails[n++] = mail;
		}
		return mails;
	}

	private static WorldSaveDataMana getData()
	{
		// Mail always lives in the overworld save; if that world is not loaded, every caller gets
		// the unavailable result.
		World world = DimensionManager.getWorld(0);
		return world == null ? null : MMM.getWorldData(world);
	}

	private static NBTTagCompound findOwnedMailTag(WorldSaveDataMana worldSave, EntityPlayer player, UUID uuid)
	{
		if (!worldSave.getMailData().func_150297_b("Mails", 9))
		{
			return null;
		}
		NBTTagList tagList = worldSave.getMailData().func_150295_c("Mails", 10);
		String uuidText = uuid.toString();
		for (int i = 0; i < tagList.func_74745_c(); ++i)
		{
			NBTTagCompound tag = tagList.func_150305_b(i);
			if (uuidText.equals(tag.func_74779_i("UUID")) && isTarget(player, tag))
			{
				return tag;
			}
		}
		return null;
	}

	private static boolean isTarget(EntityPlayer player, NBTTagCompound tag)
	{
		// The name match ignores case, so a mail to "Steve" belongs to a player named "steve".
		return tag.func_74779_i("TargetName").equalsIgnoreCase(player.func_70005_c_());
	}

	private static boolean isMailFullyClaimed(EntityPlayer player, UUID uuid)
	{
		WorldSaveDataMana worldSave = getData();
		if (worldSave == null)
		{
			return false;
		}
		NBTTagCompound mailData = findOwnedMailTag(worldSave, player, uuid);
		if (mailData == null)
		{
			return false;
		}
		Mail mail = new Mail();
		mail.readFromNBT(mailData);
		// A mail is done once its money is 0 or less and it either had no items or they were
		// picked.
		return mail.money <= 0L && (!mail.hasItem() || mail.isPick);
	}

	private static void updateCachedMail(EntityPlayer player, UUID uuid, boolean clearMoney, boolean markPick)
	{
		ManaMetalModRoot mmmRoot = MMM.getEntityNBT(player);
		if (mmmRoot == null || mmmRoot.carrer.getMails() == null)
		{
			return;
		}
		Mail[] mails = mmmRoot.carrer.getMails();
		for (int i = 0; i < mails.length; ++i)
		{
			Mail mail = mails[i];
			if (mail == null || !uuid.equals(mail.uuid))
			{
				continue;
			}
			if (clearMoney)
			{
				mail.money = 0L;
			}
			if (markPick)
			{
				mail.isPick = true;
			}
			// Only the first cached slot with the matching UUID is updated and written back.
			mmmRoot.carrer.setMails(mail, i);
			return;
		}
	}
}
