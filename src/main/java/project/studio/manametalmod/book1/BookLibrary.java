package project.studio.manametalmod.book1;

import java.util.ArrayList;
import java.util.List;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.item.Item;

import project.studio.manametalmod.blueprint.Schematic;
import project.studio.manametalmod.multipleBlock.MultipleBlock;
import project.studio.manametalmod.originmagic.OriginCrystalRecipe;

/**
 * The book's pages: one per structure, each showing the structure's bottom layer, then one per
 * Origin Crystal recipe. A page becomes the last page when it is made, and the book opens there
 * again.
 */
@SideOnly(Side.CLIENT)
public class BookLibrary {
	public static GuiScreen lastPage;
	/**
	 * Set by every openPage; isPage compares it together with lastPage.
	 */
	private static int lastIndex;
	private static final List<MultipleBlock> structures = new ArrayList<MultipleBlock>();
	/** Structures shown by their blocks alone, without metadata. */
	private static final List<MultipleBlock> plain = new ArrayList<MultipleBlock>();

	static {
		structures.add(MultipleBlock.StoneAltar);
		structures.add(MultipleBlock.OriginMachineFloor);
		plain.add(MultipleBlock.OriginMachineFloor);
	}

	public static int getPageCount() {
		// Structure pages come first and recipe pages after them, so valid indexes run from 0 to
		// this count minus one.
		return structures.size() + OriginCrystalRecipe.recipes.size();
	}

	public static boolean isPage(GuiScreen page, int index) {
		return page == lastPage && index == lastIndex;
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
		lastIndex = index;
		// Indexes at or past the structure count pick a recipe; e.g. with 2 structures, page 3
		// shows recipe 1. The index must be below getPageCount.
		Minecraft.func_71410_x().func_147108_a(index < structures.size() ? makePage(structures.get(index))
				: new GuiBookOriginCrystalCraft("book.OriginCrystalCraft", OriginCrystalRecipe.recipes.get(index - structures.size()).output));
	}

	/** The structure's bottom layer as a square grid of items, at most 9 wide. */
	private static GuiScreen makePage(MultipleBlock structure) {
		Schematic schematic = structure.getSchematic();
		// E.g. a 12 by 5 schematic gives a 9 by 9 grid with the rest cut off; a 3 by 5 one gives 5
		// by 5, with unfilled cells left null.
		int size = Math.min(9, Math.max(schematic.width, schematic.length));
		Block[] blocks = new Block[size * size];
		Item[] items = new Item[size * size];
		int[] metadata = new int[size * size];
		// Only the layer y = 0 is read; grid cells go row by z, at z * size + x.
		for (int z = 0; z < Math.min(size, schematic.length); z++) {
			for (int x = 0; x < Math.min(size, schematic.width); x++) {
				int cell = schematic.index(x, 0, z);
				blocks[z * size + x] = schematic.getBlock(cell);
				items[z * size + x] = Item.func_150898_a(blocks[z * size + x]);
				metadata[z * size + x] = schematic.data[cell];
			}
		}
		// Structures in plain get a page of blocks; the rest get a page of items with their
		// metadata.
		if (plain.contains(structure)) {
			GuiBookMultiBlock page = new GuiBookMultiBlock("book." + structure.name, blocks, size);
			page.tlmb = structure;
			return page;
		}
		return new GuiBookMultiBlockMetaData("book." + structure.name, items, size, metadata, structure);
	}
}
