package net.minecraft.client.audio;

/** Stand-in for Minecraft's sound player; no sound plays here. */
public class SoundHandler {
    /** playSound */
    public void func_147682_a(ISound sound) {
    }
}
