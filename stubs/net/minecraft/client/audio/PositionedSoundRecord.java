package net.minecraft.client.audio;

import net.minecraft.util.ResourceLocation;

/** Stand-in for Minecraft's sound with a place and pitch. */
public class PositionedSoundRecord implements ISound {
    private final ResourceLocation location;

    private PositionedSoundRecord(ResourceLocation location) {
        this.location = location;
    }

    /** func_147674_a: a sound for the interface at this pitch */
    public static PositionedSoundRecord func_147674_a(ResourceLocation location, float pitch) {
        return new PositionedSoundRecord(location);
    }

    @Override
    public ResourceLocation func_147650_b() {
        return location;
    }
}
