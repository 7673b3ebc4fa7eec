package cpw.mods.fml.common.network.simpleimpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;

import cpw.mods.fml.relauncher.Side;

/**
 * Stand-in for FML's simple channel. Messages are registered by discriminator and receiving side;
 * sending writes the message into a buffer, reads a new instance of its class from it, and hands
 * that to the receiving side's handler in this same process.
 */
public class SimpleNetworkWrapper {
    private final String name;
    private final Map<Class<?>, Integer> discriminators = new HashMap<Class<?>, Integer>();
    private final Map<String, IMessageHandler<IMessage, IMessage>> handlers = new HashMap<String, IMessageHandler<IMessage, IMessage>>();

    public SimpleNetworkWrapper(String name) {
        this.name = name;
    }

    @SuppressWarnings("unchecked")
    public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(
            Class<? extends IMessageHandler<REQ, REPLY>> handler, Class<REQ> message, int discriminator, Side side) {
        Integer known = discriminators.get(message);
        if (known != null && known != discriminator) {
            throw new IllegalArgumentException(message.getName() + " already has discriminator " + known);
        }
        discriminators.put(message, discriminator);
        try {
            handlers.put(discriminator + ":" + side, (IMessageHandler<IMessage, IMessage>) handler.newInstance());
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot create handler " + handler.getName(), e);
        }
    }

    public boolean isRegistered(Class<?> message, Side side) {
        Integer discriminator = discriminators.get(message);
        return discriminator != null && handlers.containsKey(discriminator + ":" + side);
    }

    public int getMessageCount() {
        return discriminators.size();
    }

    /** Sends to the server as the client's player; a reply comes back to the client. */
    public void sendToServer(IMessage message) {
        Minecraft minecraft = Minecraft.func_71410_x();
        MinecraftServer server = MinecraftServer.func_71276_C();
        if (minecraft == null || minecraft.field_71439_g == null || server == null) return;
        EntityPlayerMP player = server.func_71203_ab().byId(minecraft.field_71439_g.func_110124_au());
        if (player == null) return;
        IMessage reply = deliver(message, new MessageContext(Side.SERVER, player.field_71135_a));
        if (reply != null) sendTo(reply, player);
    }

    /** Sends to one player: it arrives when that player is the one the client plays. */
    public void sendTo(IMessage message, EntityPlayerMP player) {
        // Drops the message for any player but the client's own; FML sends it over that player's
        // connection.
        if (player.clientPlayer() == null) return;
        IMessage reply = deliver(message, new MessageContext(Side.CLIENT, null));
        if (reply != null) sendToServer(reply);
    }

    public void sendToAll(IMessage message) {
        MinecraftServer server = MinecraftServer.func_71276_C();
        if (server == null) return;
        for (EntityPlayerMP player : new ArrayList<EntityPlayerMP>(server.func_71203_ab().field_72404_b)) {
            sendTo(message, player);
        }
    }

    /**
     * Carries a message to one side: encoded, decoded into a fresh instance, handled. Returns the
     * handler's reply.
     */
    protected IMessage deliver(IMessage message, MessageContext ctx) {
        Integer discriminator = discriminators.get(message.getClass());
        IMessageHandler<IMessage, IMessage> handler = handlers.get(discriminator + ":" + ctx.side);
        if (handler == null) {
            throw new IllegalStateException("No " + ctx.side + " handler on channel " + name + " for " + message.getClass().getName());
        }
        ByteBuf buf = Unpooled.buffer();
        message.toBytes(buf);
        IMessage copy;
        try {
            copy = message.getClass().newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("A message needs a no-argument constructor: " + message.getClass().getName(), e);
        }
        copy.fromBytes(buf);
        return handler.onMessage(copy, ctx);
    }
}
