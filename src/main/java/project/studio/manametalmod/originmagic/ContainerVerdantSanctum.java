/*
 * Container for a verdant sanctum tile: 18 tile slots in two rows of nine, then the player's 27
 * main slots and 9 hotbar slots. It keeps the player taken from the given inventory, so that the
 * tile's daily cultivation value can be asked for that player. Energy (id 0) and the daily value
 * (id 1) go to a listener in full when it is added, and afterwards only when they change. The
 * client stores them in clientEnergy, the energy object and clientDailyValue.
 */
package project.studio.manametalmod.originmagic;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.ICrafting;
import net.minecraft.inventory.Slot;

import project.studio.manametalmod.inventory.ContainerMergeItems;

public class ContainerVerdantSanctum extends ContainerMergeItems
{

    public final TileEntityVerdantSanctum tile;
    private final EntityPlayer player;
    /**
     * Starts at 0, so the change check never resends an initial 0; func_75132_a has already sent
     * it.
     */
    private int lastEnergy;
    private int lastDailyValue;

    public ContainerVerdantSanctum(InventoryPlayer playerInventory, TileEntityVerdantSanctum tile)
    {
        super(tile);
        this.tile = tile;
        this.player = playerInventory.field_70458_d;

        for (int row = 0; row < 2; row++)
        {
            for (int column = 0; column < 9; column++)
            {
                // Tile slot is column + row * 9; row 1, column 4 gives slot 13 at x 120, y 41.
                int slot = column + row * 9;
                this.func_75146_a(new Slot(tile, slot, 48 + column * 18, 23 + row * 18));
            }
        }

        for (int row = 0; row < 3; row++)
        {
            for (int column = 0; column < 9; column++)
            {
                this.func_75146_a(new Slot(playerInventory, column + row * 9 + 9, 48 + column * 18, 173 + row * 18));
            }
        }

        for (int column = 0; column < 9; column++)
        {
            this.func_75146_a(new Slot(playerInventory, column, 48 + column * 18, 227));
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
        crafting.func_71112_a(this, 0, tile.getEnergy().getEnergy());
        crafting.func_71112_a(this, 1, tile.getTodayCultivationValue(player));
    }

    @Override
    public void func_75142_b()
    {
        super.func_75142_b();
        int energy = tile.getEnergy().getEnergy();
        // Both values are read once before the loop, so every listener gets the same numbers and
        // the last* fields store exactly what was compared.
        int dailyValue = tile.getTodayCultivationValue(player);

        for (int i = 0; i < this.field_75149_d.size(); ++i)
        {
            ICrafting crafting = (ICrafting) this.field_75149_d.get(i);
            if (energy != lastEnergy)
            {
                crafting.func_71112_a(this, 0, energy);
            }
            if (dailyValue != lastDailyValue)
            {
                crafting.func_71112_a(this, 1, dailyValue);
            }
        }
        lastEnergy = energy;
        lastDailyValue = dailyValue;
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void func_75137_b(int id, int value)
    {
        if (id == 0)
        {
            tile.clientEnergy = value;
            tile.getEnergy().setEnergy(value);
        } else if (id == 1)
        {
            tile.clientDailyValue = value;
        }
    }
}
