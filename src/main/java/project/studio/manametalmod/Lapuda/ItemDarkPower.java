/*
 * Implements a stackable item whose damage values 0 to 2 each cast a career skill when used, plus
 * static helpers that turn it into its higher variants. Use runs only on the server and only for
 * players whose career reports isTransfer2. Damage 0 casts skill 2050 from level 70, and damages 1
 * and 2 cast 2051 and 2052 from level 100. canMake and make handle types 1 and 2: each combines
 * this item with a second ingredient into the variant with that damage value. The item always
 * renders with the enchantment glint and shows a single translated lore line.
 */
package project.studio.manametalmod.Lapuda;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

import project.studio.manametalmod.MMM;
import project.studio.manametalmod.core.CareerCore;
import project.studio.manametalmod.entity.nbt.ManaMetalModRoot;
import project.studio.manametalmod.items.ItemBaseSub;
import project.studio.manametalmod.spell.EventSpell;
import project.studio.manametalmod.world.thuliumempire.ThuliumEmpireCore;

public class ItemDarkPower extends ItemBaseSub {
    public ItemDarkPower() {
        super(3, "ItemDarkPower");
        this.field_77777_bU = 64;
    }

    @Override
    public ItemStack func_77659_a(ItemStack item, World world,
        EntityPlayer player) {
        // field_72995_K is true on the client, so skills fire only in the server world.
        if (!world.field_72995_K) {
            ManaMetalModRoot root = MMM.getEntityNBT(player);

            if(root.carrer.isTransfer2()){
            // Damage values with no case, and players below the level, get no effect and no
            // message.
            switch (item.func_77960_j()) {
            case 0:
                if (root.carrer.getLv() >= 70) {
                    EventSpell.doSkill_message(2050, CareerCore
                            .getPlayerCarrer(root), root.carrer, player, world,
                        false, false, root);
                }

                break;

            case 1:
                if (root.carrer.getLv() >= 100) {
                    EventSpell.doSkill_message(2051, CareerCore
                            .getPlayerCarrer(root), root.carrer, player, world,
                        false, false, root);
                }

                break;

            case 2:
                if (root.carrer.getLv() >= 100) {
                    EventSpell.doSkill_message(2052, CareerCore
                            .getPlayerCarrer(root), root.carrer, player, world,
                        false, false, root);
                }
            }
            }
        }

        // The stack is returned unchanged, so using the item does not consume it here.
        return item;
    }

    /**
     * Any type other than 1 or 2 returns false.
     */
    public final static boolean canMake(EntityPlayer player, int type) {
        if (type == 1){
            return MMM.hasPluralItemsNoNBT(player, LapudaCore.ItemDarkPower,
                ThuliumEmpireCore.RhythmicDarkSoul);}
            if (type == 2){
            return MMM.hasPluralItemsNoNBT(player, LapudaCore.ItemDarkPower,
                ThuliumEmpireCore.EvilFragments);}
        return false;
    }

    public final static void make(EntityPlayer player, int type) {
        // A new stack is added only when clearing the ingredients reports success, so a failed
        // clear yields nothing.
        if (type == 1)
            if (MMM.clearPluralItemsNoNBT(player, LapudaCore.ItemDarkPower,
                    ThuliumEmpireCore.RhythmicDarkSoul)) {
                MMM.addItemToPlayer(
                    new ItemStack(LapudaCore.ItemDarkPower, 1, 1),
                    player);
            }
        // Type 2 gives the variant with damage 2; any other type does nothing.
        if (type == 2)
            if (MMM.clearPluralItemsNoNBT(player, LapudaCore.ItemDarkPower,
                    ThuliumEmpireCore.EvilFragments)) {
                MMM.addItemToPlayer(
                    new ItemStack(LapudaCore.ItemDarkPower, 1, 2),
                    player);
            }
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void func_77624_a(ItemStack item, EntityPlayer player, List list,
        boolean advanced) {
        list.add(MMM.getTranslateText("item.ItemDarkPower.lore"));
        }

    @Override
    public boolean hasEffect(ItemStack stack, int pass) {
        return true;
    }
}
