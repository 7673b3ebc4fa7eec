/*
 * Client-to-server packet that names one airship entity by id and one of six action codes. The
 * payload is exactly five bytes: an int id, then a byte code. Both the sending constructor and
 * fromBytes set a valid flag, and onMessage passes only valid messages, with the sending player,
 * to AirshipControlManager.acceptAction.
 */
package project.studio.manametalmod.airship;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;

public final class MessageAirshipAction implements IMessage, IMessageHandler<MessageAirshipAction, IMessage> 
{
    /**
     * Wire codes; isValidAction accepts only these six values, so a new action must be added there
     * as well.
     */
    public static final byte DISASSEMBLE = 1;
    public static final byte PILOT_TOGGLE = 2;
    public static final byte BRAKE_TOGGLE = 3;
    public static final byte PILOT_RELEASE = 4;
    public static final byte AUTO_DOCK = 5;
    public static final byte INSPECT = 6;

    private int entityId;
    private byte action;
    private boolean valid;

    public MessageAirshipAction() 
    {
    }

    public MessageAirshipAction(int entityId, byte action) 
    {
        this.entityId = entityId;
        this.action = action;
        // Ids of zero or below are rejected, as are codes outside the list.
        valid = entityId > 0 && isValidAction(action);
    }

    @Override
    public void fromBytes(ByteBuf buffer) 
    {
        // A five-byte payload is the only valid size; a longer one is still read but stays
        // invalid, and a shorter one is discarded unread.
        valid = buffer.readableBytes() == Byte.BYTES + Integer.BYTES;
        if (buffer.readableBytes() < Byte.BYTES + Integer.BYTES) 
        {
            buffer.skipBytes(buffer.readableBytes());
            return;
        }
        entityId = buffer.readInt();
        action = buffer.readByte();
        valid = valid && entityId > 0 && isValidAction(action);
    }

    @Override
    public void toBytes(ByteBuf buffer) 
    {
        buffer.writeInt(entityId);
        buffer.writeByte(action);
    }

    private static boolean isValidAction(byte action) 
    {
        return action == DISASSEMBLE || action == PILOT_TOGGLE || action == BRAKE_TOGGLE
                || action == PILOT_RELEASE || action == AUTO_DOCK || action == INSPECT;
    }

    @Override
    public IMessage onMessage(MessageAirshipAction message, MessageContext context) 
    {
        if(message.valid)
        {
            // The sender is taken from the server connection, not from the payload.
            EntityPlayerMP player = context.getServerHandler().field_147369_b;
            AirshipControlManager.acceptAction(player, message.entityId, message.action);
        }
        return null;
    }
}
