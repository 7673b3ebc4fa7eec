package project.studio.manametalmod.items;

import java.util.List;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

/** An item with subCount kinds by damage; each kind has its own name, "item.Name.1" for kind 1. */
public class ItemBaseSub extends Item {
    public final int subCount;

    public ItemBaseSub(int subCount, String name) {
        this.subCount = subCount;
        this.func_77627_a(true);
        this.func_77655_b(name);
    }

    @Override
    public String func_77667_c(ItemStack stack) {
        return this.func_77658_a() + "." + stack.func_77960_j();
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public void func_150895_a(Item item, CreativeTabs tab, List list) {
        for (int meta = 0; meta < this.subCount; meta++) {
            list.add(new ItemStack(item, 1, meta));
        }
    }
}
