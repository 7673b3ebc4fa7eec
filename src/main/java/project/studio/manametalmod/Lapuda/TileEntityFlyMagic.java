package project.studio.manametalmod.Lapuda;

import net.minecraft.item.ItemStack;

/** Fly magic altar: slot 0 holds the flying stone, slot 1 the accessory to enchant; it keeps its energy. */
public class TileEntityFlyMagic extends TileEntityEnergyInventory {

    /** The tag an accessory carries once it has the fly magic. */
    public static final String FLY_MAGIC = "FlyMagic";

    public TileEntityFlyMagic() {
        super(2);
    }

    /** An accessory can take the fly magic once: not when it already has it. */
    public static boolean canFlyMagic(ItemStack item) {
        // An item with no tag has never had the fly magic; the tag is read only when one exists.
        return !(item.func_77942_o() && item.func_77978_p().func_74767_n(FLY_MAGIC));
    }
}
