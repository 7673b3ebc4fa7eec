package cpw.mods.fml.common.network.simpleimpl;

/** Stand-in for FML's message handler; a non-null reply goes back to the sender. */
public interface IMessageHandler<REQ extends IMessage, REPLY extends IMessage> {
    REPLY onMessage(REQ message, MessageContext ctx);
}
