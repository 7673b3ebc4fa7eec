/*
 * One item with a subtype per BulletType constant. The metadata is that constant's ordinal and
 * picks the icon, the unlocalized name and the getType result. Stacks hold up to 30, no creative
 * tab is set, and the subtype list offers every variant.
 */
package project.studio.manametalmod.items;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.List;

import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IIcon;

import project.studio.manametalmod.Author;
import project.studio.manametalmod.api.weapon.IBeullet;
import project.studio.manametalmod.core.BulletType;

public class ItemBullet extends Item implements IBeullet
{

    /**
     * Fixed when the class loads, from the number of BulletType constants.
     */
    public static final int count=BulletType.values().length;

    public ItemBullet()
    {
        this.func_77637_a((CreativeTabs)null);
        this.func_77625_d(30);
        this.func_77627_a(true);
    }

    /**
     * A static array shared by all instances and filled by func_94581_a.
     */
    public static IIcon[] icons=new IIcon[count];

    @SideOnly(Side.CLIENT)
    public IIcon func_77617_a(int meta)
    {
        // meta must be in 0..count-1, or the array index throws.
        return icons[meta];
    }
    public int func_77647_b(int meta)
    {
        return meta;
    }

    public String func_77667_c(ItemStack stack)
    {
        // Appends the constant's name; for example, metadata 0 gives "item.ItemBullet." followed
        // by the first constant's name.
        return "item.ItemBullet."+BulletType.values()[stack.func_77960_j()];
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void func_94581_a(IIconRegister register)
    {
        // When Author.useChina is set, every variant uses the "apple" icon; otherwise each variant
        // uses "manametalmod:ItemBullet_" plus its type name.
        if(Author.useChina){
            for (int i = 0; i < count; i++)
            {
                this.icons[i] = register.func_94245_a("apple");
            }
        }else{
            for (int i = 0; i < count; i++)
            {
                this.icons[i] = register.func_94245_a("manametalmod:ItemBullet_"+BulletType.values()[i]);
            }
        }
    }

    @SideOnly(Side.CLIENT)
    public void func_150895_a(Item item, CreativeTabs tab, List list)
    {
        for (int i = 0; i < count; i++)
        {
            list.add(new ItemStack(item, 1, i));
        }
    }

    @Override
    public BulletType getType(ItemStack item) {
        // Uses the same ordinal mapping as the name and icon, so the same metadata range applies.
        return BulletType.values()[item.func_77960_j()];
    }

}
