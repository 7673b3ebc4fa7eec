package project.studio.manametalmod.asm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonParser;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.texture.TextureUtil;
import net.minecraft.client.resources.data.AnimationMetadataSection;
import net.minecraft.client.resources.data.AnimationMetadataSectionSerializer;
import net.minecraft.launchwrapper.IClassTransformer;
import net.minecraft.launchwrapper.Launch;
import net.minecraft.world.World;

import org.junit.Test;

import project.studio.manametalmod.TestHost;

/** The loading plugin as the host runs it, and the texture hooks its effect transformer puts into the game. */
public class CoreModTest {
    @Test
    public void thePluginNamesItsTransformersAndTheGameRunsThroughThem() {
        TestHost.server();
        // Both checks compare in order, so the plugin's list and the loader's must name the effect
        // transformer before the airship one.
        String[] names = {M3ASMEffect.class.getName(), AirshipASMTransformer.class.getName()};
        // No "/mappings" resource is shipped, so the test transformer is not named.
        assertArrayEquals(names, new M3ASM().getASMTransformerClass());
        assertFalse(M3ASM.isDeobfEnv());
        List<String> running = new ArrayList<String>();
        for (IClassTransformer transformer : Launch.classLoader.getTransformers()) running.add(transformer.getClass().getName());
        assertArrayEquals(names, running.toArray());
        // World has to come through the launch loader, or the transformers checked above would
        // never see its bytes.
        assertSame(Launch.classLoader, World.class.getClassLoader());
    }

    /**
     * The 16 and 32 passed here come back below as the spot each upload is expected to land.
     */
    private static TextureAtlasSprite load(String animation) {
        AnimationMetadataSection meta = new AnimationMetadataSectionSerializer().deserialize(new JsonParser().parse(animation), null, null);
        // Two 2x2 frames stacked: black, then white.
        BufferedImage image = new BufferedImage(2, 4, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < 4; y++) {
            for (int x = 0; x < 2; x++) image.setRGB(x, y, y < 2 ? 0xFF000000 : 0xFFFFFFFF);
        }
        TextureAtlasSprite sprite = new TextureAtlasSprite("test");
        sprite.func_110971_a(64, 64, 16, 32, false);
        sprite.func_147964_a(new BufferedImage[] {image}, meta, false);
        return sprite;
    }

    @Test
    public void anInterpolatedAnimationUploadsTheBlendOfItsFrames() {
        TestHost.server();
        TextureAtlasSprite sprite = load("{\"frametime\": 4, \"interpolate\": true}");
        // Cleared first, so what is read below can only come from this tick.
        TextureUtil.lastUploadPixels = null;
        sprite.func_94219_l();
        // One tick of four: a quarter of the way from black to white.
        assertEquals(0xFF3F3F3F, TextureUtil.lastUploadPixels[0][0]);
        assertEquals(16, TextureUtil.lastUploadX);
        assertEquals(32, TextureUtil.lastUploadY);

        // Only a JSON true counts: this sprite shows whole frames, so nothing is uploaded between them.
        TextureAtlasSprite plain = load("{\"frametime\": 4, \"interpolate\": \"true\"}");
        // Reset again, or the first sprite's upload would pass the null check's opposite and hide
        // a stray one here.
        TextureUtil.lastUploadPixels = null;
        plain.func_94219_l();
        assertNull(TextureUtil.lastUploadPixels);
    }
}
