/*
 * Blends two animation frames of a texture sprite on the client so the picture fades from one
 * frame to the next. rememberMetadata records whether a parsed animation JSON section has a
 * boolean "interpolate" set to true, and attach moves that flag from the metadata to the sprite,
 * giving the sprite its own reusable output buffer. updateInterpolated receives the current frame
 * counter and tick counter, reads frame data from the metadata through cached reflection, and
 * weights each pixel by how far into the frame time the tick counter is. It then uploads the
 * result through TextureUtil. Any reflection or upload failure removes the sprite from the
 * blending set and prints a single warning.
 */
package project.studio.manametalmod.asm;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.texture.TextureUtil;
import net.minecraft.client.resources.data.AnimationMetadataSection;

@SideOnly(Side.CLIENT)
public final class InterpolatedTextureHooks {
    /**
     * Weak keys let an entry vanish once its metadata object is collected; only true flags are
     * stored, so a missing key means no interpolation.
     */
    private static final Map<AnimationMetadataSection, Boolean> INTERPOLATED_METADATA = new WeakHashMap<AnimationMetadataSection, Boolean>();
    /**
     * A sprite is blended only while it has an entry here; the value holds its reusable output
     * buffer.
     */
    private static final Map<TextureAtlasSprite, InterpolationState> INTERPOLATED_SPRITES = new WeakHashMap<TextureAtlasSprite, InterpolationState>();
    /**
     * Guards the lazily built reflection caches and the warning flag below.
     */
    private static final Object METADATA_ACCESS_LOCK = new Object();
    /**
     * Only one metadata class is cached at a time; a call with a different class rebuilds the
     * cached access. A null access is cached too, so a class that failed once is not probed again.
     */
    private static volatile Class<?> metadataClass;
    private static volatile MetadataAccess metadataAccess;
    private static volatile Method textureUploadMethod;
    /**
     * Read and written only under METADATA_ACCESS_LOCK, so the warning appears at most once
     * however many sprites fail.
     */
    private static boolean metadataWarningPrinted;

    private InterpolatedTextureHooks() {
    }

    public static void rememberMetadata(AnimationMetadataSection metadata, JsonElement section) {
        if (metadata == null) {
            return;
        }
        boolean interpolated = false;
        if (section != null && section.isJsonObject()) {
            JsonObject object = section.getAsJsonObject();
            JsonElement value = object.get("interpolate");
            // Only a JSON boolean true enables blending; a string "true", a number, false or a
            // missing key all count as off.
            interpolated = value != null && value.isJsonPrimitive() && value.getAsJsonPrimitive().isBoolean() && value.getAsBoolean();
        }
        synchronized (INTERPOLATED_METADATA) {
            if (interpolated) {
                INTERPOLATED_METADATA.put(metadata, Boolean.TRUE);
            } else {
                // Removing on false clears a flag left by an earlier parse of the same metadata
                // object.
                INTERPOLATED_METADATA.remove(metadata);
            }
        }
    }

    public static void attach(TextureAtlasSprite sprite, AnimationMetadataSection metadata) {
        if (sprite == null) {
            return;
        }
        boolean interpolated;
        synchronized (INTERPOLATED_METADATA) {
            // Removing rather than reading consumes the flag, so one metadata object enables at
            // most one sprite; null or unflagged metadata yields false.
            interpolated = Boolean.TRUE.equals(INTERPOLATED_METADATA.remove(metadata));
        }
        synchronized (INTERPOLATED_SPRITES) {
            if (interpolated) {
                INTERPOLATED_SPRITES.put(sprite, new InterpolationState());
            } else {
                // A sprite attached without the flag loses any state left from before, which turns
                // blending off for it.
                INTERPOLATED_SPRITES.remove(sprite);
            }
        }
    }

    /**
     * Every early return leaves the output unuploaded, so nothing is blended at tick 0, on
     * single-frame animations, or when a frame reaches or passes its frame time.
     */
    public static void updateInterpolated(TextureAtlasSprite sprite, AnimationMetadataSection metadata, List frames, int frameCounter, int tickCounter, int width, int height, int originX, int originY) {
        InterpolationState state;
        synchronized (INTERPOLATED_SPRITES) {
            state = INTERPOLATED_SPRITES.get(sprite);
        }
        if (state == null || metadata == null || frames == null || tickCounter <= 0 || width <= 0 || height <= 0) {
            return;
        }

        MetadataAccess access = getMetadataAccess(metadata.getClass());
        if (access == null) {
            disableInterpolation(sprite, null);
            return;
        }

        final int frameTime;
        final int currentFrameIndex;
        final int nextFrameIndex;
        try {
            int totalFrames = access.getFrameCount(metadata);
            // A frame counter outside 0..totalFrames-1 would index past the metadata's frame list,
            // so it is skipped.
            if (totalFrames <= 1 || frameCounter < 0 || frameCounter >= totalFrames) {
                return;
            }
            frameTime = access.getFrameTimeSingle(metadata, frameCounter);
            // With a frame time of 1 or less there is no tick to blend at; tickCounter at or past
            // frameTime would push the second weight to 256 or more.
            if (frameTime <= 1 || tickCounter >= frameTime) {
                return;
            }
            // Wraps to the first frame after the last; with 4 frames, counter 3 blends toward
            // counter 0.
            int nextFrameCounter = (frameCounter + 1) % totalFrames;
            currentFrameIndex = access.getFrameIndex(metadata, frameCounter);
            nextFrameIndex = access.getFrameIndex(metadata, nextFrameCounter);
        } catch (Throwable throwable) {
            disableInterpolation(sprite, throwable);
            return;
        }
        // Identical indices would blend a frame with itself; the remaining checks keep both
        // indices inside the frames list.
        if (currentFrameIndex == nextFrameIndex || currentFrameIndex < 0 || nextFrameIndex < 0 || currentFrameIndex >= frames.size() || nextFrameIndex >= frames.size()) {
            return;
        }

        Object currentObject = frames.get(currentFrameIndex);
        Object nextObject = frames.get(nextFrameIndex);
        if (!(currentObject instanceof int[][]) || !(nextObject instanceof int[][])) {
            return;
        }

        int[][] current = (int[][]) currentObject;
        int[][] next = (int[][]) nextObject;
        if (current.length != next.length) {
            return;
        }
        int levelCount = current.length;
        if (levelCount == 0) {
            return;
        }
        // Every mipmap level must be present and the same length in both frames, which the pixel
        // loop and prepare rely on.
        for (int level = 0; level < levelCount; level++) {
            if (current[level] == null || next[level] == null || current[level].length != next[level].length) {
                return;
            }
        }

        // The long product avoids int overflow. Example: tickCounter 3 and frameTime 8 give
        // weightB 96 and weightA 160; since tickCounter < frameTime, weightB stays between 0 and
        // 255.
        int weightB = (int) ((long) tickCounter * 256L / (long) frameTime);
        int weightA = 256 - weightB;
        // The buffer is owned by this sprite's state and overwritten on each call.
        int[][] output = state.prepare(levelCount, current, next);
        for (int level = 0; level < levelCount; level++) {
            int[] currentPixels = current[level];
            int[] nextPixels = next[level];
            int[] outputPixels = output[level];
            if (currentPixels == null || nextPixels == null || outputPixels == null) {
                continue;
            }
            for (int i = 0; i < currentPixels.length; i++) {
                outputPixels[i] = blend(currentPixels[i], nextPixels[i], weightA, weightB);
            }
        }
        try {
            // Invoked as a static method with a null receiver; the two trailing arguments are
            // always false.
            getTextureUploadMethod().invoke(null, output, width, height, originX, originY, Boolean.FALSE, Boolean.FALSE);
        } catch (Throwable throwable) {
            disableInterpolation(sprite, throwable);
        }
    }

    /**
     * The fast path skips the lock when the class matches the cached one; otherwise the class is
     * rechecked and rebuilt under the lock.
     */
    private static MetadataAccess getMetadataAccess(Class<?> metadataClass) {
        MetadataAccess cached = metadataAccess;
        if (metadataClass == InterpolatedTextureHooks.metadataClass) {
            return cached;
        }
        synchronized (METADATA_ACCESS_LOCK) {
            if (metadataClass != InterpolatedTextureHooks.metadataClass) {
                InterpolatedTextureHooks.metadataClass = metadataClass;
                metadataAccess = MetadataAccess.create(metadataClass);
            }
            return metadataAccess;
        }
    }

    /**
     * Lazily resolved under the lock, trying the readable name first and then the fallback name.
     * If both are missing, NoSuchMethodException reaches updateInterpolated, which disables the
     * sprite; the field stays null, so a later call tries again.
     */
    private static Method getTextureUploadMethod() throws NoSuchMethodException {
        Method cached = textureUploadMethod;
        if (cached != null) {
            return cached;
        }
        synchronized (METADATA_ACCESS_LOCK) {
            if (textureUploadMethod == null) {
                Class<?>[] params = new Class<?>[]{int[][].class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Boolean.TYPE, Boolean.TYPE};
                try {
                    textureUploadMethod = TextureUtil.class.getMethod("uploadTextureMipmap", params);
                } catch (NoSuchMethodException ignored) {
                    textureUploadMethod = TextureUtil.class.getMethod("func_147955_a", params);
                }
            }
            return textureUploadMethod;
        }
    }

    /**
     * Only the given sprite is dropped; the warning prints once in total, and it names the
     * metadata class even when the upload failed.
     */
    private static void disableInterpolation(TextureAtlasSprite sprite, Throwable throwable) {
        synchronized (INTERPOLATED_SPRITES) {
            INTERPOLATED_SPRITES.remove(sprite);
        }
        synchronized (METADATA_ACCESS_LOCK) {
            if (!metadataWarningPrinted) {
                metadataWarningPrinted = true;
                System.err.println("[M3ASM] Animated texture interpolation was disabled because AnimationMetadataSection is incompatible" + (throwable == null ? "" : ": " + throwable));
            }
        }
    }

    /**
     * Weighted average per 8-bit channel, with weights summing to 256 so that >> 8 divides.
     * Example: channels 200 and 100 with weights 160 and 96 give (32000 + 9600) >> 8 = 162. Alpha
     * uses >>> so the top byte is read unsigned.
     */
    private static int blend(int first, int second, int firstWeight, int secondWeight) {
        int a = (((first >>> 24) * firstWeight + (second >>> 24) * secondWeight) >> 8) << 24;
        int r = ((((first >> 16) & 255) * firstWeight + ((second >> 16) & 255) * secondWeight) >> 8) << 16;
        int g = ((((first >> 8) & 255) * firstWeight + ((second >> 8) & 255) * secondWeight) >> 8) << 8;
        int b = ((((first) & 255) * firstWeight + ((second) & 255) * secondWeight) >> 8) << 0;
        return a | r | g | b;
    }

    /**
     * Keeps one output array per sprite so that blending does not allocate a new array on each
     * call.
     */
    private static final class InterpolationState {
        private int[][] mixed;

        /**
         * Reallocates only when the level count or a level's length changes; a level whose input
         * is missing is set to null.
         */
        private int[][] prepare(int levelCount, int[][] current, int[][] next) {
            if (mixed == null || mixed.length != levelCount) {
                mixed = new int[levelCount][];
            }
            for (int level = 0; level < levelCount; level++) {
                int[] currentPixels = current[level];
                int[] nextPixels = next[level];
                if (currentPixels == null || nextPixels == null) {
                    mixed[level] = null;
                    continue;
                }
                int length = Math.min(currentPixels.length, nextPixels.length);
                if (mixed[level] == null || mixed[level].length != length) {
                    mixed[level] = new int[length];
                }
            }
            return mixed;
        }
    }

    private static final class MetadataAccess {
        private final Method frameCount;
        private final Method frameTimeSingle;
        private final Method frameIndex;

        private MetadataAccess(Method frameCount, Method frameTimeSingle, Method frameIndex) {
            this.frameCount = frameCount;
            this.frameTimeSingle = frameTimeSingle;
            this.frameIndex = frameIndex;
        }

        /**
         * Returns null if any of the three methods cannot be found; callers treat null as
         * incompatible metadata.
         */
        private static MetadataAccess create(Class<?> metadataClass) {
            try {
                Method frameCount = findMethod(metadataClass, "getFrameCount", "func_110473_c", new Class<?>[0]);
                Method frameTimeSingle = findMethod(metadataClass, "getFrameTimeSingle", "func_110472_a", new Class<?>[]{Integer.TYPE});
                Method frameIndex = findMethod(metadataClass, "getFrameIndex", "func_110468_c", new Class<?>[]{Integer.TYPE});
                return new MetadataAccess(frameCount, frameTimeSingle, frameIndex);
            } catch (Throwable throwable) {
                return null;
            }
        }

        /**
         * Tries the first name and then the second; getMethod finds only public methods, and a
         * second NoSuchMethodException propagates.
         */
        private static Method findMethod(Class<?> owner, String mcpName, String srgName, Class<?>[] params) throws NoSuchMethodException {
            try {
                return owner.getMethod(mcpName, params);
            } catch (NoSuchMethodException ignored) {
                return owner.getMethod(srgName, params);
            }
        }

        /**
         * The result is unboxed as Integer, so a method returning another type throws
         * ClassCastException, which the caller catches.
         */
        private int getFrameCount(AnimationMetadataSection metadata) throws Exception {
            return ((Integer) frameCount.invoke(metadata)).intValue();
        }

        private int getFrameTimeSingle(AnimationMetadataSection metadata, int index) throws Exception {
            return ((Integer) frameTimeSingle.invoke(metadata, Integer.valueOf(index))).intValue();
        }

        private int getFrameIndex(AnimationMetadataSection metadata, int index) throws Exception {
            return ((Integer) frameIndex.invoke(metadata, Integer.valueOf(index))).intValue();
        }
    }
}
