package project.studio.manametalmod.originmagic;

import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.Packet;
import net.minecraft.network.play.server.S35PacketUpdateTileEntity;

import project.studio.manametalmod.MMM;
import project.studio.manametalmod.core.DayResource;
import project.studio.manametalmod.tileentity.TileEntityInventoryBase;

/**
 * What the origin magic machines share: an inventory, a store of mysterious energy filled by a
 * generator beside them, the multiblock check, saving and the description packet that carries the
 * saved state to clients.
 */
public abstract class TileEntityOriginMachine extends TileEntityInventoryBase implements IMysteriousEnergyUse {

    protected final MysteriousEnergy energy = new MysteriousEnergy(0);
    private final int maxEnergy;
    /** The energy the client was last told, shown by the screens. */
    public int clientEnergy;

    protected TileEntityOriginMachine(int size, int maxEnergy) {
        super(size);
        this.maxEnergy = maxEnergy;
    }

    /**
     * The structure is complete when the machine stands in the middle of a 3x3 floor of quartz
     * blocks, the footprint its model covers.
     */
    public boolean isMultipleBlock() {
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                // The nine blocks one level below: the machine's own column and the eight around
                // it.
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
        // Checked first, so the store never goes below zero here.
        energy.removeEnergy(amount);
        return true;
    }

    /** Sends the saved state to clients watching this block. */
    public void sync() {
        func_70296_d();
        // Marks the block for update, which sends the description packet built below.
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
        // Capped at maxEnergy: 9990 plus 20 against 10000 gives 10000, and the extra 10 is lost.
        energy.setEnergy(Math.min(maxEnergy, energy.getEnergy() + add.getEnergy()));
    }

    @Override
    public boolean canImport() {
        return true;
    }

    /** True if the whole stack would fit into the slots from..to-1. */
    protected boolean hasRoom(ItemStack stack, int from, int to) {
        int room = 0;
        for (int slot = from; slot < to; slot++) {
            ItemStack there = items[slot];
            if (there == null) {
                // An empty slot takes a full stack, bounded by both the item's and the inventory's
                // limits.
                room += Math.min(stack.func_77976_d(), func_70297_j_());
            } else if (MMM.isItemStackEqual(there, stack)) {
                // A matching slot takes what it lacks: 60 of a 64-stack leaves room for 4.
                room += Math.min(there.func_77976_d(), func_70297_j_()) - there.field_77994_a;
            }
        }
        return room >= stack.field_77994_a;
    }

    /**
     * A tick of work that turns one item of the input slot into the output, put into the slots from
     * the given one to the last. With no input (-1), no output or no room for it the work starts over;
     * without energy it waits. Returns the progress after the tick.
     */
    protected int process(int progress, int input, ItemStack output, int from, int maxProgress, int energyPerTick) {
        // Checked before energy, so a blocked machine spends nothing. Its progress is reset
        // instead of kept.
        if (input < 0 || output == null || !hasRoom(output, from, items.length)) {
            return 0;
        }
        // No energy for the tick keeps the progress where it is.
        if (!useEnergy(energyPerTick)) {
            return progress;
        }
        if (++progress >= maxProgress) {
            progress = 0;
            // One input item is taken only when the round completes. A copy of the output goes
            // out, so the caller's stack never sits in a slot.
            func_70298_a(input, 1);
            addToSlots(output.func_77946_l(), from, items.length);
        }
        func_70296_d();
        return progress;
    }

    @Override
    public void func_145839_a(NBTTagCompound tag) {
        super.func_145839_a(tag);
        energy.readFromNBT(tag);
        clientEnergy = energy.getEnergy();
    }

    @Override
    public void func_145841_b(NBTTagCompound tag) {
        super.func_145841_b(tag);
        energy.writeToNBT(tag);
    }

    @Override
    public Packet func_145844_m() {
        NBTTagCompound tag = new NBTTagCompound();
        // The packet carries the full save, inventory and energy included.
        func_145841_b(tag);
        return new S35PacketUpdateTileEntity(field_145851_c, field_145848_d, field_145849_e, 0, tag);
    }

    @Override
    public void onDataPacket(NetworkManager net, S35PacketUpdateTileEntity packet) {
        // The client reads the same save, which also refreshes clientEnergy.
        func_145839_a(packet.func_148857_g());
    }

    /** A taken or set slot marks the machine changed, so it is saved. */
    @Override
    protected void onSlotChanged() {
        func_70296_d();
    }

    @Override
    public String func_145825_b() {
        // The class name without its prefix: TileEntityPrimalForge gives "container.PrimalForge".
        return "container." + getClass().getSimpleName().substring("TileEntity".length());
    }
}
