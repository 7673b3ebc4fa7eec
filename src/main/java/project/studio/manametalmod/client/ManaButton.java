package project.studio.manametalmod.client;

import net.minecraft.client.gui.GuiButton;

/** A button of the mod's screens, drawn in one of its styles. */
public class ManaButton extends GuiButton {
	/** The style (texture row) the button is drawn with. */
	public final int style;

	public ManaButton(int id, int x, int y, int width, int height, String text, int style) {
		super(id, x, y, width, height, text);
		this.style = style;
	}
}
