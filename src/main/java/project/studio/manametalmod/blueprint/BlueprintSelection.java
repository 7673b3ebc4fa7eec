/*
 * Holds one static schematic and the name it was loaded under, and hands that name back only for
 * that same schematic instance.
 */
package project.studio.manametalmod.blueprint;

/** Remembers the selected schematic together with the name it was loaded under. */
public final class BlueprintSelection {
    private static Schematic selected;
    private static String sourceName = "";

    private BlueprintSelection() {
    }

    public static void remember(Schematic schematic, String name) {
        selected = schematic;
        sourceName = name == null ? "" : name;
    }

    public static String getSourceName(Schematic schematic) {
        // This compares identity, not equality, so another instance with the same content gets "".
        return schematic != null && schematic == selected ? sourceName : "";
    }

    public static void clear() {
        selected = null;
        sourceName = "";
    }
}
