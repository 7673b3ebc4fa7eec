package project.studio.manametalmod.tileentity;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.tileentity.TileEntity;

import project.studio.manametalmod.core.NBTHelp;

/** A machine with a fixed number of item slots, saved as the "Items" list. */
public abstract class TileEntityInventoryBase extends TileEntity implements IInventory {

    public ItemStack[] items;

    protected TileEntityInventoryBase(int size) {
        this.items = new ItemStack[size];
    }

    @Override
    public int func_70302_i_() {
        return this.items.length;
    }

    @Override
    public ItemStack func_70301_a(int slot) {
        return this.items[slot];
    }

    @Override
    public ItemStack func_70298_a(int slot, int count) {
        if (this.items[slot] == null) return null;
        if (this.items[slot].field_77994_a <= count) {
            ItemStack stack = this.items[slot];
            this.items[slot] = null;
            return stack;
        }
        return this.items[slot].func_77979_a(count);
    }

    @Override
    public ItemStack func_70304_b(int slot) {
        ItemStack stack = this.items[slot];
        this.items[slot] = null;
        return stack;
    }

    @Override
    public void func_70299_a(int slot, ItemStack stack) {
        this.items[slot] = stack;
    }

    @Override
    public String func_145825_b() {
        return getClass().getSimpleName();
    }

    @Override
    public boolean func_145818_k_() {
        return false;
    }

    @Override
    public int func_70297_j_() {
        return 64;
    }

    /** Usable while this is still the tile at its place and the player is within 8 blocks. */
    @Override
    public boolean func_70300_a(EntityPlayer player) {
        return this.field_145850_b.func_147438_o(this.field_145851_c, this.field_145848_d, this.field_145849_e) == this
            && player.func_70092_e(this.field_145851_c + 0.5D, this.field_145848_d + 0.5D, this.field_145849_e + 0.5D) <= 64.0D;
    }

    @Override
    public void func_70295_k_() {
    }

    @Override
    public void func_70305_f() {
    }

    @Override
    public boolean func_94041_b(int slot, ItemStack stack) {
        return true;
    }

    @Override
    public void func_145839_a(NBTTagCompound nbt) {
        super.func_145839_a(nbt);
        NBTTagList list = NBTHelp.getNBTTagListSafe("Items", nbt, 10, new NBTTagList());
        this.items = new ItemStack[this.items.length];
        for (int i = 0; i < list.func_74745_c(); i++) {
            NBTTagCompound tag = list.func_150305_b(i);
            int slot = tag.func_74771_c("Slot") & 255;
            if (slot < this.items.length) this.items[slot] = ItemStack.func_77949_a(tag);
        }
    }

    @Override
    public void func_145841_b(NBTTagCompound nbt) {
        super.func_145841_b(nbt);
        NBTTagList list = new NBTTagList();
        for (int i = 0; i < this.items.length; i++) {
            if (this.items[i] == null) continue;
            NBTTagCompound tag = new NBTTagCompound();
            tag.func_74774_a("Slot", (byte) i);
            this.items[i].func_77955_b(tag);
            list.func_74742_a(tag);
        }
        nbt.func_74782_a("Items", list);
    }
}
