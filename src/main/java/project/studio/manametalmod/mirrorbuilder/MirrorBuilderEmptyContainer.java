/*
 * Slotless container whose only job is deciding whether the interaction stays open. It stays valid
 * while the player who opened it is in the tile's world, can still edit the tile, and is within 8
 * blocks of its centre, and while the tile has not been invalidated.
 */
package project.studio.manametalmod.mirrorbuilder;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;

public final class MirrorBuilderEmptyContainer extends Container {
    private final TileEntityMirrorBuilder core;
    private final EntityPlayer player;

    public MirrorBuilderEmptyContainer(TileEntityMirrorBuilder core, EntityPlayer player) {
        this.core = core;
        this.player = player;
    }

    @Override
    public boolean func_75145_c(EntityPlayer player) {
        return player == this.player && !this.core.func_145837_r()
                && this.core.func_145831_w() == player.field_70170_p && this.core.canEdit(player)
                && player.func_70092_e(this.core.field_145851_c + 0.5D,
                        this.core.field_145848_d + 0.5D, this.core.field_145849_e + 0.5D) <= 64.0D;
    }
}
