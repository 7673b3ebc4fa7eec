package project.studio.manametalmod.spell;

/** The careers' spells by name; each has the numeric id the spell tables use. */
public enum SpellID {
    A101_SlfRecovery(101);

    public final int id;

    SpellID(int id) {
        // This is the key into SpellData; two constants with one id would share a spell.
        this.id = id;
    }
}
