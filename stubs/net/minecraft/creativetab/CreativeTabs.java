package net.minecraft.creativetab;

/** Stand-in for Minecraft's creative inventory tab. */
public class CreativeTabs {
    public CreativeTabs(String label) {
    }
}
