/*
 * Creates the mod's single network channel, named by the mod id. init registers each message class
 * with a numeric discriminator and the side that handles it. Every class here is both the message
 * and its own handler. Side.SERVER entries are handled on the server from client sends, and
 * Side.CLIENT entries are handled on the client. The ids are not in order and leave gaps. Each
 * class needs an id no other registration uses, and client and server must register the same class
 * under the same id. init must run before any of these messages is sent or received.
 */
package project.studio.manametalmod.network;

import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import cpw.mods.fml.relauncher.Side;

import project.studio.manametalmod.ManaMetalMod;
import project.studio.manametalmod.blueprint.MessageCrystalBuilder;
import project.studio.manametalmod.mahjong.MessageMahjongAction;
import project.studio.manametalmod.mahjong.MessageMahjongSnapshot;
import project.studio.manametalmod.manor.MessageManor;
import project.studio.manametalmod.mirrorbuilder.MessageMirrorBuilderSettings;
import project.studio.manametalmod.originmagic.MessageOriginCrystalCore;
import project.studio.manametalmod.originmagic.MessageOriginMagic;

/**
 * The mod's one network channel. Every message but airship's is registered here; airship's
 * AirshipNetwork registers ids 128-131 itself.
 */
public class PacketHandlerMana {
    /**
     * Shared by all the messages registered below. It is built when the class is first loaded.
     */
    public static final SimpleNetworkWrapper INSTANCE = NetworkRegistry.INSTANCE.newSimpleChannel(ManaMetalMod.MODID);

    public static void init() {
        // The ids are grouped by area: 0 to 1 mahjong, 10 to 13 building, 20 to 21 origin magic,
        // 30 to 31, 40 to 41 manor, 50 to 59 player data, store, mail and team, and 90 to 91.
        INSTANCE.registerMessage(MessageMahjongAction.class, MessageMahjongAction.class, 0, Side.SERVER);
        INSTANCE.registerMessage(MessageMahjongSnapshot.class, MessageMahjongSnapshot.class, 1, Side.CLIENT);
        INSTANCE.registerMessage(MessageMirrorBuilderSettings.class, MessageMirrorBuilderSettings.class, 10, Side.SERVER);
        INSTANCE.registerMessage(MessageCrystalBuilder.class, MessageCrystalBuilder.class, 11, Side.SERVER);
        INSTANCE.registerMessage(MessageBlueprint.class, MessageBlueprint.class, 12, Side.SERVER);
        INSTANCE.registerMessage(MessageBulid.class, MessageBulid.class, 13, Side.SERVER);
        INSTANCE.registerMessage(MessageSyncRoot.class, MessageSyncRoot.class, 50, Side.CLIENT);
        INSTANCE.registerMessage(MessagePlayerStore.class, MessagePlayerStore.class, 51, Side.SERVER);
        INSTANCE.registerMessage(MessageNpcBuy.class, MessageNpcBuy.class, 52, Side.SERVER);
        INSTANCE.registerMessage(MessageMailSet.class, MessageMailSet.class, 53, Side.SERVER);
        INSTANCE.registerMessage(MessageTeam.class, MessageTeam.class, 54, Side.SERVER);
        INSTANCE.registerMessage(MessageTeamClient.class, MessageTeamClient.class, 55, Side.CLIENT);
        INSTANCE.registerMessage(MessageTeleportScroll.class, MessageTeleportScroll.class, 56, Side.SERVER);
        INSTANCE.registerMessage(MessagePlayerClientMessage.class, MessagePlayerClientMessage.class, 57, Side.CLIENT);
        INSTANCE.registerMessage(MessageSurvivalFactor.class, MessageSurvivalFactor.class, 58, Side.SERVER);
        INSTANCE.registerMessage(MessageUrlIntegral.class, MessageUrlIntegral.class, 59, Side.SERVER);
        INSTANCE.registerMessage(MessageTeleportItem.class, MessageTeleportItem.class, 30, Side.SERVER);
        INSTANCE.registerMessage(MessageBlueSky.class, MessageBlueSky.class, 31, Side.SERVER);
        INSTANCE.registerMessage(MessageOriginMagic.class, MessageOriginMagic.class, 20, Side.SERVER);
        INSTANCE.registerMessage(MessageOriginCrystalCore.class, MessageOriginCrystalCore.class, 21, Side.SERVER);
        INSTANCE.registerMessage(MessageManor.class, MessageManor.class, 40, Side.SERVER);
        INSTANCE.registerMessage(MessageManorClient.class, MessageManorClient.class, 41, Side.CLIENT);
        INSTANCE.registerMessage(MessageMultiple.class, MessageMultiple.class, 90, Side.SERVER);
        INSTANCE.registerMessage(MessageFX.class, MessageFX.class, 91, Side.CLIENT);
    }
}
