/*
 * Backs the screen of a mysterious energy generator tile: one input slot, then the player's 27
 * main slots and 9 hotbar slots. It mirrors the tile's mana, time and timeMAX to the client. On
 * the server, func_75142_b compares each value with its last* copy and sends only changes, and
 * func_75132_a sends all three to a newly added listener. On the client, func_75137_b writes the
 * received ids back into the same tile fields.
 */
package project.studio.manametalmod.originmagic;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import invtweaks.api.container.InventoryContainer;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.ICrafting;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

import project.studio.manametalmod.ManaMetalAPI;
import project.studio.manametalmod.inventory.ContainerMergeItems;

@InventoryContainer
public class ContainerMysteriousEnergyGenerator extends ContainerMergeItems
{

    public TileEntityMysteriousEnergyGenerator te;
    /**
     * The last* fields start at 0, so the change check never resends an initial 0; func_75132_a
     * has already sent the full state by then.
     */
    public int lastMana;
    public int lastTime;
    public int lastTimeMAX;

    public ContainerMysteriousEnergyGenerator(InventoryPlayer playerInv, TileEntityMysteriousEnergyGenerator te)
    {
        super(te);
        this.te = te;

        // Tile slot 0 becomes container slot 0 and accepts only non-null stacks whose item is a
        // key of ManaMetalAPI.MysteriousEnergyItemList.
        this.func_75146_a(new Slot(te, 0, 44, 14)
        {
            @Override
            public boolean func_75214_a(ItemStack item)
            {
                return item != null && ManaMetalAPI.MysteriousEnergyItemList.containsKey(item.func_77973_b());
            }
        });

        // 添加玩家物品栏
        for (int i = 0; i < 3; i++)
        {
            for (int j = 0; j < 9; j++)
            {
                // Player indices 9 to 35 become container slots 1 to 27; row 1, column 2 gives
                // index 2 + 9 + 9 = 20, drawn at x 44, y 79.
                this.func_75146_a(new Slot(playerInv, j + i * 9 + 9, 8 + j * 18, 61 + i * 18));
            }
        }

        for (int i = 0; i < 9; i++)
        {
            // Hotbar indices 0 to 8 become container slots 28 to 36 on the row at y 119.
            this.func_75146_a(new Slot(playerInv, i, 8 + i * 18, 119));
        }
    }

    @Override
    public boolean func_75145_c(EntityPlayer playerIn)
    {
        return te.func_70300_a(playerIn);
    }

    @Override
    public void func_75142_b()
    {
        super.func_75142_b();
        for (int i = 0; i < this.field_75149_d.size(); ++i)
        {
            ICrafting icrafting = (ICrafting) this.field_75149_d.get(i);

            if (this.lastMana != this.te.mana)
            {
                icrafting.func_71112_a(this, 0, this.te.mana);
            }
            if (this.lastTime != this.te.time)
            {
                icrafting.func_71112_a(this, 1, this.te.time);
            }
            if (this.lastTimeMAX != this.te.timeMAX)
            {
                icrafting.func_71112_a(this, 2, this.te.timeMAX);
            }

        }

        // Copied after the loop so every listener is compared against the same old values;
        // updating inside the loop would hide a change from all but the first.
        this.lastMana = this.te.mana;
        this.lastTime = this.te.time;
        this.lastTimeMAX = this.te.timeMAX;
    }

    @Override
    public void func_75132_a(ICrafting data)
    {
        super.func_75132_a(data);

        data.func_71112_a(this, 0, this.te.mana);
        data.func_71112_a(this, 1, this.te.time);
        data.func_71112_a(this, 2, this.te.timeMAX);

    }

    @SideOnly(Side.CLIENT)
    @Override
    public void func_75137_b(int index, int data)
    {
        // Ids 0, 1 and 2 match the ids used when sending; any other id is ignored.
        if (index == 0)
        {
            this.te.mana = data;
        } else if (index == 1)
        {
            this.te.time = data;
        } else if (index == 2)
        {
            this.te.timeMAX = data;
        }
    }

}
