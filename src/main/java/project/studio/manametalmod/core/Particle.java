package project.studio.manametalmod.core;

/** The particles the mod shows, each drawn as the game particle named here. */
public enum Particle {
    /**
     * The name is used exactly as written, so it must match a game particle.
     */
    magic("witchMagic");

    public final String vanillaName;

    Particle(String vanillaName) {
        this.vanillaName = vanillaName;
    }
}
