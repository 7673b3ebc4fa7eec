package project.studio.manametalmod.book1;

import java.util.ArrayList;
import java.util.List;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.item.Item;

import project.studio.manametalmod.blueprint.Schematic;
import project.studio.manametalmod.multipleBlock.MultipleBlock;

/**
 * The book's pages: one per structure, each showing the structure's bottom layer. A page becomes
 * the last page when it is made, and the book opens there again.
 */
@SideOnly(Side.CLIENT)
public class BookLibrary {
	public static GuiScreen lastPage;
	private static final List<MultipleBlock> structures = new ArrayList<MultipleBlock>();

	static {
		structures.add(MultipleBlock.StoneAltar);
	}

	public static int getPageCount() {
		return structures.size();
	}

	public static boolean isPage(GuiScreen page, int index) {
		return page instanceof GuiBookMultiBlockMetaData && ((GuiBookMultiBlockMetaData) page).tlmb == structures.get(index);
	}

	/** Opens the book where the reader left it, else at its first page. */
	public static void open() {
		if (lastPage != null) {
			Minecraft.func_71410_x().func_147108_a(lastPage);
		} else {
			openPage(0);
		}
	}

	public static void openPage(int index) {
		Minecraft.func_71410_x().func_147108_a(makePage(structures.get(index)));
	}

	/** The structure's bottom layer as a square grid of items, at most 9 wide. */
	private static GuiScreen makePage(MultipleBlock structure) {
		Schematic schematic = structure.getSchematic();
		int size = Math.min(9, Math.max(schematic.width, schematic.length));
		Item[] items = new Item[size * size];
		int[] metadata = new int[size * size];
		for (int z = 0; z < Math.min(size, schematic.length); z++) {
			for (int x = 0; x < Math.min(size, schematic.width); x++) {
				int cell = schematic.index(x, 0, z);
				items[z * size + x] = Item.func_150898_a(schematic.getBlock(cell));
				metadata[z * size + x] = schematic.data[cell];
			}
		}
		return new GuiBookMultiBlockMetaData("book." + structure.name, items, size, metadata, structure);
	}
}
