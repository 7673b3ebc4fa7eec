/*
 * A container screen for TileEntityPrimalForge that draws the background, a title, an energy bar
 * with a hover tooltip and a processing bar. The energy bar and its tooltip receive the same
 * arguments (14, 141, 158, clientEnergy, getMaxEnergy), so the hover area matches the drawn bar
 * only while both calls stay in step. Every value shown is read from the tile on each draw; this
 * screen keeps no state of its own.
 */
package project.studio.manametalmod.originmagic;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.StatCollector;

import org.lwjgl.opengl.GL11;

import project.studio.manametalmod.client.GuiUtilsM3;

public class GuiPrimalForge extends GuiContainerOrigin {

    private static final ResourceLocation TEXTURE = new ResourceLocation(
            "manametalmod",
            "textures/gui/GuiPrimalForge.png"
    );

    public GuiPrimalForge(InventoryPlayer playerInventory, TileEntityPrimalForge tile) {
        super(new ContainerPrimalForge(playerInventory, tile));
        // Set to 186 and 256; the title call passes field_146999_f as its width argument.
        this.field_146999_f = 186;
        this.field_147000_g = 256;
    }

    @Override
    protected void func_146979_b(int mouseX, int mouseY) {
        String title = StatCollector.func_74838_a("container.PrimalForge");

        drawStringSuper(
                title,
                0,
                12,
                field_146999_f,
                0
        );
    }

    @Override
    public void func_146976_a(float partialTicks, int mouseX, int mouseY) {
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);

        this.field_146297_k.func_110434_K().func_110577_a(TEXTURE);

        func_73729_b(this.field_147003_i, this.field_147009_r, 0, 0, field_146999_f, field_147000_g);

        TileEntityPrimalForge tile = getContainer().tile;

        // clientEnergy is the tile's client-side copy; these arguments must match the
        // drawEnergyToolTIP call in func_73863_a.
        drawEnergy(14, 141, 158, tile.clientEnergy, tile.getMaxEnergy());

        if (tile.processTime > 0) {
            // Treats 200 as a full run over 160 pixels: a processTime of 100 gives 0.5 × 160 = 80
            // pixels.
            float progress = (float) tile.processTime / 200.0F;
            float width = progress * 160.0F;

            if (width > 0.0F) {
                // Both colour stops are the same white at full alpha, so the bar is drawn in a
                // single colour.
                GuiUtilsM3.drawGradientRectHorizontal(
                        this.field_147003_i + 13,
                        this.field_147009_r + 158,
                        width,
                        4.0F,
                        0xFFFFFF,
                        255,
                        0xFFFFFF,
                        255,
                        350.0F
                );
            }
        }
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        super.func_73863_a(mouseX, mouseY, partialTicks);

        TileEntityPrimalForge tile = getContainer().tile;

        drawEnergyToolTIP(
                mouseX,
                mouseY,
                14,
                141,
                158,
                tile.clientEnergy,
                tile.getMaxEnergy()
        );
    }

    private ContainerPrimalForge getContainer() {
        return (ContainerPrimalForge) this.field_147002_h;
    }
}
