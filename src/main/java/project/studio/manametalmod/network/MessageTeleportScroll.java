/*
 * Handles three team teleport actions sent by a client. ID 0 moves the holder of a teammate scroll
 * to a named teammate and uses up the scroll. ID 1 lets a captain holding a team scroll send a
 * summons to every other online member. ID 2 is a member accepting a summons, which moves them to
 * the captain. Summonses are remembered in a static map between ID 1 and ID 2, and a summons can
 * only be accepted once it has been recorded. Targets in M3Config.WorldInstanceDungeonID or
 * WorldPeaceAcademyID are refused in every case.
 */
package project.studio.manametalmod.network;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;

import project.studio.manametalmod.MMM;
import project.studio.manametalmod.config.M3Config;
import project.studio.manametalmod.core.TeleporterM3;
import project.studio.manametalmod.itemAndBlockCraft.ItemCraft2;
import project.studio.manametalmod.team.Team;

public class MessageTeleportScroll
		implements IMessage, IMessageHandler<MessageTeleportScroll, IMessage> {

	private int ID;
	private int X, Y, Z;
	private String name;
	/**
	 * Shared by all messages on all threads. The key is the summoned member's name and the value
	 * is the captain's name. A second summons to the same member overwrites the first, so only the
	 * latest captain can be accepted.
	 */
	private static final ConcurrentHashMap<String, String> pendingSummons = new ConcurrentHashMap<String, String>();

	public MessageTeleportScroll() {
	}

	/**
	 * 0:使用隊員龍捲風 1:使用隊伍旋渦捲軸 2:傳送至玩家身邊
	 */
	public MessageTeleportScroll(int ID, int x, int y, int z, String name) {
		this.ID = ID;
		X = x;
		Y = y;
		Z = z;
		this.name = name;
	}

	@Override
	public IMessage onMessage(MessageTeleportScroll message, MessageContext ctx) {
		EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
		if (message.ID == 0) {
			ItemStack item = player.func_71045_bC();
			if (item != null && item.func_77973_b() == ItemCraft2.ItemTeammatesTeleportScrolls
					&& message.name != null) {
				// Naming yourself only produces the cantusetpscroll.2 message and uses nothing up.
				if (player.func_70005_c_().equals(message.name)) {
					MMM.addMessage(player, "MMM.info.cantusetpscroll.2");
				} else {
					Team team = Team.getTeamFromPool(player);
					if (team != null) {
						if (Team.hasPlayerName(team, message.name)) {
							List<EntityPlayerMP> list = MMM.getServerPlayers();
							// The online list is searched by name, and the named player must also
							// be in the sender's team.
							for (int s = 0; s < list.size(); s++) {
								EntityPlayerMP temp = list.get(s);
								if (temp != null && temp.func_70005_c_().equals(message.name)) {
									int targetDID = MMM.getDimensionID(temp.field_70170_p);
									if (targetDID != M3Config.WorldInstanceDungeonID
											&& targetDID != M3Config.WorldPeaceAcademyID) {
										// The scroll is removed before moving. The dimension
										// transfer comes first so that the coordinate teleport
										// lands in the target's world.
										MMM.removePlayerCurrentItem(player);
										if (MMM.getDimensionID(player.field_70170_p) != targetDID) {
											player.field_71133_b.func_71203_ab().transferPlayerToDimension(player,
													targetDID, new TeleporterM3(player.field_71133_b.func_71218_a(targetDID)));

										}
										MMM.teleport(player, temp.field_70165_t, temp.field_70163_u,
												temp.field_70161_v);
										MMM.addMessage(player, "MMM.info.cantusetpscroll.0", temp.func_70005_c_());
										MMM.addMessage(temp, "MMM.info.cantusetpscroll.1", player.func_70005_c_());
									} else {
										MMM.addMessage(player, "MMM.info.cantusetpscroll", temp.func_70005_c_());
									}

								}
							}
						}
					}
				}

			}
		}
		if (message.ID == 1) {
			ItemStack item = player.func_71045_bC();
			if (item != null && item.func_77973_b() == ItemCraft2.ItemTeamTeleportScroll) {
				Team team = Team.getTeamFromPool(player);
				boolean use = false;
				if (team != null) {
					if (Team.isCaptain(player)) {
						// Skips empty slots and the captain. Each other member who is online and
						// outside the restricted dimensions gets a pending entry and a type-17
						// client message.
						for (int s = 0; s < team.players.length; s++) {
							if (team.players[s] != null && !player.func_70005_c_().equals(team.players[s])) {
								EntityPlayerMP temp = MinecraftServer.func_71276_C().func_71203_ab()
										.func_152612_a(team.players[s]);
								if (temp != null) {
									int targetDID = MMM.getDimensionID(temp.field_70170_p);
									if (targetDID != M3Config.WorldInstanceDungeonID
											&& targetDID != M3Config.WorldPeaceAcademyID) {
										use = true;
										pendingSummons.put(temp.func_70005_c_(), player.func_70005_c_());
										PacketHandlerMana.INSTANCE.sendTo(new MessagePlayerClientMessage(17,
												"tp", item, item, player.func_70005_c_()), temp);
									}
								}
							}
						}
						// The scroll is used up only if at least one member was summoned. If
						// everyone is offline or in a restricted dimension, the captain keeps it.
						if (use) {
							MMM.removePlayerCurrentItem(player);
						}
					}
				}
			}
		}
		if (message.ID == 2) {
			if (MMM.getDimensionID(player.field_70170_p) != M3Config.WorldInstanceDungeonID
					&& MMM.getDimensionID(player.field_70170_p) != M3Config.WorldPeaceAcademyID) {
				if (!player.func_70005_c_().equals(message.name)
						&& pendingSummons.remove(player.func_70005_c_(), message.name)) {
					Team team = Team.getTeamFromPool(player);
					if (team != null) {
						if (Team.hasPlayerName(team, message.name)) {
							List<EntityPlayerMP> list = MMM.getServerPlayers();
							for (int s = 0; s < list.size(); s++) {
								EntityPlayerMP temp = list.get(s);
								if (temp != null && temp.func_70005_c_().equals(message.name)) {
									int targetDID = MMM.getDimensionID(temp.field_70170_p);
									if (targetDID != M3Config.WorldInstanceDungeonID
											&& targetDID != M3Config.WorldPeaceAcademyID) {
										// Same order as ID 0: change dimension if needed, then
										// teleport to the captain's current coordinates.
										if (MMM.getDimensionID(player.field_70170_p) != targetDID) {
											player.field_71133_b.func_71203_ab().transferPlayerToDimension(player,
													targetDID, new TeleporterM3(player.field_71133_b.func_71218_a(targetDID)));

										}
										MMM.teleport(player, temp.field_70165_t, temp.field_70163_u,
												temp.field_70161_v);
										MMM.addMessage(player, "MMM.info.teamscroll.1", temp.func_70005_c_());
										MMM.addMessage(temp, "MMM.info.teamscroll.0", player.func_70005_c_());
									}

								}
							}
						}
					}
				}
			}
		}
		return null;
	}

	@Override
	public void fromBytes(ByteBuf buf) {
		// Reads ID, X, Y, Z and name in the same order toBytes writes them.
		ID = buf.readInt();
		X = buf.readInt();
		Y = buf.readInt();
		Z = buf.readInt();
		name = PacketHelp.readString(buf);
	}

	@Override
	public void toBytes(ByteBuf buf) {
		buf.writeInt(ID);
		buf.writeInt(X);
		buf.writeInt(Y);
		buf.writeInt(Z);
		PacketHelp.writeString(buf, name);
	}
}
