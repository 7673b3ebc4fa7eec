package project.studio.manametalmod.mahjong;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.tileentity.TileEntity;

/**
 * Placeholder renderer of the table: the tile and button models are art this build does not ship,
 * and nothing can draw where the build runs, so it draws nothing. It is bound so the client's
 * setup runs as it does in the game.
 */
@SideOnly(Side.CLIENT)
public final class RenderMahjongTable extends TileEntitySpecialRenderer {
    /**
     * The empty body keeps the renderer bound for every table without drawing anything over the
     * block.
     */
    @Override
    public void func_147500_a(TileEntity tile, double x, double y, double z, float partialTicks) {
    }
}
