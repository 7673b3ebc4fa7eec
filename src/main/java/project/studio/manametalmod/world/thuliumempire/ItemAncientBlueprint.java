package project.studio.manametalmod.world.thuliumempire;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.Item;

import project.studio.manametalmod.ManaMetalMod;

/** An ancient blueprint; its damage value is an index into {@link #BlueprintTypes}. */
public class ItemAncientBlueprint extends Item {
	/** The kinds of ancient blueprint, by damage value; only a placeholder kind is known here. */
	public static final List<String> BlueprintTypes = new ArrayList<String>();

	static {
		// Index 0, the only damage value with an entry.
		BlueprintTypes.add("AncientBlueprint");
	}

	public ItemAncientBlueprint() {
		func_77655_b("AncientBlueprint");
		func_77627_a(true);
		func_77637_a(ManaMetalMod.tab_Tools);
	}
}
