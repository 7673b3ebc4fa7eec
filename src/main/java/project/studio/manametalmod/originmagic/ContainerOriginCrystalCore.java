/*
 * Container for an origin crystal core: one output slot plus the player's inventory. Players can't
 * place items into the output slot, and they can't take from it while the tile is working.
 * Progress, the selected recipe and the working flag go to the client as ids 0, 1 and 2; the flag
 * is sent as 1 or 0 and read back as value != 0. The server sends the full set when a listener
 * joins and afterwards only changed values on each sync. Shift-clicking moves items only out of
 * the output slot.
 */
package project.studio.manametalmod.originmagic;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.ICrafting;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

public class ContainerOriginCrystalCore extends Container
{

    public final TileEntityOriginCrystalCore tile;
    /**
     * Working is only ever sent as 0 or 1, so the first sync always sends it; progress and
     * selectedRecipe are sent unless they already equal -1 and -2.
     */
    private int lastProgress = -1;
    private int lastSelectedRecipe = -2;
    private int lastWorking = -1;

    public ContainerOriginCrystalCore(InventoryPlayer playerInventory, TileEntityOriginCrystalCore tile)
    {
        this.tile = tile;
        this.func_75146_a(new OutputSlot(tile, 0, 150, 80));
        for (int row = 0; row < 3; row++)
        {
            for (int column = 0; column < 9; column++)
            {
                // Player slots 9 to 35 become container slots 1 to 27, so container slot 0 is the
                // only tile slot.
                this.func_75146_a(new Slot(playerInventory, column + row * 9 + 9, 6 + column * 18, 160 + row * 18));
            }
        }

        for (int column = 0; column < 9; column++)
        {
            this.func_75146_a(new Slot(playerInventory, column, 6 + column * 18, 214));
        }
    }

    @Override
    public boolean func_75145_c(EntityPlayer player)
    {
        return tile.func_70300_a(player);
    }

    @Override
    public void func_75132_a(ICrafting crafting)
    {
        super.func_75132_a(crafting);
        crafting.func_71112_a(this, 0, tile.progress);
        crafting.func_71112_a(this, 1, tile.selectedRecipe);
        crafting.func_71112_a(this, 2, tile.working ? 1 : 0);
    }

    @Override
    public void func_75142_b()
    {
        super.func_75142_b();
        // Converted once to the same 1/0 form stored in lastWorking, so the comparison and the
        // sent value agree.
        int working = tile.working ? 1 : 0;
        for (int i = 0; i < this.field_75149_d.size(); ++i)
        {
            ICrafting crafting = (ICrafting) this.field_75149_d.get(i);
            if (tile.progress != lastProgress)
            {
                crafting.func_71112_a(this, 0, tile.progress);
            }
            if (tile.selectedRecipe != lastSelectedRecipe)
            {
                crafting.func_71112_a(this, 1, tile.selectedRecipe);
            }
            if (working != lastWorking)
            {
                crafting.func_71112_a(this, 2, working);
            }
        }
        // Updated only after every listener has been served, so each one receives the same
        // changes.
        lastProgress = tile.progress;
        lastSelectedRecipe = tile.selectedRecipe;
        lastWorking = working;
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void func_75137_b(int id, int value)
    {
        if (id == 0)
        {
            tile.progress = value;
        } else if (id == 1)
        {
            tile.selectedRecipe = value;
        } else if (id == 2)
        {
            tile.working = value != 0;
        }
    }

    @Override
    public ItemStack func_82846_b(EntityPlayer player, int index)
    {
        ItemStack copied = null;
        Slot slot = (Slot) this.field_75151_b.get(index);
        if (slot != null && slot.func_75216_d())
        {
            ItemStack stack = slot.func_75211_c();
            copied = stack.func_77946_l();
            // Only the output slot supports shift-click; a click on any player slot moves nothing
            // and returns null.
            if (index != 0)
            {
                return null;
            }
            // Tries to move the output stack into container slots 1 to the end, which are all
            // player slots; if nothing fits, the stack stays and null is returned.
            if (!this.func_75135_a(stack, 1, this.field_75151_b.size(), true))
            {
                return null;
            }
            // The merge shrinks stack in place; an emptied stack clears the slot, otherwise the
            // slot is told it changed.
            if (stack.field_77994_a <= 0)
            {
                slot.func_75215_d(null);
            } else
            {
                slot.func_75218_e();
            }
        }
        // The copy holds the stack as it was before the move.
        return copied;
    }

    private static class OutputSlot extends Slot
    {

        public OutputSlot(TileEntityOriginCrystalCore tile, int slot, int x, int y)
        {
            super(tile, slot, x, y);
        }

        @Override
        public boolean func_75214_a(ItemStack item)
        {
            return false;
        }

        @Override
        public boolean func_82869_a(EntityPlayer player)
        {
            // Taking is refused while the tile's working flag is set, whatever the base slot
            // allows.
            return !((TileEntityOriginCrystalCore) this.field_75224_c).working && super.func_82869_a(player);
        }
    }
}
