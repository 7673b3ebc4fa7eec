/*
 * Carries a player's action on a player store from client to server and applies it to the store
 * tile at x, y, z. onMessage drops the message unless that tile is a TileEntityPlayerStore whose
 * func_70300_a check passes for the sender. It then sets owner by comparing the store's player
 * name with the sender's name. The action runs while holding the tile's lock. Actions that reach
 * the end of the switch call te.update_data(), while a finished removal, the limit query and
 * unknown types return before it. withdraw and buy move money between the player's
 * ManaMetalModRoot and the store's deposits.
 */
package project.studio.manametalmod.network;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;

import project.studio.manametalmod.MMM;
import project.studio.manametalmod.entity.nbt.ManaMetalModRoot;
import project.studio.manametalmod.tileentity.TileEntityPlayerStore;

/**
 * A player store action, client to server. 0 save (name, prices, price types, limits; opens the
 * store), 1 take the deposits, 2 close, 3 remove the store, 4 buy one from a slot, 5 reset the
 * purchase limits, 6 ask for one's remaining purchases. All but 4 and 6 are the owner's.
 */
public class MessagePlayerStore implements IMessage, IMessageHandler<MessagePlayerStore, IMessage> {
	private int type;
	private int slot;
	private String text;
	private int x, y, z;
	/**
	 * Sized to the store's slot count, and fromBytes fills these arrays in place. The six-argument
	 * constructor leaves them all zero, so such a message still writes a full set of zeros.
	 */
	private long[] prices = new long[TileEntityPlayerStore.STORE_SLOT_COUNT];
	private int[] priceType = new int[TileEntityPlayerStore.STORE_SLOT_COUNT];
	private int[] limits = new int[TileEntityPlayerStore.STORE_SLOT_COUNT];

	public MessagePlayerStore() {
	}

	public MessagePlayerStore(int type, int slot, String text, int x, int y, int z) {
		this.type = type;
		this.slot = slot;
		this.text = text;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public MessagePlayerStore(int type, int slot, String text, int x, int y, int z, long[] prices, int[] priceType, int[] limits) {
		this(type, slot, text, x, y, z);
		this.prices = prices;
		this.priceType = priceType;
		this.limits = limits;
	}

	@Override
	public IMessage onMessage(MessagePlayerStore message, MessageContext ctx) {
		EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
		TileEntity tile = player.field_70170_p.func_147438_o(message.x, message.y, message.z);
		if (!(tile instanceof TileEntityPlayerStore) || !((TileEntityPlayerStore) tile).func_70300_a(player)) {
			return null;
		}
		TileEntityPlayerStore te = (TileEntityPlayerStore) tile;
		boolean owner = te.getPlayerName().equals(player.func_70005_c_());
		ManaMetalModRoot root = MMM.getEntityNBT(player);
		synchronized (te) {
			switch (message.type) {
			case 0:
				if (!owner) return null;
				// Names longer than 40 characters keep only their first 40.
				te.setName(message.text.length() > 40 ? message.text.substring(0, 40) : message.text);
				for (int i = 0; i < TileEntityPlayerStore.STORE_SLOT_COUNT; i++) {
					te.setprice(i, message.prices[i]);
					// Any price type other than 0 is stored as 1, so a slot can only hold one of
					// the two kinds buy handles.
					te.priceType[i] = message.priceType[i] == 0 ? 0 : 1;
					te.setPurchaseLimit(i, message.limits[i]);
				}
				te.setOpen(1);
				break;
			case 1:
				if (!owner) return null;
				withdraw(root, te);
				break;
			case 2:
				if (!owner) return null;
				te.setOpen(0);
				break;
			case 3:
				if (!owner) return null;
				withdraw(root, te);
				// The store is removed only when both deposits were fully paid out. If either
				// transfer was refused, the store stays and is just updated.
				if (te.getdeposit() != 0 || te.depositWhiteGold != 0) break;
				// Each slot's contents are dropped at the block's centre, for example at 10.5,
				// 64.5, -3.5 for a store at 10, 64, -4, and then the block is cleared.
				for (int i = 0; i < te.func_70302_i_(); i++) {
					MMM.spawnItemInWorld(player.field_70170_p, te.func_70304_b(i), message.x + 0.5D, message.y + 0.5D, message.z + 0.5D);
				}
				player.field_70170_p.func_147468_f(message.x, message.y, message.z);
				return null;
			case 4:
				buy(player, root, te, message.slot);
				break;
			case 5:
				if (!owner) return null;
				te.clearPurchaseRecords();
				break;
			case 6:
				// Sends the limit description only to the sender. The store does not change, so no
				// update follows.
				player.field_71135_a.func_147359_a(te.getLimitDescriptionPacket(player));
				return null;
			default:
				return null;
			}
			te.update_data();
		}
		return null;
	}

	private static void withdraw(ManaMetalModRoot root, TileEntityPlayerStore te) {
		// Each deposit is zeroed only when its add succeeds, so a refused transfer leaves that
		// amount in the store.
		if (root.money.tryAddMoneyNoConfig(te.getdeposit())) te.setdeposit(0);
		if (root.money.tryAddAncientStone(te.depositWhiteGold)) te.depositWhiteGold = 0;
	}

	/** One item from the slot for its price, in money (type 0) or ancient stones (type 1). */
	private static void buy(EntityPlayerMP player, ManaMetalModRoot root, TileEntityPlayerStore te, int slot) {
		// A store that is not open, a slot outside 0 to STORE_SLOT_COUNT - 1 or an empty slot ends
		// the purchase without a message.
		if (te.getOpen() != 1 || slot < 0 || slot >= TileEntityPlayerStore.STORE_SLOT_COUNT || te.func_70301_a(slot) == null) {
			return;
		}
		if (!te.canPlayerPurchase(player, slot)) {
			MMM.addMessage(player, "MMM.info.store.limit");
			return;
		}
		long price = te.getPrice()[slot];
		if (te.priceType[slot] == 0) {
			if (!root.money.tryRemoveMoney(price)) {
				MMM.addMessage(player, "MMM.info.store.nomoney");
				return;
			}
			// If the deposit cannot take the money, the price is added back to the buyer and
			// nothing is sold.
			if (!te.tryAddDeposit(price)) {
				root.money.tryAddMoneyNoConfig(price);
				return;
			}
		} else {
			if (!root.money.tryRemoveAncientStone(price)) {
				MMM.addMessage(player, "MMM.info.store.nomoney");
				return;
			}
			te.depositWhiteGold += price;
		}
		// One item leaves the slot only after payment. For a price of 100 money, the buyer loses
		// 100 and the deposit gains 100 before this line. The purchase is then recorded against
		// the limit, and the buyer gets the new limit description.
		ItemStack bought = te.func_70298_a(slot, 1);
		MMM.addItemToPlayer(bought, player);
		te.recordPurchase(player, slot);
		player.field_71135_a.func_147359_a(te.getLimitDescriptionPacket(player));
	}

	@Override
	public void fromBytes(ByteBuf buf) {
		// Fields are read in toBytes order. The three arrays are read slot by slot, interleaved as
		// long, int, int.
		type = buf.readInt();
		slot = buf.readInt();
		text = PacketHelp.readString(buf);
		x = buf.readInt();
		y = buf.readInt();
		z = buf.readInt();
		for (int i = 0; i < prices.length; i++) {
			prices[i] = buf.readLong();
			priceType[i] = buf.readInt();
			limits[i] = buf.readInt();
		}
	}

	@Override
	public void toBytes(ByteBuf buf) {
		buf.writeInt(type);
		buf.writeInt(slot);
		PacketHelp.writeString(buf, text);
		buf.writeInt(x);
		buf.writeInt(y);
		buf.writeInt(z);
		for (int i = 0; i < prices.length; i++) {
			buf.writeLong(prices[i]);
			buf.writeInt(priceType[i]);
			buf.writeInt(limits[i]);
		}
	}
}
