package project.studio.manametalmod.fashion;

import net.minecraft.item.ItemStack;

import project.studio.manametalmod.ManaMetalMod;
import project.studio.manametalmod.items.ItemBaseSub;

/**
 * A damage-number fashion: each metadata is a style of ten digit glyphs in the mod's font, style n
 * holding the digits 0 to 9 at U+E100 + 10n.
 */
public class ItemDamageNumber extends ItemBaseSub {
	/**
	 * Both the subtype count given to super and the metadata bound in getChars, so the two stay
	 * the same.
	 */
	public static final int STYLES = 10;
	private static final char FIRST_GLYPH = '\uE100';

	public ItemDamageNumber() {
		super(STYLES, "ItemDamageNumber");
		func_77625_d(1);
		func_77637_a(ManaMetalMod.tab_Fashion);
	}

	/** The glyphs of the digits 0 to 9; an unknown metadata reads as style 0. */
	public char[] getChars(ItemStack item) {
		// Metadata of 10 or more reads as style 0.
		int style = item.func_77960_j() < STYLES ? item.func_77960_j() : 0;
		char[] chars = new char[10];
		// Style 3, digit 7 is U+E100 + 30 + 7 = U+E125.
		for (int s = 0; s < 10; s++) chars[s] = (char) (FIRST_GLYPH + style * 10 + s);
		return chars;
	}

	/** The glyphs are drawn at the size of the plain numbers. */
	public float getSize(ItemStack item) {
		return 1.0F;
	}

	/** Every style is drawn with the font's shadow, as the plain numbers are. */
	public static boolean dropShadow(int metadata) {
		return true;
	}
}
