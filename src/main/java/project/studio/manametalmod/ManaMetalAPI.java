package project.studio.manametalmod;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.item.Item;

/** Tables the modules fill for each other. */
public class ManaMetalAPI {
    /** The fuels of the mysterious energy generator, each with the energy it burns into. */
    public static final Map<Item, Integer> MysteriousEnergyItemList = new HashMap<Item, Integer>();
}
