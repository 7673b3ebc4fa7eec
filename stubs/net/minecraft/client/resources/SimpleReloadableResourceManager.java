package net.minecraft.client.resources;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft's resource manager that tells its listeners when it reloads. */
public class SimpleReloadableResourceManager implements IResourceManager {
    private final List<IResourceManagerReloadListener> listeners = new ArrayList<IResourceManagerReloadListener>();

    /** registerReloadListener: the listener loads at once, as on registration in the game */
    public void func_110542_a(IResourceManagerReloadListener listener) {
        listeners.add(listener);
        listener.func_110549_a(this);
    }
}
