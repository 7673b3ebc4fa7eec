package net.minecraft.creativetab;

/** Stand-in for Minecraft's creative inventory tab. */
public class CreativeTabs {
    private final String label;

    public CreativeTabs(String label) {
        this.label = label;
    }

    /** getTabLabel */
    public String func_78013_b() {
        return label;
    }
}
