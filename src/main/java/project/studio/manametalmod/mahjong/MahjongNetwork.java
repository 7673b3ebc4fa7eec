/*
 * Sends mahjong messages over the mod's packet channel: player actions to the server, and game
 * snapshots to one player.
 */
package project.studio.manametalmod.mahjong;

import net.minecraft.entity.player.EntityPlayerMP;

import project.studio.manametalmod.network.PacketHandlerMana;

public final class MahjongNetwork {
    public static void sendAction(int x, int y, int z, int revision, MahjongTableAction action, int meldIndex, int[] handIndexes) {
        PacketHandlerMana.INSTANCE.sendToServer(new MessageMahjongAction(x, y, z, revision, action, meldIndex, handIndexes));
    }

    public static void sendSnapshot(EntityPlayerMP player, int x, int y, int z, MahjongGameSnapshot snapshot) {
        // A null player or snapshot sends nothing.
        if (player == null || snapshot == null) return;
        PacketHandlerMana.INSTANCE.sendTo(new MessageMahjongSnapshot(player.field_71093_bK, x, y, z, snapshot), player);
    }
}
