package project.studio.manametalmod;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.item.Item;

/** What other modules register with the mod. */
public class ManaMetalAPI {
	/** Items that rot like food (besides every ItemFood). */
	public static final Map<Item, Integer> FoodRootItemList = new HashMap<Item, Integer>();
}
