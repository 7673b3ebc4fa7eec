/*
 * Server-side handler for team actions sent by a client, chosen by an int ID: 0 create, 1 leave, 2
 * invite, 3 accept, 4 reject, 5 kick. Each branch reads and changes the shared Team pool and the
 * player's ManaMetalModRoot data. It then informs clients through MessageTeamClient packets,
 * Team.synchronize and chat keys. A team is keyed in the pool as captain name + "_" + team name,
 * and create and accept both rely on that format. Invite stores the inviter's name on the target,
 * and accept checks that stored name before letting the player join.
 */
package project.studio.manametalmod.network;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;

import project.studio.manametalmod.MMM;
import project.studio.manametalmod.entity.nbt.ManaMetalModRoot;
import project.studio.manametalmod.team.Team;

public class MessageTeam implements IMessage, IMessageHandler<MessageTeam, IMessage> {
	private int ID;
	private String teamName;
	private String playerName;

	public MessageTeam() {
	}

	/**
	 * 0:建立隊伍/請求建立隊伍 1:離開隊伍 2:邀請隊員 3:接受 4:拒絕 5:踢隊員
	 */
	public MessageTeam(int id, String name, String playerName) {
		ID = id;
		this.teamName = name;
		this.playerName = playerName;
	}

	@Override
	public IMessage onMessage(MessageTeam message, MessageContext ctx) {
		EntityPlayerMP playerMessage = ctx.getServerHandler().field_147369_b;
		// The ID blocks are separate ifs, but ID holds one value, so at most one block runs per
		// message.
		if (message.ID == 0) {
			if (Team.getTeamFromPool(playerMessage) != null) {
				MMM.addMessage(playerMessage, "MMM.info.teamaddfailhasteam");
			} else {
				Team team = Team.applicationTeam(playerMessage.func_70005_c_(),
						message.teamName);
				if (team != null) {
					// Builds the pool key the same way accept does. For example, captain "Alex"
					// and team "Red" give "Alex_Red".
					String nameteamp = playerMessage.func_70005_c_() + "_" + message.teamName;
					Team.addTeam(team, playerMessage);
					PacketHandlerMana.INSTANCE.sendTo(new MessageTeamClient(0, team.teamName,
							playerMessage.func_70005_c_(), team.players), playerMessage);
					Team.setPlayerTeamRoot(playerMessage, nameteamp);
				} else {
					MMM.addMessage(playerMessage, "MMM.info.teamaddfail");
				}
			}

		}
		if (message.ID == 1) {
			Team team = Team.getTeamFromPool(playerMessage); // 從名單中退出
			if (team != null) {
				// A captain leaving removes the whole team through dissolve. Only a non-captain is
				// removed singly and synced with code 1.
				if (Team.isCaptain(playerMessage)) { // 如果是隊長 解散隊伍
					Team.dissolve(team, playerMessage.field_70170_p);

				} else {
					Team.removePlayer(team, playerMessage.func_70005_c_());
					Team.updateTeamPlaeyers(team);
					Team.synchronize(team, playerMessage.field_70170_p, 1, playerMessage.func_70005_c_());
					PacketHandlerMana.INSTANCE.sendTo(
							new MessageTeamClient(2, "null", "null", new String[] { "0" }), playerMessage);

				}
				// Runs for both the captain and the member case, so the leaver's stored team key
				// is always cleared.
				Team.setPlayerTeamRoot(playerMessage, null);
				MMM.addMessage(playerMessage, "MMM.info.leaveteam");
			} else {
				MMM.Logg("the player no team but it try to leave team " + playerMessage.func_70005_c_());
			}

		}
		// The invite needs the sender to be in a team and the target to be online with
		// ManaMetalModRoot data.
		if (message.ID == 2) { // 邀請隊員
			Team team = Team.getTeamFromPool(playerMessage);
			if (team != null) {
				EntityPlayerMP target = MinecraftServer.func_71276_C().func_71203_ab()
						.func_152612_a(message.playerName);
				if (target != null) {
					ManaMetalModRoot root = MMM.getEntityNBT(target);
					if (root != null) {
						// setdata[4] acts as the target's consent flag. When it is false, the
						// inviter receives a rejection message and nothing is stored.
						if (root.carrer.setdata[4]) {
							if(!playerMessage.func_70005_c_().equals(target.func_70005_c_())) {
							PacketHandlerMana.INSTANCE.sendTo(new MessageTeamClient(1, team.teamName,
									playerMessage.func_70005_c_(), new String[] { "0" }), target);
							MMM.addMessage(target, "MMM.info.team", playerMessage.func_70005_c_());
							// Records the inviter's name on the target. Accept later requires this
							// name to be a member of the team being joined.
							ManaMetalModRoot roottemp = MMM.getEntityNBT(target);
							if (roottemp != null) {
								roottemp.carrer.teamInvite = playerMessage.func_70005_c_();
							}
							}else {
								MMM.Logg("the player try invite self to team" + playerMessage.func_70005_c_());
							}
						} else {
							MMM.addMessage(playerMessage, "MMM.info.rejectinvitation", target.func_70005_c_());
						}
					}
				} else {
					MMM.Logg("the player try invite does not exist player to team" + playerMessage.func_70005_c_());
				}
			} else {
				MMM.Logg("the player try invite someone but it not has team" + playerMessage.func_70005_c_());
			}

		}
		if (message.ID == 3) {
			if (Team.getTeamFromPool(playerMessage) != null) {
				MMM.addMessage(playerMessage, "MMM.info.cantjon");
			} else {
				// Rebuilds the pool key from the captain name and team name sent by the client.
				String nametemp = message.playerName + "_" + message.teamName;
				if (Team.TeamPool.containsKey(nametemp)) {
					Team team = Team.TeamPool.get(nametemp);
					String teamInvite = "";
					ManaMetalModRoot roottemp = MMM.getEntityNBT(playerMessage);
					if (roottemp != null) {
						teamInvite = roottemp.carrer.teamInvite;
					}
					// Both conditions must hold: the stored inviter must belong to this team, and
					// addPlayer must succeed. If either fails, the player gets the
					// joinfailteamisfull message. When the root data is missing, teamInvite stays
					// "".
					if (Team.hasPlayerName(team, teamInvite) && Team.addPlayer(team, playerMessage.func_70005_c_())) {
						Team.updateTeamPlaeyers(team);
						Team.synchronize(team, playerMessage.field_70170_p, 0, playerMessage.func_70005_c_());
						Team.setPlayerTeamRoot(playerMessage, nametemp);
						if (roottemp != null) {
							// Clearing the invite after a successful join stops the same invite
							// from being reused.
							roottemp.carrer.teamInvite = "";
						}
						MMM.addMessage(playerMessage, "MMM.teamlogin", team.teamName, team.players[0]);
					} else {
						MMM.addMessage(playerMessage, "MMM.joinfailteamisfull");
					}
				} else {
					MMM.Logg("the player try join a team that does not exist" + playerMessage.func_70005_c_());
				}

			}

		}
		// The rejecting player gets a code-3 client packet. The inviter, named in playerName, is
		// told only if online.
		if (message.ID == 4) {

			PacketHandlerMana.INSTANCE.sendTo(
					new MessageTeamClient(3, "null", "null", new String[] { "0" }),
					playerMessage);
			EntityPlayerMP sourceplayer = MinecraftServer.func_71276_C().func_71203_ab()
					.func_152612_a(message.playerName);
			if (sourceplayer != null) {
				MMM.addMessage(sourceplayer, "MMM.info.playernoaddyourteam", playerMessage.func_70005_c_());
			}
		}
		if (message.ID == 5) {
			Team team = Team.getTeamFromPool(playerMessage);
			if (team != null) {
				// Only the captain may kick, and never themselves. The removePlayer result decides
				// whether the target was a member.
				if (Team.isCaptain(playerMessage) && !playerMessage.func_70005_c_().equals(message.playerName)) {
					if (Team.removePlayer(team, message.playerName)) {
						Team.updateTeamPlaeyers(team);
						// Sync code 2 carries the kicked name. The kicked player, if online, also
						// gets a code-2 packet that clears their client team view.
						Team.synchronize(team, playerMessage.field_70170_p, 2, message.playerName);
						EntityPlayerMP targetplayer = MinecraftServer.func_71276_C().func_71203_ab()
								.func_152612_a(message.playerName);
						if (targetplayer != null) {
							MMM.addMessage(targetplayer, "MMM.info.yourkick", playerMessage.func_70005_c_());
							PacketHandlerMana.INSTANCE.sendTo(new MessageTeamClient(2, "null", "null", new String[] { "0" }),
									targetplayer);
						}
					} else {
						MMM.Logg("the player try to kick someone but target not in team " + playerMessage.func_70005_c_());
					}
				} else {
					MMM.Logg("the player is not captain but it try to kick someone " + playerMessage.func_70005_c_());
				}
			} else {
				MMM.Logg("the player no team but it try to kick someone " + playerMessage.func_70005_c_());
			}

		}
		return null;
	}

	@Override
	public void fromBytes(ByteBuf buf) {
		// Field order here must match toBytes: the int ID, then teamName, then playerName.
		ID = buf.readInt();
		teamName = PacketHelp.readString(buf);
		playerName = PacketHelp.readString(buf);

	}

	@Override
	public void toBytes(ByteBuf buf) {
		buf.writeInt(ID);

		PacketHelp.writeString(buf, teamName);
		PacketHelp.writeString(buf, playerName);

	}

}
