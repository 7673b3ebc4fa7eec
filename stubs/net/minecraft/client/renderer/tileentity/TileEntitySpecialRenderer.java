package net.minecraft.client.renderer.tileentity;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;

/** Stand-in for Minecraft's tile entity renderer; nothing draws here. */
public abstract class TileEntitySpecialRenderer {
    /** renderTileEntityAt */
    public abstract void func_147500_a(TileEntity tile, double x, double y, double z, float partialTicks);

    /** bindTexture: nothing draws here */
    protected void func_147499_a(ResourceLocation texture) {
    }
}
