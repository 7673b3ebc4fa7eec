/*
 * This stub only records the renderer, where FML's ClientRegistry also hands it to the tile entity
 * render dispatcher.
 */
package cpw.mods.fml.client.registry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.tileentity.TileEntity;

/** Stand-in for FML's client registry: it records the renderer bound to each tile entity class. */
public class ClientRegistry {
    public static final Map<Class<? extends TileEntity>, TileEntitySpecialRenderer> renderers =
        new HashMap<Class<? extends TileEntity>, TileEntitySpecialRenderer>();

    public static void bindTileEntitySpecialRenderer(Class<? extends TileEntity> type, TileEntitySpecialRenderer renderer) {
        renderers.put(type, renderer);
    }

    public static final List<KeyBinding> keyBindings = new ArrayList<KeyBinding>();

    public static void registerKeyBinding(KeyBinding binding) {
        // This stub only lists the binding; FML adds it to the game settings' key bindings.
        keyBindings.add(binding);
    }
}
