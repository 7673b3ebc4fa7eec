/*
 * Holds five item slots whose ItemCraft10.ItemPowercrystalUP stacks act as upgrades. setSubItem
 * counts them by func_77960_j into speedUp, powerUp and saveUp, then calls setData, which is empty
 * here. getTimeUpdata and getManaSaveUpdata turn a base time or mana cost into speed and useMana,
 * taking 10% off per matching upgrade with a floor of 1. The slots and these counters are written
 * to NBT, and the description packet carries that same full tag, which onDataPacket loads back
 * through func_145839_a.
 */
package project.studio.manametalmod.tileentity;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.ISidedInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.Packet;
import net.minecraft.network.play.server.S35PacketUpdateTileEntity;
import net.minecraft.tileentity.TileEntity;

import project.studio.manametalmod.core.NBTHelp;
import project.studio.manametalmod.itemAndBlockCraft.ItemCraft10;

public class TileEntityPowerCrystalBase extends TileEntity
    implements ISidedInventory {

    public String TileName = null;
    public ItemStack items[] = new ItemStack[5];
    public int speedUp = 0;
    public int powerUp = 0;
    public int saveUp = 0;
    public int baseID = -1;
    /**
     * Starts at 1 and is set by getManaSaveUpdata; a loaded tag without this key gives 0.
     */
    public int useMana = 1;
    /**
     * Starts at 1 and is set by getTimeUpdata; a loaded tag without this key gives 0.
     */
    public int speed = 1;

    /**
     * The counters are reset first, so repeated calls do not accumulate. Each upgrade stack counts
     * once whatever its size, and damage values other than 0, 1 or 2 add nothing.
     */
    public void setSubItem() {
        this.speedUp = 0;
        this.powerUp = 0;
        this.saveUp = 0;
        for (int s = 0; s < this.items.length; s++) {
            if (this.items[s] != null && this.items[s]
                .func_77973_b() == ItemCraft10.ItemPowercrystalUP) {
                switch (this.items[s].func_77960_j()) {
                    case 0:
                        this.speedUp++;
                        break;
                    case 1:
                        this.powerUp++;
                        break;
                    case 2:
                        this.saveUp++;
                        break;
                }
            }

        }
        setData();
    }

    /**
     * Hook run at the end of setSubItem once the counters are fresh.
     */
    public void setData() {

    }

    /**
     * Computes speed = max(time * (1 - 0.1 * speedUp), 1), truncated to int. For example, time 100
     * with 3 speed upgrades gives 70; with 10 or more upgrades the value falls to 0 or below and
     * becomes 1.
     */
    public void getTimeUpdata(int time) {
        float tt = time;
        tt = tt - tt * (0.1F * this.speedUp);
        speed = (int) Math.max(tt, 1);
    }

    /**
     * Uses the same formula with saveUp, so powerMax 50 with 2 save upgrades gives useMana 40.
     */
    public void getManaSaveUpdata(int powerMax) {
        float pp = powerMax;
        pp = pp - pp * (0.1F * this.saveUp);
        useMana = (int) Math.max(pp, 1);
    }

    public int func_70302_i_() {
        return this.items.length;
    }

    public ItemStack func_70301_a(int i) {
        return this.items[i];
    }

    /**
     * When field_77994_a is at most j, the whole stack is taken and the slot emptied. Otherwise j
     * items are split off with func_77979_a, and the slot is cleared if what remains reaches 0.
     */
    public ItemStack func_70298_a(int i, int j) {
        if (this.items[i] == null) return null;
        if (this.items[i].field_77994_a <= j) {
            ItemStack itemstack = this.items[i];
            this.items[i] = null;
            return itemstack;
        } else {
            ItemStack itemstack = this.items[i].func_77979_a(j);

            if (this.items[i].field_77994_a == 0) {
                this.items[i] = null;
            }

            return itemstack;
        }
    }

    public ItemStack func_70304_b(int i) {
        if (this.items[i] != null) {
            ItemStack itemstack = this.items[i];
            this.items[i] = null;
            return itemstack;
        } else {
            return null;
        }
    }

    public void func_70299_a(int i, ItemStack itemstack) {
        this.items[i] = itemstack;
    }

    public String func_145825_b() {
        return "TileEntityPowerCrystalBase";
    }

    public boolean func_145818_k_() {
        return true;
    }

    public int func_70297_j_() {
        return 64;
    }

    /**
     * Usable only while the world still holds this tile entity at its position and func_70092_e to
     * the block centre is at most 64.0.
     */
    public boolean func_70300_a(EntityPlayer player) {
        return this.field_145850_b.func_147438_o(
            this.field_145851_c,
            this.field_145848_d,
            this.field_145849_e) != this ? false
                : player.func_70092_e(
                    (double) this.field_145851_c + 0.5D,
                    (double) this.field_145848_d + 0.5D,
                    (double) this.field_145849_e + 0.5D) <= 64.0D;
    }

    public void func_70295_k_() {}

    public void func_70305_f() {}

    public boolean func_94041_b(int slot, ItemStack itemstack) {
        return false;
    }

    /**
     * Exposes no slots on any side, and the checks around it refuse every item, so nothing moves
     * through sides.
     */
    public int[] func_94128_d(int side) {
        return new int[0];
    }

    public boolean func_102007_a(int slot, ItemStack item, int face) {
        return false;
    }

    public boolean func_102008_b(int slot, ItemStack item, int face) {
        return false;
    }

    /**
     * The items array is recreated at its current length before loading. The slot byte is read
     * signed, so negative values are rejected along with indices of 5 or more.
     */
    public void func_145839_a(NBTTagCompound nbttagcompound) {
        super.func_145839_a(nbttagcompound);

        NBTTagList nbttaglist = nbttagcompound.func_150295_c("Items", 10);
        this.items = new ItemStack[func_70302_i_()];
        for (int i = 0; i < nbttaglist.func_74745_c(); i++) {
            NBTTagCompound tag = nbttaglist.func_150305_b(i);
            byte slot = tag.func_74771_c("Slot");
            if ((slot >= 0) && (slot < this.items.length)) {
                this.items[slot] = ItemStack.func_77949_a(tag);
            }
        }
        this.speedUp = NBTHelp.getIntSafe("speedUp", nbttagcompound, 0);
        this.powerUp = NBTHelp.getIntSafe("powerUp", nbttagcompound, 0);
        this.saveUp = NBTHelp.getIntSafe("saveUp", nbttagcompound, 0);
        this.baseID = NBTHelp.getIntSafe("baseID", nbttagcompound, -1);
        // Missing keys load as 0 here, unlike the fields' starting value of 1.
        this.useMana = NBTHelp.getIntSafe("useMana", nbttagcompound, 0);
        this.speed = NBTHelp.getIntSafe("speed", nbttagcompound, 0);
    }

    public void func_145841_b(NBTTagCompound nbttagcompound) {
        super.func_145841_b(nbttagcompound);
        NBTTagList nbttaglist = new NBTTagList();
        for (int i = 0; i < this.items.length; i++) {
            if (this.items[i] != null) {
                NBTTagCompound tag = new NBTTagCompound();
                tag.func_74774_a("Slot", (byte) i);
                this.items[i].func_77955_b(tag);
                nbttaglist.func_74742_a(tag);
            }
        }
        nbttagcompound.func_74782_a("Items", nbttaglist);

        nbttagcompound.func_74768_a("speedUp", this.speedUp);
        nbttagcompound.func_74768_a("powerUp", this.powerUp);
        nbttagcompound.func_74768_a("saveUp", this.saveUp);
        nbttagcompound.func_74768_a("baseID", this.baseID);
        nbttagcompound.func_74768_a("useMana", this.useMana);
        nbttagcompound.func_74768_a("speed", this.speed);
    }

    /**
     * Sends the full save tag, including slots and upgrade counters.
     */
    public Packet func_145844_m() {
        NBTTagCompound nbttagcompound = new NBTTagCompound();
        func_145841_b(nbttagcompound);
        return new S35PacketUpdateTileEntity(
            this.field_145851_c,
            this.field_145848_d,
            this.field_145849_e,
            1,
            nbttagcompound);
    }

    /**
     * Applies the received tag through the normal load path, which replaces every slot and
     * counter.
     */
    public void onDataPacket(NetworkManager net,
        S35PacketUpdateTileEntity packet) {
        NBTTagCompound tag = packet.func_148857_g();

        func_145839_a(tag);
    }

}
