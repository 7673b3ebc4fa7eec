/*
 * Sends a core's new side width, height, depth and enabled flag to the server as a
 * MessageMirrorBuilderSettings through the mod's shared packet handler.
 */
package project.studio.manametalmod.mirrorbuilder;

import project.studio.manametalmod.network.PacketHandlerMana;

public final class MirrorBuilderNetwork {
    public static void sendSettings(TileEntityMirrorBuilder core,
                                    int sideWidth,
                                    int height,
                                    int depth,
                                    boolean enabled) {
        PacketHandlerMana.INSTANCE.sendToServer(
                new MessageMirrorBuilderSettings(core, sideWidth, height, depth, enabled));
    }
}
