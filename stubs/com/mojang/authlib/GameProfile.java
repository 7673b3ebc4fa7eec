package com.mojang.authlib;

import java.util.UUID;
import com.mojang.authlib.properties.PropertyMap;

/** Stand-in for Mojang's player profile: id and name. */
public class GameProfile {
    private final UUID id;
    private final String name;

    public GameProfile(UUID id, String name) {
        this.id = id;
        this.name = name;
    }

    public UUID getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    private final PropertyMap properties = new PropertyMap();

    public PropertyMap getProperties() {
        return properties;
    }

    /** Complete when it has both an id and a name. */
    public boolean isComplete() {
        return id != null && name != null && !name.trim().isEmpty();
    }
}
