/*
 * Carries a mirror builder's new settings from the client to the server, where they are applied.
 * The client builds the message from the tile's coordinates and the chosen values, and toBytes
 * writes six ints and a boolean. On receipt, fromBytes rejects any payload that is not exactly
 * that size or whose sizes fall outside 1..50. onMessage then applies the settings only when the
 * sending player is close to a loaded tile of the right type that it may edit.
 */
package project.studio.manametalmod.mirrorbuilder;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.tileentity.TileEntity;

public final class MessageMirrorBuilderSettings
        implements IMessage, IMessageHandler<MessageMirrorBuilderSettings, IMessage> {
    private int x;
    private int y;
    private int z;
    private int sideWidth;
    private int height;
    private int depth;
    private boolean enabled;
    /**
     * Set by fromBytes and never sent over the wire; onMessage does nothing when it is false.
     */
    private boolean valid;

    /**
     * No-argument constructor for the network layer, which fills the fields afterwards through
     * fromBytes.
     */
    public MessageMirrorBuilderSettings() {
    }

    public MessageMirrorBuilderSettings(TileEntityMirrorBuilder core, int sideWidth, int height,
                                        int depth, boolean enabled) {
        this.x = core.field_145851_c;
        this.y = core.field_145848_d;
        this.z = core.field_145849_e;
        this.sideWidth = sideWidth;
        this.height = height;
        this.depth = depth;
        this.enabled = enabled;
        this.valid = true;
    }

    @Override
    public void fromBytes(ByteBuf buffer) {
        // 25 bytes is six 4-byte ints plus one boolean byte, exactly what toBytes writes. On any
        // other length, the skip drains the buffer and every field stays at its default.
        this.valid = buffer.readableBytes() == 25;
        if (!this.valid) {
            buffer.skipBytes(buffer.readableBytes());
            return;
        }
        this.x = buffer.readInt();
        this.y = buffer.readInt();
        this.z = buffer.readInt();
        this.sideWidth = buffer.readInt();
        this.height = buffer.readInt();
        this.depth = buffer.readInt();
        this.enabled = buffer.readBoolean();
        this.valid = isSizeValid(this.sideWidth) && isSizeValid(this.height)
                && isSizeValid(this.depth);
    }

    @Override
    public void toBytes(ByteBuf buffer) {
        // The write order here must match the read order in fromBytes.
        buffer.writeInt(this.x);
        buffer.writeInt(this.y);
        buffer.writeInt(this.z);
        buffer.writeInt(this.sideWidth);
        buffer.writeInt(this.height);
        buffer.writeInt(this.depth);
        buffer.writeBoolean(this.enabled);
    }

    @Override
    public IMessage onMessage(MessageMirrorBuilderSettings message, MessageContext context) {
        if (!message.valid) {
            return null;
        }
        // Uses the sender's own server-side player, so the distance check is made against where
        // that player actually is.
        EntityPlayerMP player = context.getServerHandler().field_147369_b;
        // A squared distance over 64 means the player is more than 8 blocks from the block's
        // centre. The block's chunk must also be loaded before the tile is read.
        if (player == null || player.field_70170_p == null
                || player.func_70092_e(message.x + 0.5D, message.y + 0.5D, message.z + 0.5D) > 64.0D
                || !player.field_70170_p.func_72899_e(message.x, message.y, message.z)) {
            return null;
        }
        TileEntity tile = player.field_70170_p.func_147438_o(message.x, message.y, message.z);
        // A tile of the wrong type, or a player that fails canEdit, leaves the tile untouched.
        if (tile instanceof TileEntityMirrorBuilder
                && ((TileEntityMirrorBuilder) tile).canEdit(player)) {
            ((TileEntityMirrorBuilder) tile).applySettings(message.sideWidth, message.height,
                    message.depth, message.enabled);
        }
        return null;
    }

    private boolean isSizeValid(int value) {
        return value >= 1 && value <= 50;
    }
}
