package net.minecraft.client.resources.data;

/** Stand-in for Minecraft's animation frame: which image it shows and for how long (-1: the default). */
public class AnimationFrame {
    private final int frameIndex;
    private final int frameTime;

    public AnimationFrame(int frameIndex, int frameTime) {
        this.frameIndex = frameIndex;
        this.frameTime = frameTime;
    }

    /** getFrameIndex */
    public int func_110468_a() {
        return frameIndex;
    }

    /** getFrameTime */
    public int func_110469_d() {
        return frameTime;
    }

    /** hasNoTime */
    public boolean func_110470_b() {
        return frameTime == -1;
    }
}
