package project.studio.manametalmod.core;

import project.studio.manametalmod.entity.nbt.ManaMetalModRoot;

/** The careers a player can follow; the player's data keeps the ordinal. */
public enum CareerCore {
    None, Knight;

    public static CareerCore getPlayerCarrer(ManaMetalModRoot root) {
        int career = root.carrer.career;
        // A saved ordinal that is negative or too large falls back to None.
        return career >= 0 && career < values().length ? values()[career] : None;
    }
}
