/*
 * Client-to-server request to use one block stored in an airship, given by entity id and block
 * index, with a single action: opening a chest. The nine-byte payload is checked for exact size, a
 * positive id, a non-negative index and the OPEN_CHEST code. Valid requests go, with the sending
 * player, to AirshipEquipmentManager.accept.
 */
package project.studio.manametalmod.airship;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;

public final class MessageAirshipEquipment implements IMessage, IMessageHandler<MessageAirshipEquipment, IMessage> 
{
    /**
     * The only action code accepted; any other byte makes the message invalid.
     */
    public static final byte OPEN_CHEST = 1;

    private int entityId;
    private int blockIndex;
    private byte action;
    private boolean valid;

    public MessageAirshipEquipment() {}

    public MessageAirshipEquipment(int entityId, int blockIndex, byte action) 
    {
        this.entityId = entityId;
        this.blockIndex = blockIndex;
        this.action = action;
        valid = entityId > 0 && blockIndex >= 0 && action == OPEN_CHEST;
    }

    @Override
    public void fromBytes(ByteBuf buffer) 
    {
        // Needs exactly 9 bytes, as in the control packet: a short buffer is skipped, and a long
        // one is read but rejected.
        valid = buffer.readableBytes() == Integer.BYTES * 2 + Byte.BYTES;
        if (buffer.readableBytes() < Integer.BYTES * 2 + Byte.BYTES) 
        {
            buffer.skipBytes(buffer.readableBytes());
            return;
        }
        entityId = buffer.readInt();
        blockIndex = buffer.readInt();
        action = buffer.readByte();
        valid = valid && entityId > 0 && blockIndex >= 0 && action == OPEN_CHEST;
    }

    @Override
    public void toBytes(ByteBuf buffer) 
    {
        buffer.writeInt(entityId);
        buffer.writeInt(blockIndex);
        buffer.writeByte(action);
    }

    @Override
    public IMessage onMessage(MessageAirshipEquipment message, MessageContext context) 
    {
        if (message.valid) 
        {
            // The acting player is taken from the connection that sent the packet, not from its
            // bytes.
            EntityPlayerMP player = context.getServerHandler().field_147369_b;
            AirshipEquipmentManager.accept(player, message.entityId, message.blockIndex, message.action);
        }
        return null;
    }
}
