package net.minecraft.client.settings;

/** Stand-in for Minecraft's client settings. */
public class GameSettings {
    /** keyBindUseItem: the right mouse button */
    public KeyBinding field_74313_G = new KeyBinding("key.use", -99, "key.categories.gameplay");

    /** advancedItemTooltips */
    public boolean field_82882_x;
}
