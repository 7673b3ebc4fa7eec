/*
 * A book item with six tiers, stored as metadata 0–5, and a stack size of 1. The tooltip lists
 * lore for the item's tier and every tier below it, then a line keyed by the item's name. Tiers
 * above 0 glow. Right-clicking plays one of three random sounds and hands the rest to
 * EventBook.onItemRightClick.
 */
package project.studio.manametalmod.items;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.List;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.StatCollector;
import net.minecraft.world.World;

import project.studio.manametalmod.ManaMetalMod;
import project.studio.manametalmod.book1.EventBook;

public class ItemManaMetalDictionary extends Item
{
    public String name;

    public ItemManaMetalDictionary(String Name)
    {
        this.name = Name;
        this.func_77637_a(ManaMetalMod.tab_ManaMetalMod);
        this.func_77655_b(Name);
        // All metadata values share the single texture "manametalmod:<Name>".
        this.func_111206_d("manametalmod"+ ":" +Name);
        this.func_77625_d(1);
        this.func_77627_a(true);
    }

    @SideOnly(Side.CLIENT)
    public void func_77624_a(ItemStack item, EntityPlayer player, List list, boolean advanced)
    {
       
        // Higher tiers fall through and list every lower tier's lore as well
        switch (item.func_77960_j())
        {
            // For example, tier 3 adds lore4, lore2 and lore1, then the name lore; tier 0 adds
            // only the name lore. The keys do not follow the tier numbers, since tier 5 adds lore3
            // and tier 4 adds lore5.
            case 5:
                list.add(StatCollector.func_74838_a("item.MMMbook.lore3"));
            case 4:
                list.add(StatCollector.func_74838_a("item.MMMbook.lore5"));
            case 3:
                list.add(StatCollector.func_74838_a("item.MMMbook.lore4"));
            case 2:
                list.add(StatCollector.func_74838_a("item.MMMbook.lore2"));
            case 1:
                list.add(StatCollector.func_74838_a("item.MMMbook.lore1"));
        }
        // Added for every tier, including 0.
        list.add(StatCollector.func_74838_a("item."+name+".lore"));
    }

    @SideOnly(Side.CLIENT)
    public void func_150895_a(Item item, CreativeTabs tab, List list)
    {
        // The six stacks match the tiers handled by the tooltip switch.
        list.add(new ItemStack(item, 1, 0));
        list.add(new ItemStack(item, 1, 1));
        list.add(new ItemStack(item, 1, 2));
        list.add(new ItemStack(item, 1, 3));
        list.add(new ItemStack(item, 1, 4));
        list.add(new ItemStack(item, 1, 5));
    }

    public boolean hasEffect(ItemStack item, int pass)
    {
        // The glint shows for every tier except 0.
        return item.func_77960_j() > 0;
    }

    public ItemStack func_77659_a(ItemStack item, World world, EntityPlayer player)
    {
        // nextInt(3)+1 gives 1–3, selecting "manametalmod:book.open1" to "book.open3", played at
        // volume 0.5 and pitch 0.9–1.0.
        world.func_72956_a(player, "manametalmod:book.open" + (player.func_70681_au().nextInt(3) + 1),0.5F, world.field_73012_v.nextFloat() * 0.1F + 0.9F);
        // Whatever stack EventBook returns becomes this method's result.
        return EventBook.onItemRightClick(item, world, player);
    }
}
