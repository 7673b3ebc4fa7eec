package com.mojang.authlib;

import java.util.UUID;
import com.mojang.authlib.properties.PropertyMap;

/** Stand-in for Mojang's player profile: id and name. */
public class GameProfile {
    private final UUID id;
    private final String name;

    /**
     * Accepts a null id with a blank name; authlib's constructor throws then.
     */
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

    /** Profiles are equal by id and name. */
    @Override
    public boolean equals(Object other) {
        if (!(other instanceof GameProfile)) return false;
        GameProfile profile = (GameProfile) other;
        return (id == null ? profile.id == null : id.equals(profile.id)) && (name == null ? profile.name == null : name.equals(profile.name));
    }

    @Override
    public int hashCode() {
        return (id == null ? 0 : id.hashCode()) * 31 + (name == null ? 0 : name.hashCode());
    }
}
