package net.minecraft.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

/** Stand-in for Minecraft's chest container: the chest's rows of nine, then the player's inventory and hotbar. */
public class ContainerChest extends Container {
    private final IInventory chest;
    private final int size;

    public ContainerChest(IInventory player, IInventory chest) {
        this.chest = chest;
        this.size = chest.func_70302_i_();
        chest.func_70295_k_();
        for (int i = 0; i < size; i++) func_75146_a(new Slot(chest, i, 8 + i % 9 * 18, 18 + i / 9 * 18));
        for (int i = 0; i < 36; i++) func_75146_a(new Slot(player, (i + 9) % 36, 8 + i % 9 * 18, 31 + size / 9 * 18 + i / 9 * 18 + i / 27 * 4));
    }

    @Override
    public boolean func_75145_c(EntityPlayer player) {
        return chest.func_70300_a(player);
    }

    /** transferStackInSlot: the chest's stacks go to the player, the player's to the chest */
    @Override
    public ItemStack func_82846_b(EntityPlayer player, int index) {
        Slot slot = func_75139_a(index);
        ItemStack stack = slot.func_75211_c();
        if (stack == null) return null;
        ItemStack moved = stack.func_77946_l();
        if (index < size ? !func_75135_a(stack, size, size + 36, true) : !func_75135_a(stack, 0, size, false)) return null;
        if (stack.field_77994_a == 0) slot.func_75215_d(null);
        else slot.func_75218_e();
        return moved;
    }

    /** onContainerClosed: the chest hears it is closed */
    @Override
    public void func_75134_a(EntityPlayer player) {
        super.func_75134_a(player);
        chest.func_70305_f();
    }
}
