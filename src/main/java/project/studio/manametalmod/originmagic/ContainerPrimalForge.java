/*
 * Container for a primal forge tile with a 5 by 9 input grid, a row of nine output slots and the
 * player's inventory. Container indices run 0 to 44 for inputs, 45 to 53 for outputs, 54 to 80 for
 * the player's main slots and 81 to 89 for the hotbar. Energy and processTime go to the client as
 * ids 0 and 1: both at once when a listener is added, then only on change at each sync.
 */
package project.studio.manametalmod.originmagic;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.ICrafting;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

import project.studio.manametalmod.inventory.ContainerMergeItems;

public class ContainerPrimalForge extends ContainerMergeItems
{

    public final TileEntityPrimalForge tile;
    public int lastEnergy;
    public int lastProcessTime;

    public ContainerPrimalForge(InventoryPlayer playerInventory, TileEntityPrimalForge tile)
    {
        super(tile);
        this.tile = tile;

        for (int row = 0; row < 5; row++)
        {
            for (int column = 0; column < 9; column++)
            {
                // Tile slot is column + row * 9, so row 2, column 3 gives slot 21, drawn at x 67,
                // y 60.
                int slot = column + row * 9;
                this.func_75146_a(new Slot(tile, slot, 13 + column * 18, 24 + row * 18));
            }
        }

        for (int column = 0; column < 9; column++)
        {
            // Output slots use tile indices 45 to 53 and reject any item placed into them.
            this.func_75146_a(new OutputSlot(tile, 45 + column, 13 + column * 18, 120));
        }

        for (int row = 0; row < 3; row++)
        {
            for (int column = 0; column < 9; column++)
            {
                this.func_75146_a(new Slot(playerInventory, column + row * 9 + 9, 13 + column * 18, 173 + row * 18));
            }
        }

        for (int column = 0; column < 9; column++)
        {
            this.func_75146_a(new Slot(playerInventory, column, 13 + column * 18, 227));
        }
    }

    public TileEntityPrimalForge getTile()
    {
        return tile;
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
        crafting.func_71112_a(this, 0, tile.getEnergy().getEnergy());
        crafting.func_71112_a(this, 1, tile.processTime);
    }

    @Override
    public void func_75142_b()
    {
        super.func_75142_b();
        for (int i = 0; i < this.field_75149_d.size(); ++i)
        {
            ICrafting crafting = (ICrafting) this.field_75149_d.get(i);
            // Energy is read again for each listener and once more after the loop, so lastEnergy
            // records the value at the end of the sync.
            int energy = tile.getEnergy().getEnergy();
            if (energy != lastEnergy)
            {
                crafting.func_71112_a(this, 0, energy);
            }
            if (tile.processTime != lastProcessTime)
            {
                crafting.func_71112_a(this, 1, tile.processTime);
            }
        }
        // Stored after the loop so each listener is compared with the same previous values.
        lastEnergy = tile.getEnergy().getEnergy();
        lastProcessTime = tile.processTime;
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void func_75137_b(int id, int value)
    {
        if (id == 0)
        {
            // The client keeps the received energy in two places, clientEnergy and the energy
            // object, and sets both.
            tile.clientEnergy = value;
            tile.getEnergy().setEnergy(value);
        } else if (id == 1)
        {
            tile.processTime = value;
        }
    }

    private static class OutputSlot extends Slot
    {

        public OutputSlot(TileEntityPrimalForge tile, int slot, int x, int y)
        {
            super(tile, slot, x, y);
        }

        @Override
        public boolean func_75214_a(ItemStack item)
        {
            return false;
        }
    }
}
