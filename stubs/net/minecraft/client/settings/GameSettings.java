/*
 * Key bindings keep their default codes here, since nothing loads the options file as Minecraft
 * does.
 */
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
    /** keyBindForward, keyBindLeft, keyBindBack, keyBindRight, keyBindSneak */
    public KeyBinding field_74351_w = new KeyBinding("key.forward", 17, "key.categories.movement");
    public KeyBinding field_74370_x = new KeyBinding("key.left", 30, "key.categories.movement");
    public KeyBinding field_74368_y = new KeyBinding("key.back", 31, "key.categories.movement");
    public KeyBinding field_74366_z = new KeyBinding("key.right", 32, "key.categories.movement");
    public KeyBinding field_74311_E = new KeyBinding("key.sneak", 42, "key.categories.movement");
}
