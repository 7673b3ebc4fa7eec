package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

/** Stand-in for Minecraft's GUI scale: the largest scale that leaves at least 320 x 240 units. */
public class ScaledResolution {
    private final int scaledWidth;
    private final int scaledHeight;

    public ScaledResolution(Minecraft minecraft, int width, int height) {
        // Minecraft's GUI scale setting is ignored.
        int scale = 1;
        while (width / (scale + 1) >= 320 && height / (scale + 1) >= 240) scale++;
        scaledWidth = (width + scale - 1) / scale;
        scaledHeight = (height + scale - 1) / scale;
    }

    /** getScaledWidth */
    public int func_78326_a() {
        return scaledWidth;
    }

    /** getScaledHeight */
    public int func_78328_b() {
        return scaledHeight;
    }
}
