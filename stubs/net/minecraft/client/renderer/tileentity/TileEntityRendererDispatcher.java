package net.minecraft.client.renderer.tileentity;

import cpw.mods.fml.client.registry.ClientRegistry;

import net.minecraft.tileentity.TileEntity;

/** Stand-in for Minecraft's tile entity renderer table: the renderer bound to a tile's class or a superclass. */
public class TileEntityRendererDispatcher {
    /** instance */
    public static final TileEntityRendererDispatcher field_147556_a = new TileEntityRendererDispatcher();

    /** getSpecialRenderer */
    public TileEntitySpecialRenderer func_147547_b(TileEntity tile) {
        // A null tile throws here; Minecraft returns null.
        for (Class<?> type = tile.getClass(); type != TileEntity.class; type = type.getSuperclass()) {
            TileEntitySpecialRenderer renderer = ClientRegistry.renderers.get(type);
            if (renderer != null) return renderer;
        }
        return null;
    }
}
