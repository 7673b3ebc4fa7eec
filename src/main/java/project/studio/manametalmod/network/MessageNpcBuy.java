/*
 * Buys from an NPC shop on the server. The open container must be the NPC store for the same
 * target, with an index inside its list and a count from 1 to 20. If the config asks for it, the
 * inventory must also have space. The cost is count times price, with 10 % off when the discount
 * card is in the inventory. Money is taken before the goods are given, so a refused payment gives
 * nothing.
 */
package project.studio.manametalmod.network;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;

import project.studio.manametalmod.MMM;
import project.studio.manametalmod.config.M3Config;
import project.studio.manametalmod.core.Icommodity;
import project.studio.manametalmod.inventory.ContainerStoreNPC;
import project.studio.manametalmod.itemAndBlockCraft.ItemCraft2;
import project.studio.manametalmod.trade.TradeType;

/**
 * Client to server: buy count (1 to 20) of the index-th goods of the NPC shop the player has open.
 * The NPC discount card takes 10 % off the total.
 */
public class MessageNpcBuy implements IMessage, IMessageHandler<MessageNpcBuy, IMessage> {
	private int index;
	private int count;
	/**
	 * Sent as the enum ordinal; an unknown ordinal reads back as null and then fails the NPCStore
	 * check.
	 */
	private TradeType type;
	private int targetID;

	public MessageNpcBuy() {
	}

	public MessageNpcBuy(int index, int count, TradeType type, int targetID) {
		this.index = index;
		this.count = count;
		this.type = type;
		this.targetID = targetID;
	}

	@Override
	public IMessage onMessage(MessageNpcBuy message, MessageContext ctx) {
		EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
		if (message.type != TradeType.NPCStore || !(player.field_71070_bA instanceof ContainerStoreNPC)) {
			return null;
		}
		ContainerStoreNPC shop = (ContainerStoreNPC) player.field_71070_bA;
		// The targetID must match the shop that is open, so a request meant for another NPC's shop
		// is refused.
		if (shop.store == null || shop.targetID != message.targetID || message.index < 0
				|| message.index >= shop.store.list.size() || message.count < 1 || message.count > 20) {
			return null;
		}
		if (M3Config.StoreCheckInventory && !MMM.InventoryPlayerHasSpace(player)) {
			MMM.addMessage(player, "MMM.info.store.full");
			return null;
		}
		Icommodity goods = shop.store.list.get(message.index);
		// Multiplied as long. With the card, the float product is truncated: 5 goods at 3 cost 15,
		// and 15 times 0.9 truncates to 13.
		long cost = (long) message.count * goods.getPrice();
		// The card counts anywhere in the player's inventory; it is not used up.
		if (player.field_71071_by.func_146028_b(ItemCraft2.NPCDiscount)) {
			cost = (long) (cost * 0.9f);
		}
		if (!MMM.getEntityNBT(player).money.tryRemoveMoney(cost)) {
			MMM.addMessage(player, "MMM.info.store.nomoney");
			return null;
		}
		ItemStack item = goods.getItem().func_77946_l();
		// The copied stack's size is multiplied by count, so goods of 4 bought 20 times give one
		// stack of 80.
		item.field_77994_a *= message.count;
		MMM.addItemToPlayer(item, player);
		return null;
	}

	@Override
	public void fromBytes(ByteBuf buf) {
		index = buf.readInt();
		count = buf.readInt();
		int ordinal = buf.readInt();
		type = ordinal >= 0 && ordinal < TradeType.values().length ? TradeType.values()[ordinal] : null;
		targetID = buf.readInt();
	}

	@Override
	public void toBytes(ByteBuf buf) {
		buf.writeInt(index);
		buf.writeInt(count);
		// fromBytes maps this ordinal back through TradeType.values().
		buf.writeInt(type.ordinal());
		buf.writeInt(targetID);
	}
}
