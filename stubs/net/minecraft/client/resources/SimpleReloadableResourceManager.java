package net.minecraft.client.resources;

/** Stand-in for Minecraft's resource manager that tells its listeners when it reloads; it never reloads here. */
public class SimpleReloadableResourceManager implements IResourceManager {
    /** registerReloadListener: the listener loads at once, as on registration in the game */
    public void func_110542_a(IResourceManagerReloadListener listener) {
        listener.func_110549_a(this);
    }
}
