/*
 * Client-to-server packet for crystal builder actions that also serves as its own server handler.
 * It carries an action and the builder's block position; for bind it also carries an origin, a
 * dimension and a blueprint name. Decoding flags a bad message as invalid rather than throwing.
 * Only valid messages are queued on CrystalBuilderActionQueue with the sending player for later
 * processing.
 */
package project.studio.manametalmod.blueprint;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;

public class MessageCrystalBuilder implements IMessage, IMessageHandler<MessageCrystalBuilder, IMessage> {
    /**
     * Action codes. The GUI sends its button ids as actions, so these values have to match those
     * ids.
     */
    public static final int BIND = 0;
    public static final int DEPOSIT = 1;
    public static final int TOGGLE = 2;
    public static final int CANCEL = 3;

    private int action;
    private int x;
    private int y;
    private int z;
    private int originX;
    private int originY;
    private int originZ;
    private int dimension;
    private String blueprint = "";
    /**
     * Set to false by fromBytes when any field is bad; onMessage checks it.
     */
    private boolean valid = true;

    /**
     * No-argument constructor that the network layer uses to create an instance before fromBytes
     * fills it.
     */
    public MessageCrystalBuilder() {
    }

    public MessageCrystalBuilder(int action, int x, int y, int z) {
        this.action = action;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public static MessageCrystalBuilder bind(int x, int y, int z, int originX, int originY, int originZ, int dimension, String blueprint) {
        MessageCrystalBuilder message = new MessageCrystalBuilder(BIND, x, y, z);
        message.originX = originX;
        message.originY = originY;
        message.originZ = originZ;
        message.dimension = dimension;
        // A null name becomes empty so toBytes can encode it.
        message.blueprint = blueprint == null ? "" : blueprint;
        return message;
    }

    @Override
    public void toBytes(ByteBuf buffer) {
        // Wire layout: one action byte, seven ints, one length byte, then the name's UTF-8 bytes.
        // Non-bind messages carry zeros and a zero length. A bind named castle takes 1 + 28 + 1 +
        // 6 = 36 bytes.
        buffer.writeByte(action);
        buffer.writeInt(x);
        buffer.writeInt(y);
        buffer.writeInt(z);
        buffer.writeInt(originX);
        buffer.writeInt(originY);
        buffer.writeInt(originZ);
        buffer.writeInt(dimension);
        byte[] name = blueprint.getBytes(StandardCharsets.UTF_8);
        // Names longer than 64 bytes are cut to their first 64 bytes, so the length fits the
        // one-byte field and passes the reader's check.
        int length = Math.min(name.length, 64);
        buffer.writeByte(length);
        buffer.writeBytes(name, 0, length);
    }

    @Override
    public void fromBytes(ByteBuf buffer) {
        try {
            action = buffer.readUnsignedByte();
            x = buffer.readInt();
            y = buffer.readInt();
            z = buffer.readInt();
            originX = buffer.readInt();
            originY = buffer.readInt();
            originZ = buffer.readInt();
            dimension = buffer.readInt();
            int length = buffer.readUnsignedByte();
            // A length over 64, or one longer than the bytes left, marks the message invalid
            // before the name is read.
            if (length > 64 || buffer.readableBytes() < length) {
                valid = false;
                return;
            }
            byte[] name = new byte[length];
            buffer.readBytes(name);
            blueprint = new String(name, StandardCharsets.UTF_8);
            // Actions outside 0 to 3 are rejected.
            valid = action >= BIND && action <= CANCEL && blueprint.length() <= 64;
        } catch (RuntimeException exception) {
            valid = false;
        }
    }

    @Override
    public IMessage onMessage(MessageCrystalBuilder message, MessageContext context) {
        if (message.valid) {
            // Valid messages are queued with the sending server player rather than applied here.
            // Returning null sends no reply.
            CrystalBuilderActionQueue.INSTANCE.enqueue(context.getServerHandler().field_147369_b, message);
        }
        return null;
    }

    public int getAction() {
        return action;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return z;
    }

    public int getOriginX() {
        return originX;
    }

    public int getOriginY() {
        return originY;
    }

    public int getOriginZ() {
        return originZ;
    }

    public int getDimension() {
        return dimension;
    }

    public String getBlueprint() {
        return blueprint;
    }
}
