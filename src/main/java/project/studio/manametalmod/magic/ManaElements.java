package project.studio.manametalmod.magic;

import project.studio.manametalmod.MMM;

/** The elements of the mod's magic. */
public enum ManaElements {
    Fire, Light;

    /** The sound a spell of the element makes: "manametalmod:element_fire" for Fire. */
    public static String getElementsSounds(ManaElements element) {
        // Lower-cased, so a new element needs a sound named this way.
        return MMM.getMODID() + ":element_" + element.name().toLowerCase();
    }
}
