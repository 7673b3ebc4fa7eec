package net.minecraft.client.gui.inventory;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.inventory.Container;

/** Stand-in for Minecraft's container screen. */
public abstract class GuiContainer extends GuiScreen {
    /** xSize, ySize, guiLeft, guiTop */
    protected int field_146999_f = 176;
    protected int field_147000_g = 166;
    protected int field_147003_i;
    protected int field_147009_r;
    /** inventorySlots */
    public Container field_147002_h;

    public GuiContainer(Container container) {
        field_147002_h = container;
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        field_147003_i = (field_146294_l - field_146999_f) / 2;
        field_147009_r = (field_146295_m - field_147000_g) / 2;
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        func_146976_a(partialTicks, mouseX, mouseY);
        func_146979_b(mouseX, mouseY);
    }

    /** drawGuiContainerBackgroundLayer */
    protected abstract void func_146976_a(float partialTicks, int mouseX, int mouseY);

    /** drawGuiContainerForegroundLayer */
    protected void func_146979_b(int mouseX, int mouseY) {
    }

    @Override
    public boolean func_73868_f() {
        return false;
    }

    /** keyTyped: Escape or the inventory key closes the screen through the player, so the server closes its container too */
    @Override
    protected void func_73869_a(char character, int key) {
        // Minecraft also checks the hotbar number keys here; this stub does not.
        if (key == 1 || key == field_146297_k.field_71474_y.field_151445_Q.func_151463_i()) field_146297_k.field_71439_g.func_71053_j();
    }

    @Override
    public void func_146281_b() {
        if (field_146297_k.field_71439_g != null) field_147002_h.func_75134_a(field_146297_k.field_71439_g);
    }

    /** isPointInRegion: relative to the panel, one pixel of margin */
    protected boolean func_146978_c(int x, int y, int width, int height, int mouseX, int mouseY) {
        mouseX -= field_147003_i;
        mouseY -= field_147009_r;
        return mouseX >= x - 1 && mouseX < x + width + 1 && mouseY >= y - 1 && mouseY < y + height + 1;
    }
}
