/*
 * Sends a Crystal Builder message to the server through PacketHandlerMana's channel.
 */
package project.studio.manametalmod.blueprint;

import project.studio.manametalmod.network.PacketHandlerMana;

public final class CrystalBuilderNetwork {
    public static void send(MessageCrystalBuilder message) {
        PacketHandlerMana.INSTANCE.sendToServer(message);
    }
}
