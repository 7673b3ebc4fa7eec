package com.mojang.authlib.properties;

/** Stand-in for Mojang's profile property: its value and optional signature (the map keeps it by name). */
public class Property {
    private final String value;
    private final String signature;

    public Property(String name, String value) {
        this(name, value, null);
    }

    /**
     * The name is dropped; authlib's Property keeps and returns it.
     */
    public Property(String name, String value, String signature) {
        this.value = value;
        this.signature = signature;
    }

    public String getValue() {
        return value;
    }

    public String getSignature() {
        return signature;
    }

    public boolean hasSignature() {
        return signature != null;
    }
}
