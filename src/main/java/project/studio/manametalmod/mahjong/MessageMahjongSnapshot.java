/*
 * Carries a table's position (dimension plus block coordinates) and one viewer's game snapshot
 * from server to client, and on arrival hands the whole message to MahjongClientBridge. The class
 * is its own handler and sends no reply. toBytes and fromBytes must keep the same order: four
 * ints, then the snapshot as MahjongSnapshotCodec encodes it.
 */
package project.studio.manametalmod.mahjong;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

/** Server to client: one viewer's snapshot of the table at a position. */
public final class MessageMahjongSnapshot implements IMessage, IMessageHandler<MessageMahjongSnapshot, IMessage> {
    private int dimension;
    private int x;
    private int y;
    private int z;
    private MahjongGameSnapshot snapshot;

    /**
     * The network framework needs this empty constructor to create the message before fromBytes
     * fills it.
     */
    public MessageMahjongSnapshot() {
    }

    public MessageMahjongSnapshot(int dimension, int x, int y, int z, MahjongGameSnapshot snapshot) {
        this.dimension = dimension;
        this.x = x;
        this.y = y;
        this.z = z;
        this.snapshot = snapshot;
    }

    public void fromBytes(ByteBuf buffer) {
        dimension = buffer.readInt();
        x = buffer.readInt();
        y = buffer.readInt();
        z = buffer.readInt();
        // The snapshot is read last because toBytes writes it after the four coordinate ints.
        snapshot = MahjongSnapshotCodec.read(buffer);
    }

    public void toBytes(ByteBuf buffer) {
        buffer.writeInt(dimension);
        buffer.writeInt(x);
        buffer.writeInt(y);
        buffer.writeInt(z);
        MahjongSnapshotCodec.write(buffer, snapshot);
    }

    public IMessage onMessage(MessageMahjongSnapshot message, MessageContext context) {
        // The bridge receives the dimension and coordinates along with the snapshot, so it can
        // tell which table the view belongs to.
        MahjongClientBridge.accept(message);
        return null;
    }

    public int getDimension() {
        return dimension;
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

    public MahjongGameSnapshot getSnapshot() {
        return snapshot;
    }
}
