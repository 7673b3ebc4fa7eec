package project.studio.manametalmod.client;

import net.minecraft.client.gui.GuiButton;

/** The mod's button: a style number picks its look, and small buttons draw their text smaller. */
public class ManaButton extends GuiButton {
	public int style;
	public boolean smallText;

	public ManaButton(int id, int x, int y, int width, int height, String text, int style) {
		// The short form keeps full-size text; style is passed on as given.
		this(id, x, y, width, height, text, style, false);
	}

	public ManaButton(int id, int x, int y, int width, int height, String text, int style, boolean smallText) {
		super(id, x, y, width, height, text);
		this.style = style;
		this.smallText = smallText;
	}
}
