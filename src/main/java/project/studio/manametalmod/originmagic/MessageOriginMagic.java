/*
 * Carries a player's screen action from client to server and runs it against the block that player
 * has open. The client fills in an action code, block position, an int argument and optional text,
 * and toBytes and fromBytes must keep the same field order. On the server, onMessage picks one of
 * three handlers by action range. Each handler needs the matching container open, checks that
 * container's tile against the sent position and reach, calls one tile method, then pushes
 * container changes back.
 */
package project.studio.manametalmod.originmagic;

import cpw.mods.fml.common.network.ByteBufUtils;
import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.tileentity.TileEntity;

public class MessageOriginMagic implements IMessage,
        IMessageHandler<MessageOriginMagic, IMessage> {
    /**
     * Codes are grouped by block in ascending runs because onMessage dispatches with <=
     * comparisons; a new code must join its block's run or the thresholds must move.
     */
    public static final int ETERNAL_ANVIL_CRAFT = 0;
    public static final int ETERNAL_ANVIL_SELECT_RECIPE = 1;
    public static final int ETERNAL_ANVIL_REFORGE = 2;
    public static final int VERDANT_SANCTUM_CULTIVATE = 3;
    public static final int VERDANT_SANCTUM_ADD_PLAYER = 4;
    public static final int VERDANT_SANCTUM_REMOVE_PLAYER = 5;
    public static final int ECHOING_WELL_DRAW = 6;

    private static final int MAX_TEXT_BYTES = 64;

    private int action;
    private int x;
    private int y;
    private int z;
    /**
     * Extra int argument; only the recipe selection reads it.
     */
    private int data;
    /**
     * Text argument for the two sanctum member actions; kept non-null so writeUTF8String always
     * has a string to write.
     */
    private String text = "";

    public MessageOriginMagic() {
    }

    public MessageOriginMagic(int action, int x, int y, int z, int data) {
        this(action, x, y, z, data, "");
    }

    public MessageOriginMagic(int action, int x, int y, int z, int data,
                              String text) {
        this.action = action;
        this.x = x;
        this.y = y;
        this.z = z;
        this.data = data;
        this.text = text == null ? "" : text;
    }

    @Override
    public IMessage onMessage(MessageOriginMagic message, MessageContext ctx) {
        // The sender is taken from the server-side handler, so this handler expects messages
        // travelling from client to server.
        EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
        // Codes 0–2 go to the anvil, 3–5 to the sanctum, and every higher code up to 255 to the
        // well handler. Example: action 4 fails 4 <= 2 and passes 4 <= 5, so the sanctum handles
        // it.
        if (message.action <= ETERNAL_ANVIL_REFORGE) {
            handleEternalAnvil(message, player);
        } else if (message.action <= VERDANT_SANCTUM_REMOVE_PLAYER) {
            handleVerdantSanctum(message, player);
        } else {
            handleEchoingWell(message, player);
        }
        return null;
    }

    private static void handleEternalAnvil(MessageOriginMagic message,
                                           EntityPlayerMP player) {
        // A message that arrives after the player has switched to another screen is dropped here.
        if (!(player.field_71070_bA instanceof ContainerEternalAnvil)) {
            return;
        }

        ContainerEternalAnvil container = (ContainerEternalAnvil) player.field_71070_bA;
        TileEntityEternalAnvil tile = container.tile;
        if (!isValidTile(tile, message, player)) {
            return;
        }

        if (message.action == ETERNAL_ANVIL_CRAFT) {
            tile.startCraft();
        } else if (message.action == ETERNAL_ANVIL_SELECT_RECIPE) {
            tile.selectRecipe(message.data);
        } else if (message.action == ETERNAL_ANVIL_REFORGE) {
            tile.startReforge();
        }
        // Sends the container's changed values to the client so its screen shows the tile's new
        // state.
        container.func_75142_b();
    }

    private static void handleVerdantSanctum(MessageOriginMagic message,
                                             EntityPlayerMP player) {
        if (!(player.field_71070_bA instanceof ContainerVerdantSanctum)) {
            return;
        }

        ContainerVerdantSanctum container = (ContainerVerdantSanctum) player.field_71070_bA;
        TileEntityVerdantSanctum tile = container.tile;
        if (!isValidTile(tile, message, player)) {
            return;
        }

        if (message.action == VERDANT_SANCTUM_CULTIVATE) {
            tile.cultivate(player);
        } else if (message.action == VERDANT_SANCTUM_ADD_PLAYER) {
            tile.addMember(player, message.text);
        } else if (message.action == VERDANT_SANCTUM_REMOVE_PLAYER) {
            tile.removeMember(player, message.text);
        }
        container.func_75142_b();
    }

    private static void handleEchoingWell(MessageOriginMagic message,
                                          EntityPlayerMP player) {
        // The action is checked again because every code above 5 lands in this handler, not only
        // the draw code.
        if (message.action != ECHOING_WELL_DRAW
                || !(player.field_71070_bA instanceof ContainerEchoingWell)) {
            return;
        }

        ContainerEchoingWell container = (ContainerEchoingWell) player.field_71070_bA;
        TileEntityEchoingWell tile = container.tile;
        if (!isValidTile(tile, message, player)) {
            return;
        }
        if (!BlockEchoingWell.canPlayerUse(player, true)) {
            return;
        }
        tile.startDraw(player);
        container.func_75142_b();
    }

    // The tile must sit at the sent position and be within 8 blocks (squared distance 64) of the player.
    private static boolean isValidTile(TileEntity tile,
                                       MessageOriginMagic message, EntityPlayerMP player) {
        // Example: a tile at (10, 64, 10) is measured from its centre (10.5, 64.5, 10.5). A player
        // at (16.5, 64.5, 10.5) is 36 away squared and passes, while one at (18.6, 64.5, 10.5) is
        // 65.61 away and fails.
        return tile != null
                && tile.field_145851_c == message.x
                && tile.field_145848_d == message.y
                && tile.field_145849_e == message.z
                && player.func_70092_e(tile.field_145851_c + 0.5D,
                tile.field_145848_d + 0.5D, tile.field_145849_e + 0.5D)
                <= 64.0D;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        // Action travels as one unsigned byte, so codes must stay within 0–255; writeByte keeps
        // only the low eight bits.
        action = buf.readUnsignedByte();
        x = buf.readInt();
        y = buf.readInt();
        z = buf.readInt();
        data = buf.readInt();
        text = ByteBufUtils.readUTF8String(buf);
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeByte(action);
        buf.writeInt(x);
        buf.writeInt(y);
        buf.writeInt(z);
        buf.writeInt(data);
        ByteBufUtils.writeUTF8String(buf, text);
    }
}
