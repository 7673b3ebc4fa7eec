package project.studio.manametalmod.totem;

import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

import project.studio.manametalmod.MMM;

/** A totem's slot: it takes only the item the totem's type burns. */
public class SlotTotom extends Slot {
    private final TotemType type;

    public SlotTotom(TileEntityTotem totem, int index, int x, int y, TotemType type) {
        super(totem, index, x, y);
        this.type = type;
    }

    @Override
    public boolean func_75214_a(ItemStack stack) {
        // Compared without NBT; needItem needs an entry for every type's ordinal, or this fails.
        return MMM.isItemStackEqualNoNBT(TotemType.needItem[type.ordinal()], stack);
    }
}
