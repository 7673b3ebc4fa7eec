package net.minecraft.client.audio;

import net.minecraft.util.ResourceLocation;

/** Stand-in for Minecraft's sound at a place, here only its name and pitch. */
public class PositionedSoundRecord implements ISound {
    public final ResourceLocation location;
    public final float pitch;

    public PositionedSoundRecord(ResourceLocation location, float pitch) {
        this.location = location;
        this.pitch = pitch;
    }

    /** func_147674_a: a user-interface sound */
    public static PositionedSoundRecord func_147674_a(ResourceLocation location, float pitch) {
        // Minecraft also sets a volume of 0.25 and no position.
        return new PositionedSoundRecord(location, pitch);
    }
}
