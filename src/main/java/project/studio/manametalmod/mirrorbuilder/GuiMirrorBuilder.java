/*
 * Client screen that edits a mirror builder's settings. The constructor copies the tile's side
 * width, height, depth and enabled flag into local fields, and each button changes only those
 * copies, with every size clamped to 1..50. Nothing reaches the tile until the save button passes
 * the copies to MirrorBuilderNetwork.sendSettings and closes the screen, so the edits are sent
 * only by that button.
 */
package project.studio.manametalmod.mirrorbuilder;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

import project.studio.manametalmod.MMM;
import project.studio.manametalmod.client.GuiScreenBase;

public class GuiMirrorBuilder extends GuiScreenBase {
    /**
     * Kept only to hand to sendSettings when saving, which reads the tile's position from it.
     */
    private final TileEntityMirrorBuilder core;
    private int sideWidth;
    private int areaHeight;
    private int depth;
    private boolean enabled;

    private static final ResourceLocation Textures =
            new ResourceLocation("manametalmod:textures/gui/GuiManorEnter.png");

    public GuiMirrorBuilder(TileEntityMirrorBuilder core) {
        super(256, 256);
        this.core = core;
        this.sideWidth = core.getSideWidth();
        this.areaHeight = core.getHeight();
        this.depth = core.getDepth();
        this.enabled = core.isEnabled();
    }

    @Override
    public void func_73866_w_() {
        // Centres the panel from the current screen size each time init runs.
        this.guiLeft = (this.field_146294_l - this.xSize) / 2;
        this.guiTop = (this.field_146295_m - this.ySize) / 2;
        // Clears the list first so that repeated init calls leave one set of buttons rather than
        // stacking copies.
        this.field_146292_n.clear();
        this.field_146292_n.add(new GuiButton(0, this.guiLeft + 55, this.guiTop + 28, 148, 20,
                getEnabledText()));
        // Adds three rows of minus/plus pairs with ids 1-2, 3-4 and 5-6, for side width, height
        // and depth, spaced 24 pixels apart.
        addPair(1, this.guiTop + 58);
        addPair(3, this.guiTop + 82);
        addPair(5, this.guiTop + 106);
        this.field_146292_n.add(new GuiButton(7, this.guiLeft + 55, this.guiTop + 150, 148, 20,
                MMM.getTranslateText("GuiMirrorBuilder.save")));
    }

    /**
     * Gives the minus button firstId and the plus button firstId + 1; the action handler depends
     * on this odd/even pairing.
     */
    private void addPair(int firstId, int y) {
        this.field_146292_n.add(new GuiButton(firstId, this.guiLeft + 125, y, 24, 20, "-"));
        this.field_146292_n.add(new GuiButton(firstId + 1, this.guiLeft + 153, y, 24, 20, "+"));
    }

    @Override
    protected void func_146284_a(GuiButton button) {
        if (button.field_146127_k == 0) {
            this.enabled = !this.enabled;
            // Relabels the button at once, since its label is otherwise set only in init.
            button.field_146126_j = getEnabledText();
        } else if (button.field_146127_k == 1) {
            this.sideWidth = clamp(this.sideWidth - 1);
        } else if (button.field_146127_k == 2) {
            this.sideWidth = clamp(this.sideWidth + 1);
        } else if (button.field_146127_k == 3) {
            this.areaHeight = clamp(this.areaHeight - 1);
        } else if (button.field_146127_k == 4) {
            this.areaHeight = clamp(this.areaHeight + 1);
        } else if (button.field_146127_k == 5) {
            this.depth = clamp(this.depth - 1);
        } else if (button.field_146127_k == 6) {
            this.depth = clamp(this.depth + 1);
        } else if (button.field_146127_k == 7) {
            // Sends all four values together, changed or not, and then closes the screen.
            MirrorBuilderNetwork.sendSettings(this.core, this.sideWidth, this.areaHeight,
                    this.depth, this.enabled);
            this.field_146297_k.func_147108_a(null);
        }
    }

    /**
     * Keeps sizes within 1..50, the same range MessageMirrorBuilderSettings.fromBytes accepts. A
     * value the GUI allows outside that range would make the server drop the whole message.
     */
    private int clamp(int value) {
        return Math.max(1, Math.min(50, value));
    }

    private String getEnabledText() {
        return MMM.getTranslateText(
                this.enabled ? "GuiMirrorBuilder.enabled" : "GuiMirrorBuilder.disabled");
    }

    @Override
    public void drawGuiContainerForegroundLayer(int mouseX, int mouseY) {
        // The labels show the local copies, so they update on each click before anything is saved.
        drawStringSuper(MMM.getTranslateText("GuiMirrorBuilder.title"), 0, 5, 256, 0xFFFFFF);
        this.field_146289_q.func_78276_b(MMM.getTranslateText("GuiMirrorBuilder.sideWidth") + ": "
                + this.sideWidth, 20, 64, 0xFF6666);
        this.field_146289_q.func_78276_b(MMM.getTranslateText("GuiMirrorBuilder.height") + ": "
                + this.areaHeight, 20, 88, 0xFFFFFF);
        this.field_146289_q.func_78276_b(MMM.getTranslateText("GuiMirrorBuilder.depth") + ": "
                + this.depth, 20, 112, 0x6699FF);
    }

    @Override
    public void drawGuiContainerBackgroundLayer(float partialTicks, int mouseX, int mouseY) {
        // Turns on alpha blending for the panel texture, then restores both blend and colour state
        // afterwards so later drawing is unaffected.
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        this.field_146297_k.func_110434_K().func_110577_a(Textures);
        func_73729_b(this.guiLeft, this.guiTop, 0, 0, this.xSize, this.ySize);
        GL11.glDisable(GL11.GL_BLEND);
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }
}
