package net.minecraft.client.audio;

/** Stand-in for Minecraft's sound player; there is no sound here. */
public class SoundHandler {
    /** playSound */
    public void func_147682_a(ISound sound) {
    }
}
