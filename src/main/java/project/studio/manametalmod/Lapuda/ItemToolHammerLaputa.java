/*
 * Implements a hammer whose tooltip adds a yellow spell line before the base hammer's lines, and
 * whose held use heals the player with the Knight's self-recovery spell data. While use continues,
 * on ticks where count is a multiple of the spell speed minus 2, it spends the spell's mana cost.
 * It then heals the player, plays the Light element sound and spawns heart particles.
 */
package project.studio.manametalmod.Lapuda;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.util.StatCollector;

import project.studio.manametalmod.MMM;
import project.studio.manametalmod.core.CareerCore;
import project.studio.manametalmod.entity.nbt.ManaMetalModRoot;
import project.studio.manametalmod.items.ItemToolHammer;
import project.studio.manametalmod.magic.ManaElements;
import project.studio.manametalmod.spell.EventSpell;
import project.studio.manametalmod.spell.Spell;
import project.studio.manametalmod.spell.SpellData;
import project.studio.manametalmod.spell.SpellID;

public class ItemToolHammerLaputa extends ItemToolHammer {


    public ItemToolHammerLaputa(String Name, double atk, Item.ToolMaterial ToolMaterial) {
        super(Name, atk, ToolMaterial);
        }

    @SideOnly(Side.CLIENT)

    /**
     * allows items to add custom lines of information to the mouseover
     * description
     */
    public void func_77624_a(ItemStack item, EntityPlayer Player, List List1,
        boolean advanced) {
        List1.add(EnumChatFormatting.YELLOW
            + StatCollector.func_74838_a("ItemToolHammerLaputa.spell"));

        super.func_77624_a(item, Player, List1, advanced);
    }

    @Override
    public void onUsingTick(ItemStack item, EntityPlayer player, int count) {
// Nothing happens while count is 71980 or higher, so healing starts only after use has gone on for
// some ticks.
if(count< 71980){
        Spell spell = SpellData.getData(CareerCore.Knight,
                SpellID.A101_SlfRecovery, player);
        if (count % (spell.speed-2) == 0) {
        
        ManaMetalModRoot root = MMM.getEntityNBT(player);

        if ((root != null)
                && (!root.carrer.isDead()|| !player.field_70128_L)) {
            // Without enough mana, this tick gives no heal, sound or particles.
            if (MMM.removePlayerMana(root, spell.needMagic)) {
            // Heal is base power plus the second spell-level entry times the per-level power; e.g.
            // 4 + 2 * 3 = 10.
            int heal = spell.healPower
                + root.carrer.getSpellLV_1()[1]
                * spell.pre_heal_power;
            if (EventSpell.getPassiveSpillLV2(root) > 0) {
                // The compound multiply truncates back to int, so 10 becomes 15 and 7 becomes 10.
                heal *= 1.5F;
            }

            player.func_70691_i(heal);
            player.func_85030_a(
                ManaElements.getElementsSounds(
                    ManaElements.Light), 1.0F,
                1.0F);
            spwnHeart(player.field_70170_p, player.field_70165_t,
                player.field_70163_u, player.field_70161_v);
        }
        }
        }
}
    }
}
