package net.minecraft.client.gui;

/** Stand-in for Minecraft's text box: focus by click, typing, length limit; drawing draws nothing. */
public class GuiTextField extends Gui {
    private final int x;
    private final int y;
    private final int width;
    private final int height;
    private String text = "";
    private int maxLength = 32;
    private boolean focused;

    public GuiTextField(FontRenderer font, int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /** getText */
    public String func_146179_b() {
        return text;
    }

    /** setText: cut to the maximum length */
    public void func_146180_a(String value) {
        text = value.length() > maxLength ? value.substring(0, maxLength) : value;
    }

    /** setMaxStringLength */
    public void func_146203_f(int length) {
        maxLength = length;
        if (text.length() > length) text = text.substring(0, length);
    }

    /** setFocused */
    public void func_146195_b(boolean value) {
        focused = value;
    }

    /** isFocused */
    public boolean func_146206_l() {
        return focused;
    }

    /** mouseClicked: a click inside focuses, outside unfocuses */
    public void func_146192_a(int mouseX, int mouseY, int button) {
        focused = mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
    }

    /** textboxKeyTyped: a focused box takes printable characters (14 is backspace); false when not focused */
    public boolean func_146201_a(char character, int key) {
        if (!focused) return false;
        if (key == 14) {
            if (text.length() > 0) text = text.substring(0, text.length() - 1);
        } else if (character >= ' ' && character != 127 && text.length() < maxLength) {
            text += character;
        } else {
            return false;
        }
        return true;
    }

    /** drawTextBox */
    public void func_146194_f() {
    }

    /** setTextColor */
    public void func_146193_g(int color) {
    }

    /** setDisabledTextColour */
    public void func_146204_h(int color) {
    }

    /** setEnableBackgroundDrawing */
    public void func_146185_a(boolean value) {
    }
}
