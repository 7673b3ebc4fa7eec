package net.minecraft.util;

/** Stand-in for Minecraft's resource name. */
public class ResourceLocation {
    private final String domain;
    private final String path;

    public ResourceLocation(String domain, String path) {
        this.domain = domain;
        this.path = path;
    }

    public ResourceLocation(String name) {
        int colon = name.indexOf(':');
        // The domain keeps its case in this stub; Minecraft lowercases it.
        this.domain = colon < 0 ? "minecraft" : name.substring(0, colon);
        this.path = colon < 0 ? name : name.substring(colon + 1);
    }

    /** getResourcePath */
    public String func_110623_a() {
        return path;
    }

    /** getResourceDomain */
    public String func_110624_b() {
        return domain;
    }

    @Override
    public String toString() {
        return domain + ":" + path;
    }
}
