package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft's font: each glyph is 6 pixels wide, and drawing draws nothing. */
public class FontRenderer {
    /** FONT_HEIGHT */
    public int field_78288_b = 9;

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

    /** trimStringToWidth */
    public String func_78269_a(String text, int width) {
        while (func_78256_a(text) > width) text = text.substring(0, text.length() - 1);
        return text;
    }
}
