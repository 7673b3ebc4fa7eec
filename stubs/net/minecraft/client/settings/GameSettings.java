package net.minecraft.client.settings;

/** Stand-in for Minecraft's client settings. */
public class GameSettings {
    /** keyBindUseItem: the right mouse button */
    public KeyBinding field_74313_G = new KeyBinding("key.use", -99, "key.categories.gameplay");

    /** keyBindInventory: E */
    public KeyBinding field_151445_Q = new KeyBinding("key.inventory", 18, "key.categories.inventory");
    /** advancedItemTooltips */
    public boolean field_82882_x;
    /** hideGUI */
    public boolean field_74319_N;
}
