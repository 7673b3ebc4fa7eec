package com.mojang.authlib.minecraft;

import java.util.Map;

/** Stand-in for Mojang's profile texture: its url and metadata. */
public class MinecraftProfileTexture {
    public enum Type {
        SKIN, CAPE
    }

    private final String url;
    private final Map<String, String> metadata;

    public MinecraftProfileTexture(String url, Map<String, String> metadata) {
        this.url = url;
        this.metadata = metadata;
    }

    /** The last part of the url, which names the texture. */
    public String getHash() {
        // Keeps any extension; authlib gives the base name without it.
        return url.substring(url.lastIndexOf('/') + 1);
    }

    public String getMetadata(String key) {
        return metadata == null ? null : metadata.get(key);
    }
}
