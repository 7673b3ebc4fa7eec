package net.minecraft.client.settings;

/** Stand-in for Minecraft's key binding; mouse buttons have codes of button - 100. */
public class KeyBinding {
    private int keyCode;

    public KeyBinding(String description, int keyCode, String category) {
        this.keyCode = keyCode;
    }

    /** getKeyCode */
    public int func_151463_i() {
        return keyCode;
    }

    /** unPressAllKeys: no key is held here, so there is nothing to release */
    public static void func_74506_a() {
    }
}
