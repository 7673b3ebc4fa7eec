package net.minecraft.client.renderer.texture;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.resources.data.AnimationFrame;
import net.minecraft.client.resources.data.AnimationMetadataSection;
import net.minecraft.util.IIcon;

/**
 * Stand-in for Minecraft's texture sprite: the frames of one texture (one mip level) and its
 * animation, which uploads the next frame when the current one's time is up.
 */
public class TextureAtlasSprite implements IIcon {
    /** iconName, framesTextureData, animationMetadata */
    private final String field_110984_i;
    protected List<int[][]> field_110976_a = new ArrayList<int[][]>();
    private AnimationMetadataSection field_110982_k;
    /** originX, originY, width, height, frameCounter, tickCounter */
    protected int field_110975_c;
    protected int field_110974_d;
    protected int field_130223_c;
    protected int field_130224_d;
    protected int field_110973_g;
    protected int field_110983_h;

    public TextureAtlasSprite(String name) {
        field_110984_i = name;
    }

    /** initSprite: where the sprite sits in the atlas */
    public void func_110971_a(int atlasWidth, int atlasHeight, int x, int y, boolean rotated) {
        // The rotated flag is ignored and the UV edges get no inset; Minecraft's sprite swaps
        // width and height when rotated and pulls each edge in slightly.
        field_110975_c = x;
        field_110974_d = y;
        this.atlasWidth = atlasWidth;
        this.atlasHeight = atlasHeight;
    }

    private int atlasWidth = 1;
    private int atlasHeight = 1;

    @Override
    public String func_94215_i() {
        return field_110984_i;
    }

    /** getIconWidth, getIconHeight */
    @Override
    public int func_94211_a() {
        return field_130223_c;
    }

    @Override
    public int func_94216_b() {
        return field_130224_d;
    }

    /** getInterpolatedU, getInterpolatedV: a sixteenth of the sprite per unit */
    @Override
    public float func_94214_a(double u) {
        return func_94209_e() + (func_94212_f() - func_94209_e()) * (float) u / 16.0F;
    }

    @Override
    public float func_94207_b(double v) {
        return func_94206_g() + (func_94210_h() - func_94206_g()) * (float) v / 16.0F;
    }

    /** getMinU, getMaxU, getMinV, getMaxV: the sprite's place on the atlas */
    @Override
    public float func_94209_e() {
        return (float) field_110975_c / atlasWidth;
    }

    @Override
    public float func_94212_f() {
        return (float) (field_110975_c + field_130223_c) / atlasWidth;
    }

    @Override
    public float func_94206_g() {
        return (float) field_110974_d / atlasHeight;
    }

    @Override
    public float func_94210_h() {
        return (float) (field_110974_d + field_130224_d) / atlasHeight;
    }

    /**
     * loadSprite: square frames stacked in the image. Metadata without frames is rebuilt with one
     * frame per image, in order.
     */
    public void func_147964_a(BufferedImage[] images, AnimationMetadataSection meta, boolean anisotropic) {
        field_110976_a.clear();
        field_110973_g = 0;
        field_110983_h = 0;
        field_110982_k = null;
        // Only the first image, a single mip level, is read, and anisotropic is ignored, unlike
        // Minecraft, which also loads mip levels.
        int width = images[0].getWidth();
        int height = images[0].getHeight();
        field_130223_c = width;
        field_130224_d = height;
        if (meta == null) {
            if (width != height) throw new RuntimeException("broken aspect ratio and not an animation");
            field_110976_a.add(frame(images[0], width, 0));
            return;
        }
        field_130224_d = width;
        int count = height / width;
        List<AnimationFrame> frames = new ArrayList<AnimationFrame>();
        // Every stacked frame is kept, whereas Minecraft loads only the frame indices that the
        // metadata names when it lists frames.
        for (int index = 0; index < count; index++) {
            field_110976_a.add(frame(images[0], width, index));
            frames.add(new AnimationFrame(index, -1));
        }
        field_110982_k = meta.func_110473_c() > 0 ? meta : new AnimationMetadataSection(frames, width, width, meta.func_110469_d());
    }

    private static int[][] frame(BufferedImage image, int size, int index) {
        int[] pixels = new int[size * size];
        image.getRGB(0, index * size, size, size, pixels, 0, size);
        return new int[][] {pixels};
    }

    /** updateAnimation */
    public void func_94219_l() {
        field_110983_h++;
        if (field_110983_h >= field_110982_k.func_110472_a(field_110973_g)) {
            int current = field_110982_k.func_110468_c(field_110973_g);
            int count = field_110982_k.func_110473_c() == 0 ? field_110976_a.size() : field_110982_k.func_110473_c();
            field_110973_g = (field_110973_g + 1) % count;
            field_110983_h = 0;
            int next = field_110982_k.func_110468_c(field_110973_g);
            if (current != next && next >= 0 && next < field_110976_a.size()) {
                TextureUtil.func_147955_a(field_110976_a.get(next), field_130223_c, field_130224_d, field_110975_c, field_110974_d, false, false);
            }
        }
    }
}
