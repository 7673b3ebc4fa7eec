package cpw.mods.fml.client.registry;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for FML's rendering registry: it records the block renderer of each render id. */
public class RenderingRegistry {
    public static final Map<Integer, ISimpleBlockRenderingHandler> blockHandlers = new HashMap<Integer, ISimpleBlockRenderingHandler>();

    public static void registerBlockHandler(ISimpleBlockRenderingHandler handler) {
        blockHandlers.put(handler.getRenderId(), handler);
    }
}
