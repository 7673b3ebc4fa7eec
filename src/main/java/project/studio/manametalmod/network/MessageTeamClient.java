package project.studio.manametalmod.network;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

/**
 * Server to client: 0 the team and its members (created or changed), 1 an invitation from
 * playerName into teamName, 2 the player left or was removed, 3 the invitation was declined.
 */
public class MessageTeamClient implements IMessage, IMessageHandler<MessageTeamClient, IMessage> {
	/** The client's view of its team, null when in none, and the last invitation. */
	public static String teamName;
	/**
	 * Entries may be null wherever an empty name was sent.
	 */
	public static String[] players;
	public static String inviteTeam;
	public static String inviteFrom;

	private int type;
	private String team;
	private String playerName;
	private String[] names;

	public MessageTeamClient() {
	}

	public MessageTeamClient(int type, String teamName, String playerName, String[] players) {
		this.type = type;
		this.team = teamName;
		this.playerName = playerName;
		this.names = players;
	}

	@Override
	public IMessage onMessage(MessageTeamClient message, MessageContext ctx) {
		switch (message.type) {
		case 0:
			// Type 0 replaces the whole team view at once.
			teamName = message.team;
			players = message.names;
			break;
		case 1:
			inviteTeam = message.team;
			inviteFrom = message.playerName;
			break;
		case 2:
			// Leaving clears the team but keeps any pending invitation. Unknown types change
			// nothing.
			teamName = null;
			players = null;
			break;
		case 3:
			inviteTeam = null;
			inviteFrom = null;
			break;
		}
		return null;
	}

	@Override
	public void fromBytes(ByteBuf buf) {
		type = buf.readInt();
		team = PacketHelp.readString(buf);
		playerName = PacketHelp.readString(buf);
		// The count is read first, then that many strings.
		names = new String[buf.readInt()];
		for (int i = 0; i < names.length; i++) {
			String name = PacketHelp.readString(buf);
			// Empty strings become null again, mirroring PacketHelp writing null as empty.
			names[i] = name.length() == 0 ? null : name;
		}
	}

	@Override
	public void toBytes(ByteBuf buf) {
		buf.writeInt(type);
		PacketHelp.writeString(buf, team);
		PacketHelp.writeString(buf, playerName);
		// names must be non-null to send. Pass an empty array when there are no members.
		buf.writeInt(names.length);
		for (String name : names) PacketHelp.writeString(buf, name);
	}
}
