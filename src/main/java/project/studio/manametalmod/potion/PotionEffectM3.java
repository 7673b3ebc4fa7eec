package project.studio.manametalmod.potion;

import java.util.List;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

import project.studio.manametalmod.MMM;
import project.studio.manametalmod.entity.nbt.ManaMetalModRoot;

/**
 * One of the mod's potion effects on a player, kept in the player's mod data: its potion, level and
 * the world time it wears off at.
 */
public class PotionEffectM3 {
    public final PotionM3 potion;
    public final int LV;
    public final long end;

    public PotionEffectM3(PotionM3 potion, int lv, long end) {
        this.potion = potion;
        this.LV = lv;
        this.end = end;
    }

    /** True while the entity has the potion's effect. */
    public static boolean isPotion(EntityLivingBase entity, PotionM3 potion) {
        if (!(entity instanceof EntityPlayer)) {
            return false;
        }
        long now = entity.field_70170_p.func_82737_E();
        for (PotionEffectM3 effect : MMM.getEntityNBT((EntityPlayer) entity).carrer.potions) {
            if (effect.potion == potion && effect.end > now) {
                return true;
            }
        }
        return false;
    }

    /** Gives the player the potion for time ticks at level lv, in place of any effect of it it had. */
    public static void addPotion(ManaMetalModRoot root, PotionM3 potion, int time, int lv) {
        List<PotionEffectM3> potions = root.carrer.potions;
        for (int i = potions.size() - 1; i >= 0; i--) {
            if (potions.get(i).potion == potion) {
                potions.remove(i);
            }
        }
        potions.add(new PotionEffectM3(potion, lv, root.player.field_70170_p.func_82737_E() + time));
    }

    public static NBTTagList writeList(List<PotionEffectM3> potions) {
        NBTTagList list = new NBTTagList();
        for (PotionEffectM3 effect : potions) {
            NBTTagCompound tag = new NBTTagCompound();
            tag.func_74778_a("potion", effect.potion.name);
            tag.func_74768_a("LV", effect.LV);
            tag.func_74772_a("end", effect.end);
            list.func_74742_a(tag);
        }
        return list;
    }

    /** Reads the saved effects into potions; effects of potions no longer known are dropped. */
    public static void readList(NBTTagList list, List<PotionEffectM3> potions) {
        potions.clear();
        for (int i = 0; i < list.func_74745_c(); i++) {
            NBTTagCompound tag = list.func_150305_b(i);
            PotionM3 potion = PotionM3.get(tag.func_74779_i("potion"));
            if (potion != null) {
                potions.add(new PotionEffectM3(potion, tag.func_74762_e("LV"), tag.func_74763_f("end")));
            }
        }
    }
}
