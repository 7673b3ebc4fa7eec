package cpw.mods.fml.relauncher;

/** Stand-in for FML's side of a running game. */
public enum Side {
    CLIENT, SERVER;

    /**
     * FML's Side also has isServer, which this stub lacks.
     */
    public boolean isClient() {
        return this == CLIENT;
    }
}
