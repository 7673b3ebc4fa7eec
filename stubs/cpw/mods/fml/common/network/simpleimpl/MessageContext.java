package cpw.mods.fml.common.network.simpleimpl;

import net.minecraft.network.NetHandlerPlayServer;

import cpw.mods.fml.relauncher.Side;

/** Stand-in for FML's message context: the receiving side and, on the server, the sender's handler. */
public class MessageContext {
    public final Side side;
    private final NetHandlerPlayServer serverHandler;

    public MessageContext(Side side, NetHandlerPlayServer serverHandler) {
        this.side = side;
        this.serverHandler = serverHandler;
    }

    public NetHandlerPlayServer getServerHandler() {
        return serverHandler;
    }
}
