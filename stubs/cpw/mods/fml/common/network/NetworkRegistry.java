package cpw.mods.fml.common.network;

import java.util.LinkedHashMap;
import java.util.Map;

import cpw.mods.fml.common.network.simpleimpl.SimpleNetworkWrapper;

/** Stand-in for FML's network registry: it hands out the named channels. */
public class NetworkRegistry {
    public static final NetworkRegistry INSTANCE = new NetworkRegistry();
    private final Map<String, SimpleNetworkWrapper> channels = new LinkedHashMap<String, SimpleNetworkWrapper>();

    private IGuiHandler guiHandler;

    public void registerGuiHandler(Object mod, IGuiHandler handler) {
        // This stub ignores the mod and keeps one handler; FML keeps a handler per mod.
        guiHandler = handler;
    }

    public IGuiHandler getGuiHandler() {
        return guiHandler;
    }

    public SimpleNetworkWrapper newSimpleChannel(String name) {
        SimpleNetworkWrapper channel = new SimpleNetworkWrapper(name);
        channels.put(name, channel);
        return channel;
    }

    public Map<String, SimpleNetworkWrapper> channels() {
        return channels;
    }
}
