package project.studio.manametalmod.book1;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;

import project.studio.manametalmod.client.GuiScreenBase;
import project.studio.manametalmod.client.ManaButton;

/**
 * A page of the book: a centred panel with a bookmark tab for each page of the library down its
 * right edge; a tab opens its page.
 */
public class IBookPageBase extends GuiScreenBase {
	/** Button ids from here on are the bookmarks, one per library page. */
	public static final int BOOKMARK = 6600;
	/** How far the tabs sit inside the right edge, and where the first one starts below the top. */
	public int pageButtonOffset = 0;
	public int pageButtonOffsetHome = 0;

	public IBookPageBase(int xSize, int ySize) {
		super(xSize, ySize);
	}

	/** Adds the bookmark tabs; the tab of the page shown is disabled. */
	@SuppressWarnings("unchecked")
	public void initGuiBookmark(GuiScreen page) {
		for (int i = 0; i < BookLibrary.getPageCount(); i++) {
			// Tabs stack 22 pixels apart, starting 10 below the top plus pageButtonOffsetHome;
			// e.g. with that offset at 0, tab 2 sits 54 pixels down.
			ManaButton tab = new ManaButton(BOOKMARK + i, guiLeft + xSize - pageButtonOffset,
					guiTop + 10 + pageButtonOffsetHome + 22 * i, 24, 20, "" + (i + 1), 15);
			tab.field_146124_l = !BookLibrary.isPage(page, i);
			field_146292_n.add(tab);
		}
	}

	@Override
	protected void func_146284_a(GuiButton button) {
		// Buttons with ids below BOOKMARK or past the page count are ignored here.
		int page = button.field_146127_k - BOOKMARK;
		if (page >= 0 && page < BookLibrary.getPageCount()) {
			BookLibrary.openPage(page);
		}
	}
}
