/*
 * Keeps the stele's craft progress in step on the client. Each tick the server sends te.time under
 * id 0 if it has changed, a newly added viewer gets the value at once, and the client writes it
 * back into its own tile.
 */
package project.studio.manametalmod.Lapuda;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.ICrafting;
import net.minecraft.inventory.Slot;

import project.studio.manametalmod.inventory.ContainerMergeItems;
import project.studio.manametalmod.inventory.SlotCantPut;

/** The Blue Sky stele's screen: its output slot, then the player's slots; it keeps te.time in step (id 0). */
public class ContainerTileEntityBlueSky extends ContainerMergeItems {
    public TileEntityBlueSky te;
    /**
     * Starts at -1, which is neither the idle 0 nor a running value, so the first check after
     * opening always sends.
     */
    private int lastTime = -1;

    public ContainerTileEntityBlueSky(InventoryPlayer playerInv, TileEntityBlueSky te) {
        super(te);
        this.te = te;
        func_75146_a(new SlotCantPut(te, 0, 150, 80));
        for (int i = 0; i < 3; ++i) {
            for (int j = 0; j < 9; ++j) {
                // Main inventory indices 9 to 35 become container slots 1 to 27. For example, i =
                // 1 and j = 2 give index 20, drawn at (42, 178).
                func_75146_a(new Slot(playerInv, j + i * 9 + 9, 6 + j * 18, 160 + i * 18));
            }
        }
        for (int i = 0; i < 9; ++i) {
            // Hotbar indices 0 to 8 follow as slots 28 to 36, one row lower.
            func_75146_a(new Slot(playerInv, i, 6 + i * 18, 214));
        }
    }

    @Override
    public void func_75142_b() {
        super.func_75142_b();
        if (this.lastTime != this.te.time) {
            for (Object crafting : this.field_75149_d) {
                ((ICrafting) crafting).func_71112_a(this, 0, this.te.time);
            }
        }
        // Updated every tick, so each change is sent only once.
        this.lastTime = this.te.time;
    }

    @Override
    public void func_75132_a(ICrafting crafting) {
        super.func_75132_a(crafting);
        crafting.func_71112_a(this, 0, this.te.time);
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void func_75137_b(int index, int data) {
        if (index == 0) this.te.time = data;
    }
}
