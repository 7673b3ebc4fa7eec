package net.minecraft.client.resources;

/** Stand-in for what listens to resource reloads. */
public interface IResourceManagerReloadListener {
    /** onResourceManagerReload */
    void func_110549_a(IResourceManager manager);
}
