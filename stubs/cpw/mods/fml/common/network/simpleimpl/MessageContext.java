package cpw.mods.fml.common.network.simpleimpl;

import cpw.mods.fml.relauncher.Side;

/** Stand-in for FML's message context: the side that receives the message. */
public class MessageContext {
    public final Side side;

    public MessageContext(Side side) {
        this.side = side;
    }
}
