/*
 * Client-to-server packet carrying one airship entity id, a sequence number and a byte of control
 * flags. It uses the same exact-length check as the other airship messages. onMessage hands valid
 * messages, together with the sending player, to AirshipControlManager.accept.
 */
package project.studio.manametalmod.airship;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;

public final class MessageAirshipControl implements IMessage, IMessageHandler<MessageAirshipControl, IMessage> 
{
    private int entityId;
    private int sequence;
    private byte flags;
    private boolean valid;

    public MessageAirshipControl() {}

    public MessageAirshipControl(int entityId, int sequence, byte flags) 
    {
        this.entityId = entityId;
        this.sequence = sequence;
        this.flags = flags;
        // Only the id is checked here; sequence and flags pass through this class unchecked.
        valid = entityId > 0;
    }

    @Override
    public void fromBytes(ByteBuf buffer) 
    {
        // Valid only at exactly 4 + 4 + 1 = 9 bytes; fewer are skipped whole, and more are read
        // but flagged invalid.
        valid = buffer.readableBytes() == Integer.BYTES * 2 + Byte.BYTES;
        if (buffer.readableBytes() < Integer.BYTES * 2 + Byte.BYTES) 
        {
            buffer.skipBytes(buffer.readableBytes());
            return;
        }
        entityId = buffer.readInt();
        sequence = buffer.readInt();
        flags = buffer.readByte();
        valid = valid && entityId > 0;
    }

    @Override
    public void toBytes(ByteBuf buffer) 
    {
        buffer.writeInt(entityId);
        buffer.writeInt(sequence);
        buffer.writeByte(flags);
    }

    @Override
    public IMessage onMessage(MessageAirshipControl message, MessageContext context) 
    {
        if(message.valid)
        {
            // The acting player comes from the connection that delivered the packet.
            EntityPlayerMP player = context.getServerHandler().field_147369_b;
            AirshipControlManager.accept(player, message.entityId, message.sequence, message.flags);
        }
        return null;
    }
}
