package project.studio.manametalmod.network;

import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import cpw.mods.fml.relauncher.Side;

import project.studio.manametalmod.ManaMetalMod;
import project.studio.manametalmod.mahjong.MessageMahjongAction;
import project.studio.manametalmod.mahjong.MessageMahjongSnapshot;
import project.studio.manametalmod.mirrorbuilder.MessageMirrorBuilderSettings;

/**
 * The mod's one network channel. Every message but airship's is registered here; airship's
 * AirshipNetwork registers ids 128-131 itself.
 */
public class PacketHandlerMana {
    public static final SimpleNetworkWrapper INSTANCE = NetworkRegistry.INSTANCE.newSimpleChannel(ManaMetalMod.MODID);

    public static void init() {
        INSTANCE.registerMessage(MessageMahjongAction.class, MessageMahjongAction.class, 0, Side.SERVER);
        INSTANCE.registerMessage(MessageMahjongSnapshot.class, MessageMahjongSnapshot.class, 1, Side.CLIENT);
        INSTANCE.registerMessage(MessageMirrorBuilderSettings.class, MessageMirrorBuilderSettings.class, 10, Side.SERVER);
        INSTANCE.registerMessage(MessageBlueprint.class, MessageBlueprint.class, 12, Side.SERVER);
        INSTANCE.registerMessage(MessageBulid.class, MessageBulid.class, 13, Side.SERVER);
    }
}
