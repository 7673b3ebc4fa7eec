package project.studio.manametalmod.originmagic;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.Packet;
import net.minecraft.network.play.server.S35PacketUpdateTileEntity;
import net.minecraft.tileentity.TileEntity;

import project.studio.manametalmod.core.DayResource;

/**
 * What the origin magic machines share: an inventory, a store of mysterious energy filled by a
 * generator beside them, the multiblock check, saving and the description packet that carries the
 * saved state to clients.
 */
public abstract class TileEntityOriginMachine extends TileEntity implements IInventory, IMysteriousEnergyUse {

    /** Slots in the tile's inventory, indexed as the containers use them. */
    protected final ItemStack[] items;
    protected final MysteriousEnergy energy = new MysteriousEnergy(0);
    private final int maxEnergy;
    /** The energy the client was last told, shown by the screens. */
    public int clientEnergy;

    protected TileEntityOriginMachine(int size, int maxEnergy) {
        this.items = new ItemStack[size];
        this.maxEnergy = maxEnergy;
    }

    /**
     * The structure is complete when the machine stands in the middle of a 3x3 floor of quartz
     * blocks, the footprint its model covers.
     */
    public boolean isMultipleBlock() {
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                if (field_145850_b.func_147439_a(field_145851_c + dx, field_145848_d - 1, field_145849_e + dz) != Blocks.field_150371_ca) {
                    return false;
                }
            }
        }
        return true;
    }

    /** Takes the energy if there is that much; false leaves the store as it was. */
    public boolean useEnergy(int amount) {
        if (energy.getEnergy() < amount) {
            return false;
        }
        energy.removeEnergy(amount);
        return true;
    }

    /** Sends the saved state to clients watching this block. */
    public void sync() {
        func_70296_d();
        field_145850_b.func_147471_g(field_145851_c, field_145848_d, field_145849_e);
    }

    /** The day number players' daily limits count by. */
    public long getDay() {
        return DayResource.getDay(field_145850_b);
    }

    @Override
    public MysteriousEnergy getEnergy() {
        return energy;
    }

    @Override
    public int getMaxEnergy() {
        return maxEnergy;
    }

    @Override
    public boolean needEnergy() {
        return energy.getEnergy() < maxEnergy;
    }

    @Override
    public void onImportEnergy() {
        func_70296_d();
    }

    @Override
    public void addEnergy(MysteriousEnergy add) {
        energy.setEnergy(Math.min(maxEnergy, energy.getEnergy() + add.getEnergy()));
    }

    @Override
    public boolean canImport() {
        return true;
    }

    /** Puts the stack into the slots from..to-1, like stacks first; what does not fit stays in it. */
    protected void addToSlots(ItemStack stack, int from, int to) {
        for (int pass = 0; pass < 2 && stack.field_77994_a > 0; pass++) {
            for (int slot = from; slot < to && stack.field_77994_a > 0; slot++) {
                ItemStack there = items[slot];
                if (pass == 0 && there != null && there.func_77969_a(stack) && ItemStack.func_77970_a(there, stack)) {
                    int moved = Math.min(stack.field_77994_a, Math.min(there.func_77976_d(), func_70297_j_()) - there.field_77994_a);
                    if (moved > 0) {
                        there.field_77994_a += moved;
                        stack.field_77994_a -= moved;
                    }
                } else if (pass == 1 && there == null) {
                    items[slot] = stack.func_77946_l();
                    stack.field_77994_a = 0;
                }
            }
        }
    }

    /** True if the whole stack would fit into the slots from..to-1. */
    protected boolean hasRoom(ItemStack stack, int from, int to) {
        int room = 0;
        for (int slot = from; slot < to; slot++) {
            ItemStack there = items[slot];
            if (there == null) {
                room += Math.min(stack.func_77976_d(), func_70297_j_());
            } else if (there.func_77969_a(stack) && ItemStack.func_77970_a(there, stack)) {
                room += Math.min(there.func_77976_d(), func_70297_j_()) - there.field_77994_a;
            }
        }
        return room >= stack.field_77994_a;
    }

    @Override
    public void func_145839_a(NBTTagCompound tag) {
        super.func_145839_a(tag);
        NBTTagList list = tag.func_150295_c("Items", 10);
        for (int i = 0; i < items.length; i++) {
            items[i] = null;
        }
        for (int i = 0; i < list.func_74745_c(); i++) {
            NBTTagCompound slotTag = list.func_150305_b(i);
            int slot = slotTag.func_74771_c("Slot") & 255;
            if (slot < items.length) {
                items[slot] = ItemStack.func_77949_a(slotTag);
            }
        }
        energy.readFromNBT(tag);
        clientEnergy = energy.getEnergy();
    }

    @Override
    public void func_145841_b(NBTTagCompound tag) {
        super.func_145841_b(tag);
        NBTTagList list = new NBTTagList();
        for (int i = 0; i < items.length; i++) {
            if (items[i] != null) {
                NBTTagCompound slotTag = new NBTTagCompound();
                slotTag.func_74774_a("Slot", (byte) i);
                items[i].func_77955_b(slotTag);
                list.func_74742_a(slotTag);
            }
        }
        tag.func_74782_a("Items", list);
        energy.writeToNBT(tag);
    }

    @Override
    public Packet func_145844_m() {
        NBTTagCompound tag = new NBTTagCompound();
        func_145841_b(tag);
        return new S35PacketUpdateTileEntity(field_145851_c, field_145848_d, field_145849_e, 0, tag);
    }

    @Override
    public void onDataPacket(NetworkManager net, S35PacketUpdateTileEntity packet) {
        func_145839_a(packet.func_148857_g());
    }

    @Override
    public int func_70302_i_() {
        return items.length;
    }

    @Override
    public ItemStack func_70301_a(int slot) {
        return items[slot];
    }

    @Override
    public ItemStack func_70298_a(int slot, int count) {
        ItemStack stack = items[slot];
        if (stack == null) {
            return null;
        }
        if (stack.field_77994_a <= count) {
            items[slot] = null;
            func_70296_d();
            return stack;
        }
        ItemStack split = stack.func_77946_l();
        split.field_77994_a = count;
        stack.field_77994_a -= count;
        func_70296_d();
        return split;
    }

    @Override
    public ItemStack func_70304_b(int slot) {
        ItemStack stack = items[slot];
        items[slot] = null;
        return stack;
    }

    @Override
    public void func_70299_a(int slot, ItemStack stack) {
        items[slot] = stack;
        func_70296_d();
    }

    @Override
    public String func_145825_b() {
        return "container." + getClass().getSimpleName().substring("TileEntity".length());
    }

    @Override
    public boolean func_145818_k_() {
        return false;
    }

    @Override
    public int func_70297_j_() {
        return 64;
    }

    @Override
    public boolean func_70300_a(EntityPlayer player) {
        return field_145850_b.func_147438_o(field_145851_c, field_145848_d, field_145849_e) == this
                && player.func_70092_e(field_145851_c + 0.5D, field_145848_d + 0.5D, field_145849_e + 0.5D) <= 64.0D;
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
}
