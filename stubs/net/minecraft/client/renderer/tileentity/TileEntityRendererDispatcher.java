package net.minecraft.client.renderer.tileentity;

import net.minecraft.tileentity.TileEntity;

import cpw.mods.fml.client.registry.ClientRegistry;

/** Stand-in for Minecraft's tile entity renderer table, filled through ClientRegistry. */
public class TileEntityRendererDispatcher {
    /** instance */
    public static final TileEntityRendererDispatcher field_147556_a = new TileEntityRendererDispatcher();

    /** getSpecialRenderer */
    public TileEntitySpecialRenderer func_147547_b(TileEntity tile) {
        for (Class<?> type = tile.getClass(); type != null; type = type.getSuperclass()) {
            TileEntitySpecialRenderer renderer = ClientRegistry.renderers.get(type);
            if (renderer != null) return renderer;
        }
        return null;
    }
}
