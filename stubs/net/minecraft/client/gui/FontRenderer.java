package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.resources.IResourceManager;
import net.minecraft.client.resources.IResourceManagerReloadListener;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.util.ResourceLocation;

/** Stand-in for Minecraft's font: each glyph is 6 pixels wide, and drawing draws nothing. */
public class FontRenderer implements IResourceManagerReloadListener {
    /** getStringWidth */
    public int func_78256_a(String text) {
        return text == null ? 0 : text.replaceAll("\u00a7.", "").length() * 6;
    }

    /** drawString: returns the x where the text ends */
    public int func_78276_b(String text, int x, int y, int color) {
        return x + func_78256_a(text);
    }

    /** drawStringWithShadow */
    public int func_78261_a(String text, int x, int y, int color) {
        return x + func_78256_a(text);
    }

    /** drawSplitString */
    public void func_78279_b(String text, int x, int y, int width, int color) {
    }

    /** listFormattedStringToWidth: the text broken into lines no wider than the width */
    @SuppressWarnings("rawtypes")
    public List func_78271_c(String text, int width) {
        List<String> lines = new ArrayList<String>();
        StringBuilder line = new StringBuilder();
        // Here a word wider than the width stays whole on its own line. Minecraft also breaks long
        // words and breaks at newlines.
        for (String word : text.split(" ")) {
            if (line.length() > 0 && func_78256_a(line + " " + word) > width) {
                lines.add(line.toString());
                line.setLength(0);
            }
            if (line.length() > 0) line.append(' ');
            line.append(word);
        }
        lines.add(line.toString());
        return lines;
    }

    public FontRenderer() {
    }

    public FontRenderer(GameSettings settings, ResourceLocation font, TextureManager textures, boolean unicode) {
    }

    /** setUnicodeFlag: the glyphs are all of one width here */
    public void func_78264_a(boolean value) {
    }

    /** setBidiFlag */
    public void func_78275_b(boolean value) {
    }

    /** onResourceManagerReload: the glyphs would load here */
    @Override
    public void func_110549_a(IResourceManager manager) {
    }

    /** drawString with or without shadow: returns the x where the text ends */
    public int func_85187_a(String text, int x, int y, int color, boolean shadow) {
        return x + func_78256_a(text);
    }

    /** trimStringToWidth: the longest start of the text no wider than the width */
    public String func_78269_a(String text, int width) {
        int end = 0;
        while (end < text.length() && func_78256_a(text.substring(0, end + 1)) <= width) end++;
        return text.substring(0, end);
    }
}
