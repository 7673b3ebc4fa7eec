package net.minecraft.client.resources.data;

import java.util.List;

/** Stand-in for Minecraft's animation metadata of a texture: its frames and their times. */
public class AnimationMetadataSection {
    private final List<AnimationFrame> animationFrames;
    private final int frameTime;

    /**
     * Width and height are dropped here, unlike Minecraft, which keeps them for getFrameWidth and
     * getFrameHeight.
     */
    public AnimationMetadataSection(List<AnimationFrame> frames, int width, int height, int frameTime) {
        this.animationFrames = frames;
        this.frameTime = frameTime;
    }

    /** getFrameCount */
    public int func_110473_c() {
        return animationFrames.size();
    }

    /** getFrameTime */
    public int func_110469_d() {
        return frameTime;
    }

    /** getFrameTimeSingle */
    public int func_110472_a(int frame) {
        AnimationFrame animationFrame = animationFrames.get(frame);
        return animationFrame.func_110470_b() ? frameTime : animationFrame.func_110469_d();
    }

    /** getFrameIndex */
    public int func_110468_c(int frame) {
        return animationFrames.get(frame).func_110468_a();
    }
}
