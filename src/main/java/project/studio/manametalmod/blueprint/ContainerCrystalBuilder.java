/*
 * Links the Crystal Builder screen between server and client. It lays out 54 builder slots above
 * the player's inventory and hotbar, and copies five tile counters into the client tile. A new
 * listener gets every value at once, and after that only changed values are sent. Progress, total,
 * missing and unsupported travel as 16-bit halves and are rebuilt on the client before the tile's
 * setClient methods run.
 */
package project.studio.manametalmod.blueprint;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.ICrafting;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

public class ContainerCrystalBuilder extends Container {
    public final TileEntityCrystalBuilder tile;
    /**
     * -1 means nothing has been sent yet, and func_75132_a already sends everything to a new
     * listener.
     */
    private int lastStatus = -1;
    private int lastProgress = -1;
    private int lastTotal = -1;
    private int lastMissing = -1;
    private int lastUnsupported = -1;
    /**
     * Client-side halves of progress, total, missing and unsupported, which travel as two 16-bit
     * window values.
     */
    private final int[] clientLow = new int[4];
    private final int[] clientHigh = new int[4];

    public ContainerCrystalBuilder(InventoryPlayer playerInventory, TileEntityCrystalBuilder tile) {
        this.tile = tile;
        // Builder slots 0–53 form a 6×9 grid from y 18, slots 54–80 hold the main inventory from y
        // 140, and slots 81–89 are the hotbar at y 198. func_82846_b depends on this order.
        for (int row = 0; row < 6; row++)
            for (int column = 0; column < 9; column++)
                func_75146_a(new Slot(tile, column + row * 9, 8 + column * 18, 18 + row * 18));
        for (int row = 0; row < 3; row++)
            for (int column = 0; column < 9; column++)
                func_75146_a(new Slot(playerInventory, column + row * 9 + 9, 8 + column * 18, 140 + row * 18));
        for (int column = 0; column < 9; column++)
            func_75146_a(new Slot(playerInventory, column, 8 + column * 18, 198));
    }

    @Override
    public boolean func_75145_c(EntityPlayer player) {
        return tile.func_70300_a(player);
    }

    @Override
    public void func_75132_a(ICrafting crafting) {
        super.func_75132_a(crafting);
        sendAll(crafting);
    }

    @Override
    public void func_75142_b() {
        super.func_75142_b();
        for (Object item : field_75149_d) {
            ICrafting crafting = (ICrafting) item;
            // Ids 0–8 must match the order used in sendAll and func_75137_b. Ids 5–8 carry the upper
            // 16 bits of ids 1–4.
            if (lastStatus != tile.getStatus()) crafting.func_71112_a(this, 0, tile.getStatus());
            if (lastProgress != tile.getProgress()) sendSplit(crafting, 1, tile.getProgress());
            if (lastTotal != tile.getTotal()) sendSplit(crafting, 2, tile.getTotal());
            if (lastMissing != tile.getMissing()) sendSplit(crafting, 3, tile.getMissing());
            if (lastUnsupported != tile.getUnsupported()) sendSplit(crafting, 4, tile.getUnsupported());
        }
        // The caches update only after the loop, so every listener receives the same change in
        // this pass.
        lastStatus = tile.getStatus();
        lastProgress = tile.getProgress();
        lastTotal = tile.getTotal();
        lastMissing = tile.getMissing();
        lastUnsupported = tile.getUnsupported();
    }

    private void sendAll(ICrafting crafting) {
        crafting.func_71112_a(this, 0, tile.getStatus());
        sendSplit(crafting, 1, tile.getProgress());
        sendSplit(crafting, 2, tile.getTotal());
        sendSplit(crafting, 3, tile.getMissing());
        sendSplit(crafting, 4, tile.getUnsupported());
    }

    private void sendSplit(ICrafting crafting, int id, int value) {
        // For example, 70000 is 0x11170: the low half 0x1170 (4464) goes under id and the high
        // half 1 under id+4, and the client rebuilds 1 << 16 | 4464 = 70000.
        crafting.func_71112_a(this, id, value & 0xFFFF);
        crafting.func_71112_a(this, id + 4, value >>> 16);
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void func_75137_b(int id, int value) {
        // High halves (ids 5–8) are stored and the id is shifted to 1–4, so the arrival of either
        // half rebuilds the full value from the latest stored pair. Masking with 0xFFFF keeps each
        // half unsigned.
        if (id >= 5 && id <= 8) {
            clientHigh[id - 5] = value & 0xFFFF;
            id -= 4;
        } else if (id >= 1 && id <= 4) {
            clientLow[id - 1] = value & 0xFFFF;
        }
        if (id >= 1 && id <= 4) value = clientHigh[id - 1] << 16 | clientLow[id - 1];
        if (id == 0) tile.setClientStatus(value);
        else if (id == 1) tile.setClientProgress(value);
        else if (id == 2) tile.setClientTotal(value);
        else if (id == 3) tile.setClientMissing(value);
        else if (id == 4) tile.setClientUnsupported(value);
    }

    @Override
    public ItemStack func_82846_b(EntityPlayer player, int index) {
        ItemStack result = null;
        Slot slot = (Slot) field_75151_b.get(index);
        if (slot != null && slot.func_75216_d()) {
            ItemStack stack = slot.func_75211_c();
            result = stack.func_77946_l();
            if (index < 54) {
                // Builder slots move into player slots from 54 on, filling from the end, and
                // player slots move into builder slots 0–53. If nothing fits, null ends the
                // shift-click.
                if (!func_75135_a(stack, 54, field_75151_b.size(), true)) return null;
            } else if (!func_75135_a(stack, 0, 54, false)) {
                return null;
            }
            // An emptied stack clears the slot, while a partial move only marks the slot changed.
            if (stack.field_77994_a == 0) slot.func_75215_d(null);
            else slot.func_75218_e();
        }
        return result;
    }
}
