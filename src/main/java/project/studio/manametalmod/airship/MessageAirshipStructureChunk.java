/*
 * Carries one slice of a serialized airship structure, up to 24576 bytes. Each slice is tagged
 * with the entity id, revision, transfer id, total length and its index among the chunks. The
 * sending constructor copies the slice out of a larger array, while fromBytes reads a 22-byte
 * header and then the data. Both end with validate, which checks the chunk against the sizes
 * implied by totalLength. onMessage passes valid chunks to AirshipNetwork.acceptClientChunk, which
 * reads them through the getters.
 */
package project.studio.manametalmod.airship;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

public final class MessageAirshipStructureChunk implements IMessage, IMessageHandler<MessageAirshipStructureChunk, IMessage> 
{
    private int entityId;
    private int revision;
    private int transferId;
    private int totalLength;
    private int chunkIndex;
    private int chunkCount;
    /**
     * Starts empty so getData never returns null, even for a message that failed to read.
     */
    private byte[] data = new byte[0];
    private boolean valid;

    public MessageAirshipStructureChunk() 
    {
    }

    public MessageAirshipStructureChunk(int entityId, int revision, int transferId, int totalLength,
            int chunkIndex, int chunkCount, byte[] source, int offset, int length) 
    {
        this.entityId = entityId;
        this.revision = revision;
        this.transferId = transferId;
        this.totalLength = totalLength;
        this.chunkIndex = chunkIndex;
        this.chunkCount = chunkCount;
        data = new byte[length];
        // Copies exactly length bytes starting at offset, so the message holds its own array.
        System.arraycopy(source, offset, data, 0, length);
        valid = validate();
    }

    @Override
    public void fromBytes(ByteBuf buffer) 
    {
        valid = false;
        // The header is four ints and three unsigned shorts, 16 + 6 = 22 bytes; anything shorter
        // is dropped.
        if (buffer.readableBytes() < Short.BYTES * 3 + Integer.BYTES * 4) 
        {
            buffer.skipBytes(buffer.readableBytes());
            return;
        }
        entityId = buffer.readInt();
        revision = buffer.readInt();
        transferId = buffer.readInt();
        totalLength = buffer.readInt();
        chunkIndex = buffer.readUnsignedShort();
        chunkCount = buffer.readUnsignedShort();
        int length = buffer.readUnsignedShort();
        // The declared length must fit in the bytes that remain and may not exceed one chunk's
        // 24576 bytes.
        if (length > buffer.readableBytes()
                || length > 24576) 
        {
            // Drop the rest of the buffer and leave the message invalid.
            buffer.skipBytes(buffer.readableBytes());
            return;
        }
        data = new byte[length];
        buffer.readBytes(data);
        valid = validate();
    }

    @Override
    public void toBytes(ByteBuf buffer) 
    {
        buffer.writeInt(entityId);
        buffer.writeInt(revision);
        buffer.writeInt(transferId);
        buffer.writeInt(totalLength);
        buffer.writeShort(chunkIndex);
        buffer.writeShort(chunkCount);
        buffer.writeShort(data.length);
        buffer.writeBytes(data);
    }

    @Override
    public IMessage onMessage(MessageAirshipStructureChunk message, MessageContext context) 
    {
        if(message.valid)
        {
            AirshipNetwork.acceptClientChunk(message);
        }
        return null;
    }

    private boolean validate() 
    {
        // totalLength is capped at 8388608 bytes, which needs (8388608 + 24575) / 24576 = 342
        // chunks, hence the count limit.
        if (revision < 0 || totalLength <= 0 || totalLength > 8388608
                || chunkCount <= 0 || chunkCount > 342
                || chunkIndex < 0 || chunkIndex >= chunkCount) 
        {
            return false;
        }
        // Every chunk except the last is full. Example: totalLength 50000 gives 3 chunks, and
        // chunk 2 must hold 50000 - 2 * 24576 = 848 bytes.
        int expectedCount = (totalLength + 24576 - 1)
                / 24576;
        int expectedLength = Math.min(24576,
                totalLength - chunkIndex * 24576);
        return chunkCount == expectedCount
                && expectedLength > 0
                && data.length == expectedLength;
    }

    public int getEntityId() 
    {
        return entityId;
    }

    public int getRevision() 
    {
        return revision;
    }

    public int getTransferId() 
    {
        return transferId;
    }

    public int getTotalLength() 
    {
        return totalLength;
    }

    public int getChunkIndex() 
    {
        return chunkIndex;
    }

    public int getChunkCount() 
    {
        return chunkCount;
    }

    public byte[] getData() 
    {
        return data;
    }
}
