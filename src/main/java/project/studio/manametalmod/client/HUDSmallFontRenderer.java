/*
 * Font renderer on the vanilla ASCII font texture that always draws in unicode mode with
 * bidirectional text off. The constructor sets both flags and then hooks into resource reloads so
 * its glyph data gets loaded. The overridden setters stop the flags from being changed later.
 */
package project.studio.manametalmod.client;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.resources.SimpleReloadableResourceManager;
import net.minecraft.util.ResourceLocation;

@SideOnly(Side.CLIENT)
public final class HUDSmallFontRenderer extends FontRenderer
{

    private static final ResourceLocation ASCII_FONT = new ResourceLocation("textures/font/ascii.png");

    public HUDSmallFontRenderer(final Minecraft minecraft)
    {
        // The false last argument is the unicode setting, which simpleSetUnicodeFlag overrides
        // right after.
        super(minecraft.field_71474_y, HUDSmallFontRenderer.ASCII_FONT, minecraft.func_110434_K(), false);

        simpleSetUnicodeFlag(true);
        simpleSetBidiFlag(false);

        // Register for reloads, or load the font directly if the manager can't take listeners.
        if (minecraft.func_110442_L() instanceof SimpleReloadableResourceManager) {
            ((SimpleReloadableResourceManager)minecraft.func_110442_L()).func_110542_a(this);
        }
        else {
            func_110549_a(minecraft.func_110442_L());
        }
    }


    /**
     * These call super directly, which skips the forcing overrides below when the fixed values are
     * set.
     */
    private void simpleSetUnicodeFlag(final boolean flag) { super.func_78264_a(flag); }
    private void simpleSetBidiFlag(final boolean flag) { super.func_78275_b(flag); }

    // Unicode stays on and bidi stays off, whatever the caller asks for.
    @Override public void func_78264_a(final boolean flag) { simpleSetUnicodeFlag(true); }
    @Override public void func_78275_b(final boolean flag) { simpleSetBidiFlag(false); }

}
