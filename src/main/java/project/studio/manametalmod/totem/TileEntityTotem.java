/*
 * Runs a three-slot totem block that holds capped mana and, every 40 ticks, links to a nearby
 * TileEntityTotemSpring and lets its TotemType act. The tick first restores a target from the
 * saved position, otherwise scans the surrounding area, then drops the link if the spring is gone
 * before calling type.update. Mana, timer, type, target position and items are written to NBT. The
 * description packet carries that same NBT and onDataPacket reads it back, so both copies share
 * one format.
 */
package project.studio.manametalmod.totem;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.ISidedInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.Packet;
import net.minecraft.network.play.server.S35PacketUpdateTileEntity;
import net.minecraft.tileentity.TileEntity;

import project.studio.manametalmod.MMM;
import project.studio.manametalmod.core.NBTHelp;
import project.studio.manametalmod.core.Pos;

public class TileEntityTotem extends TileEntity implements ISidedInventory {

    /**
     * Tick counter, reset to 0 once it passes 39, so the periodic work runs once every 40 calls to
     * func_145845_h.
     */
    int time = 0;

    public TotemType type = TotemType.Magic;
    /**
     * Saved position of the linked spring; target is the live reference, rebuilt from this after
     * loading.
     */
    Pos targetPos = null;
    TileEntityTotemSpring target = null;
    int mana = 0;
    int manaMax = 10000;
    ItemStack[] items = new ItemStack[3];

    public boolean hasItem(ItemStack item) {
        return MMM.isItemStackEqualToLostNoNBT(item, items);
    }

    /**
     * With a pass-in-100 chance nothing is consumed and the result only reports hasItem; for
     * example, pass = 30 skips consumption when nextInt(100) returns 0 to 29. Otherwise the first
     * matching slot loses one item, but only when field_72995_K is false, and an emptied slot is
     * cleared. True is still returned on the other side without any change.
     */
    public boolean removeItem(ItemStack item, int pass) {
        if (field_145850_b.field_73012_v.nextInt(100) < pass) {
            return this.hasItem(item);
        }
        for (int s = 0; s < items.length; s++) {
            if (items[s] != null && MMM.isItemStackEqualNoNBT(items[s], item)) {
                if (!field_145850_b.field_72995_K) {
                    items[s].field_77994_a--;
                    if (items[s].field_77994_a <= 0) {
                        items[s] = null;
                    }
                }
                return true;
            }
        }
        return false;
    }

    public TileEntityTotem() {
        this.type = TotemType.Magic;
    }

    public TileEntityTotem(TotemType type) {
        this.type = type;
    }

    /**
     * Caps the total at manaMax; there is no lower bound, so a negative m can take mana below
     * zero.
     */
    public void add(int m) {
        this.mana += m;
        if (this.mana > this.manaMax) {
            this.mana = this.manaMax;
        }
    }

    public boolean hasTarget() {
        if (targetPos != null && field_145850_b.func_147438_o(targetPos.X, targetPos.Y, targetPos.Z) != null
                && field_145850_b.func_147438_o(targetPos.X, targetPos.Y,
                        targetPos.Z) instanceof TileEntityTotemSpring) {
            return true;
        }
        return false;
    }

    /**
     * Same check as hasTarget, but it also stores the tile found as target.
     */
    public boolean setTargetFromPos() {
        if (targetPos != null && field_145850_b.func_147438_o(targetPos.X, targetPos.Y, targetPos.Z) != null
                && field_145850_b.func_147438_o(targetPos.X, targetPos.Y,
                        targetPos.Z) instanceof TileEntityTotemSpring) {
            target = (TileEntityTotemSpring) field_145850_b.func_147438_o(targetPos.X, targetPos.Y, targetPos.Z);
            return true;
        }
        return false;
    }

    @Override
    public void func_145845_h() {
        time++;
        if (time > 39) {
            time = 0;
            if (target == null) {
                if (!setTargetFromPos()) {
                    targetPos = null;
                    // Scans x and z from -10 to 10 and y from -2 to 2 around this block, 2205
                    // positions, and links the first spring found.
                    for (int x = -10; x < 11; x++) {
                        for (int z = -10; z < 11; z++) {
                            for (int y = -2; y < 3; y++) {
                                if (field_145850_b.func_147438_o(field_145851_c + x, field_145848_d + y,
                                        field_145849_e + z) != null
                                        && field_145850_b.func_147438_o(
                                                field_145851_c + x,
                                                field_145848_d + y,
                                                field_145849_e + z) instanceof TileEntityTotemSpring) {
                                    targetPos = new Pos(field_145851_c + x, field_145848_d + y, field_145849_e + z);
                                    target = (TileEntityTotemSpring) field_145850_b
                                            .func_147438_o(field_145851_c + x, field_145848_d + y, field_145849_e + z);
                                    // Returning here means the cycle that finds a new spring skips
                                    // type.update and func_147471_g.
                                    return;
                                }
                            }
                        }
                    }
                }
            }
            // Drops a link whose position no longer holds a spring, so type.update receives a null
            // target in that case.
            if (!hasTarget()) {
                targetPos = null;
                target = null;
            }
            type.update(this, target, func_145831_w(), func_145831_w().field_73012_v);
            field_145850_b.func_147471_g(field_145851_c, field_145848_d, field_145849_e);
        }
    }

    @Override
    public void func_145839_a(NBTTagCompound nbt) {
        super.func_145839_a(nbt);
        // targetPos is only replaced when an int tag named posespeciallyX exists; otherwise its
        // current value is kept.
        if (nbt.func_150297_b("posespeciallyX", 3)) {
            targetPos = new Pos();
            targetPos.readFromNBT(nbt);
        }
        time = NBTHelp.getIntSafe("time", nbt, 0);
        mana = NBTHelp.getIntSafe("mana", nbt, 0);
        manaMax = NBTHelp.getIntSafe("manaMax", nbt, 10000);
        // The type is stored as an ordinal, so the order of the TotemType constants must stay
        // stable; an out-of-range index throws ArrayIndexOutOfBoundsException.
        type = TotemType.values()[(NBTHelp.getIntSafe("type", nbt, 0))];
        NBTTagList itemList = NBTHelp.getNBTTagListSafe("Items", nbt, 10, new NBTTagList());
        // The array size comes from func_70302_i_, which is the current items length, and entries
        // whose Slot byte falls outside it are dropped.
        this.items = new ItemStack[this.func_70302_i_()];
        for (int i = 0; i < itemList.func_74745_c(); ++i) {
            NBTTagCompound itemTag = itemList.func_150305_b(i);
            byte slotIndex = itemTag.func_74771_c("Slot");

            if (slotIndex >= 0 && slotIndex < this.items.length) {
                this.items[slotIndex] = ItemStack.func_77949_a(itemTag);
            }
        }
    }

    @Override
    public void func_145841_b(NBTTagCompound nbt) {
        super.func_145841_b(nbt);
        // Skipped when no target is set, so no position keys are written.
        if (targetPos != null) {
            targetPos.saveToNBT(nbt);
        }
        nbt.func_74768_a("time", time);
        nbt.func_74768_a("mana", mana);
        nbt.func_74768_a("manaMax", manaMax);
        nbt.func_74768_a("type", type.ordinal());
        NBTTagList itemList = new NBTTagList();
        int i;
        NBTTagCompound itemTag;

        // Only non-empty slots are written, each tagged with its index as a byte.
        for (i = 0; i < this.items.length; ++i) {
            if (this.items[i] != null) {
                itemTag = new NBTTagCompound();
                itemTag.func_74774_a("Slot", (byte) i);
                this.items[i].func_77955_b(itemTag);
                itemList.func_74742_a(itemTag);
            }
        }
        nbt.func_74782_a("Items", itemList);

    }

    public boolean isFull() {
        if (mana >= manaMax) return true;
        return false;
    }

    /**
     * Sends the complete saved NBT, items included, with action 0; onDataPacket applies it through
     * func_145839_a.
     */
    @Override
    public Packet func_145844_m() {
        NBTTagCompound tag = new NBTTagCompound();
        this.func_145841_b(tag);
        return new S35PacketUpdateTileEntity(this.field_145851_c, this.field_145848_d, this.field_145849_e, 0, tag);
    }

    @Override
    public void onDataPacket(NetworkManager net, S35PacketUpdateTileEntity packet) {
        super.onDataPacket(net, packet);
        NBTTagCompound nbt = packet.func_148857_g();
        this.func_145839_a(nbt);
    }

    @Override
    public int func_70302_i_() {
        return this.items.length;
    }

    @Override
    public ItemStack func_70301_a(int index) {
        return this.items[index];
    }

    /**
     * If the slot holds no more than count, the whole stack is handed over and the slot cleared;
     * otherwise func_77979_a splits off count items. Example: 10 items with count 4 returns 4 and
     * leaves 6.
     */
    @Override
    public ItemStack func_70298_a(int index, int count) {
        if (this.items[index] != null) {
            ItemStack stack;

            if (this.items[index].field_77994_a <= count) {
                stack = this.items[index];
                this.items[index] = null;
                return stack;
            } else {
                stack = this.items[index].func_77979_a(count);

                if (this.items[index].field_77994_a == 0) {
                    this.items[index] = null;
                }

                return stack;
            }
        } else {
            return null;
        }
    }

    @Override
    public ItemStack func_70304_b(int index) {
        if (this.items[index] != null) {
            ItemStack stack = this.items[index];
            this.items[index] = null;
            return stack;
        } else {
            return null;
        }
    }

    @Override
    public void func_70299_a(int index, ItemStack stack) {
        this.items[index] = stack;
    }

    @Override
    public String func_145825_b() {
        return "TileEntityPowerCrystalBase";
    }

    @Override
    public boolean func_145818_k_() {
        return true;
    }

    @Override
    public int func_70297_j_() {
        return 64;
    }

    /**
     * True only while the world still holds this exact tile at its position and the player's
     * func_70092_e value to the block centre is at most 64.0.
     */
    @Override
    public boolean func_70300_a(EntityPlayer player) {
        return this.field_145850_b.func_147438_o(this.field_145851_c, this.field_145848_d, this.field_145849_e) == this
                ? player
                        .func_70092_e((double) this.field_145851_c + 0.5D, (double) this.field_145848_d + 0.5D,
                                (double) this.field_145849_e + 0.5D) <= 64.0D
                : false;
    }

    @Override
    public void func_70295_k_() {

    }

    @Override
    public void func_70305_f() {

    }

    /**
     * Ignores the slot index: every slot accepts only stacks matching the needItem entry for this
     * type.
     */
    @Override
    public boolean func_94041_b(int index, ItemStack stack) {
        return MMM.isItemStackEqualNoNBT(TotemType.needItem[type.ordinal()], stack);
    }

    /**
     * Shared by all sides, and the two side checks below accept any item in any slot from any
     * side.
     */
    static final int[] slot = new int[] { 0, 1, 2 };

    @Override
    public int[] func_94128_d(int side) {
        return slot;
    }

    @Override
    public boolean func_102007_a(int index, ItemStack stack, int side) {
        return true;
    }

    @Override
    public boolean func_102008_b(int index, ItemStack stack, int side) {
        return true;
    }

}
