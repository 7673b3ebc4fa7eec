package cpw.mods.fml.client.registry;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.entity.Render;
import net.minecraft.entity.Entity;

/** Stand-in for FML's rendering registry: it records the renderer bound to each entity class and the block renderer of each render id. */
public class RenderingRegistry {
    public static final Map<Class<? extends Entity>, Render> renderers = new HashMap<Class<? extends Entity>, Render>();
    public static final Map<Integer, ISimpleBlockRenderingHandler> blockHandlers = new HashMap<Integer, ISimpleBlockRenderingHandler>();

    public static void registerEntityRenderingHandler(Class<? extends Entity> type, Render renderer) {
        renderers.put(type, renderer);
    }

    public static void registerBlockHandler(ISimpleBlockRenderingHandler handler) {
        blockHandlers.put(handler.getRenderId(), handler);
    }
}
