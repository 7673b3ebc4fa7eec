package net.minecraft.client.gui;

/** Stand-in for Minecraft's text box: focus by click, typing, length limit; drawing draws nothing. */
public class GuiTextField extends Gui {
    /** xPosition, yPosition, width, height */
    public int field_146209_f;
    public int field_146210_g;
    public int field_146218_h;
    public int field_146219_i;
    private String text = "";
    private int maxLength = 32;
    private boolean focused;
    private boolean enabled = true;

    public GuiTextField(FontRenderer font, int x, int y, int width, int height) {
        this.field_146209_f = x;
        this.field_146210_g = y;
        this.field_146218_h = width;
        this.field_146219_i = height;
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

    /** isFocused */
    public boolean func_146206_l() {
        return focused;
    }

    /** mouseClicked: a click inside focuses, outside unfocuses */
    public void func_146192_a(int mouseX, int mouseY, int button) {
        focused = mouseX >= field_146209_f && mouseX < field_146209_f + field_146218_h && mouseY >= field_146210_g
            && mouseY < field_146210_g + field_146219_i;
    }

    /**
     * textboxKeyTyped: a focused, enabled box takes backspace (key 14) and printable characters (the
     * latter only while under the length limit); false when it takes neither
     */
    public boolean func_146201_a(char character, int key) {
        // Minecraft returns false only when unfocused, reporting these keys taken even by a
        // disabled box.
        if (!focused || !enabled) return false;
        if (key == 14) {
            // Deletes the last character; Minecraft deletes before its cursor.
            if (text.length() > 0) text = text.substring(0, text.length() - 1);
            return true;
        }
        if (character >= ' ' && character != 127 && character != '\u00a7') {
            if (text.length() < maxLength) text += character;
            return true;
        }
        return false;
    }

    /** setEnabled: a disabled box takes no typing */
    public void func_146184_c(boolean value) {
        enabled = value;
    }

    /** updateCursorCounter: the cursor's blink; nothing draws here */
    public void func_146178_a() {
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
