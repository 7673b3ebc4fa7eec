package project.studio.manametalmod.spell;

import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EntityDamageSource;
import net.minecraft.world.World;

import project.studio.manametalmod.MMM;
import project.studio.manametalmod.core.CareerCore;
import project.studio.manametalmod.entity.nbt.ManaMetalModRoot;
import project.studio.manametalmod.potion.PotionEffectM3;
import project.studio.manametalmod.potion.PotionM3;

/** Casting the careers' spells. */
public class EventSpell {

    /**
     * Casts spell id for the player: refused with a message while silenced or short of mana
     * (free casts cost none, quiet ones send no message); else the mana is taken and every living
     * creature within the spell's range but the caster takes its damage.
     */
    public static boolean doSkill_message(int id, CareerCore career, ManaMetalModRoot.Carrer carrer, EntityPlayer player,
        World world, boolean free, boolean quiet, ManaMetalModRoot root) {
        Spell spell = SpellData.getData(id);
        // Unknown ids and calls on the client fail without a message.
        if (spell == null || world.field_72995_K) return false;
        // Silence is checked before mana, so a silenced cast costs nothing.
        if (PotionEffectM3.isPotion(player, PotionM3.potionSilence)) {
            if (!quiet) MMM.addMessage(player, "MMM.info.spell.silence");
            return false;
        }
        if (!free && !MMM.removePlayerMana(root, spell.needMagic)) {
            if (!quiet) MMM.addMessage(player, "MMM.info.spell.NoMana");
            return false;
        }
        // The range is cut to whole blocks: a range of 12.5 would search 12.
        List<Entity> list = MMM.findEntity(player, (int) spell.range);
        for (Entity entity : list) {
            // Players are never hit, the caster included.
            if (entity instanceof EntityLivingBase && !(entity instanceof EntityPlayer) && entity.func_70089_S()) {
                entity.func_70097_a(new EntityDamageSource("spell", player), spell.attack);
            }
        }
        return true;
    }

    /** The level of the passive that goes with the career's spell 1. */
    public static int getPassiveSpillLV2(ManaMetalModRoot root) {
        return root.carrer.getSpellLV_2()[1];
    }
}
