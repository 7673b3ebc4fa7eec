package net.minecraft.client.gui;

import net.minecraft.item.ItemStack;
import net.minecraft.client.renderer.entity.RenderItem;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.RenderItem;
import net.minecraft.item.ItemStack;

/** Stand-in for Minecraft's screen: its buttons, its hooks and a click dispatched to a button. */
@SuppressWarnings({"rawtypes", "unchecked"})
public class GuiScreen extends Gui {
    /** mc */
    protected Minecraft field_146297_k;
    /** width, height */
    public int field_146294_l;
    public int field_146295_m;
    /** buttonList */
    protected List field_146292_n = new ArrayList();
    /** fontRendererObj */
    protected FontRenderer field_146289_q;

    /** setWorldAndResolution: sets the size and lays the screen out */
    public void func_146280_a(Minecraft minecraft, int width, int height) {
        field_146297_k = minecraft;
        field_146289_q = minecraft.field_71466_p;
        field_146294_l = width;
        field_146295_m = height;
        field_146292_n.clear();
        func_73866_w_();
    }

    /** initGui */
    public void func_73866_w_() {
    }

    /** drawScreen */
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
    }

    /** updateScreen */
    public void func_73876_c() {
    }

    /** keyTyped */
    protected void func_73869_a(char character, int key) {
        if (key == 1) {
            field_146297_k.func_147108_a(null);
        }
    }

    /** mouseClicked: a left click on a button runs its action */
    protected void func_73864_a(int mouseX, int mouseY, int button) {
        if (button != 0) return;
        for (Object value : new ArrayList(field_146292_n)) {
            GuiButton guiButton = (GuiButton) value;
            if (guiButton.func_146116_c(field_146297_k, mouseX, mouseY)) {
                func_146284_a(guiButton);
            }
        }
    }

    /** actionPerformed */
    protected void func_146284_a(GuiButton button) {
    }

    /** onGuiClosed */
    public void func_146281_b() {
    }

    /** doesGuiPauseGame */
    public boolean func_73868_f() {
        return true;
    }

    /** drawDefaultBackground */
    public void func_146276_q_() {
    }

    /** Presses the button with this id, as a click on it does. */
    public void press(int id) {
        for (Object value : field_146292_n) {
            GuiButton button = (GuiButton) value;
            if (button.field_146127_k == id) {
                func_73864_a(button.field_146128_h, button.field_146129_i, 0);
                return;
            }
        }
        throw new IllegalArgumentException("No button " + id);
    }

    /** Types a key, as the keyboard does. */
    public void type(char character, int key) {
        func_73869_a(character, key);
    }

    /** itemRender */
    protected static RenderItem field_146296_j = new RenderItem();

    /** Forge's drawHoveringText */
    protected void drawHoveringText(List lines, int x, int y, FontRenderer font) {
    }

    /** renderToolTip */
    protected void func_146285_a(ItemStack stack, int x, int y) {
        drawHoveringText(stack.func_82840_a(field_146297_k.field_71439_g, field_146297_k.field_71474_y.field_82882_x), x, y, field_146289_q);
    }
}
