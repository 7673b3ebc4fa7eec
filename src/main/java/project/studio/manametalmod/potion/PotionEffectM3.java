package project.studio.manametalmod.potion;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.google.common.collect.MapMaker;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.nbt.NBTTagCompound;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.TickEvent;

import project.studio.manametalmod.entity.nbt.ManaMetalModRoot;

/**
 * One of the mod's effects on an entity: its kind, the seconds it has left (TIME) and its level
 * (LV, from 0). The effects live with their entity until they run out; the server tick counts them
 * down once a second. A player's are saved with its ManaMetalModRoot.
 */
public class PotionEffectM3 {
    /**
     * Weak keys drop an entity's list once the entity is collected. Guava then compares keys by
     * identity.
     */
    private static final Map<EntityLivingBase, List<PotionEffectM3>> EFFECTS = new MapMaker().weakKeys().makeMap();

    public final PotionM3 potion;
    public int TIME;
    public int LV;

    public PotionEffectM3(PotionM3 potion, int time, int lv) {
        this.potion = potion;
        this.TIME = time;
        this.LV = lv;
    }

    /**
     * Creates the list on first use, so callers never see null.
     */
    private static synchronized List<PotionEffectM3> effects(EntityLivingBase entity) {
        List<PotionEffectM3> list = EFFECTS.get(entity);
        if (list == null) {
            list = new ArrayList<PotionEffectM3>();
            EFFECTS.put(entity, list);
        }
        return list;
    }

    public static PotionEffectM3 getPotionEffectM3(EntityLivingBase entity, PotionM3 potion) {
        // Returns the first match. addPotion keeps at most one effect of each kind.
        for (PotionEffectM3 effect : effects(entity)) {
            if (effect.potion == potion) return effect;
        }
        return null;
    }

    public static boolean isPotion(EntityLivingBase entity, PotionM3 potion) {
        return getPotionEffectM3(entity, potion) != null;
    }

    /** Gives the effect for time seconds at level lv; one already there is replaced. */
    public static void addPotion(EntityLivingBase entity, PotionM3 potion, int time, int lv) {
        // Removing first keeps one effect per kind.
        removePotion(entity, potion);
        effects(entity).add(new PotionEffectM3(potion, time, lv));
    }

    public static void addPotion(ManaMetalModRoot root, PotionM3 potion, int time, int lv) {
        addPotion(root.player, potion, time, lv);
    }

    /** Gives the effect at level 0, or raises the level of the one there by 1 up to maxLV; the time starts again. */
    public static void addPotionUpLV(EntityLivingBase entity, PotionM3 potion, int time, int maxLV) {
        PotionEffectM3 effect = getPotionEffectM3(entity, potion);
        if (effect == null) {
            addPotion(entity, potion, time, 0);
        } else {
            effect.LV = Math.min(effect.LV + 1, maxLV);
            effect.TIME = time;
        }
    }

    /** The effect's level, or -1 without it. */
    public static int getPotionLV(EntityLivingBase entity, PotionM3 potion) {
        PotionEffectM3 effect = getPotionEffectM3(entity, potion);
        return effect == null ? -1 : effect.LV;
    }

    public static void removePotion(EntityLivingBase entity, PotionM3 potion) {
        // With no such effect this removes null, which changes nothing.
        effects(entity).remove(getPotionEffectM3(entity, potion));
    }

    /** Saves the entity's effects into the tag, each as its time and level under its name. */
    public static void writeToNBT(EntityLivingBase entity, NBTTagCompound tag) {
        NBTTagCompound saved = new NBTTagCompound();
        // Keyed by name, so two effects with one name would overwrite each other.
        for (PotionEffectM3 effect : effects(entity)) saved.func_74783_a(effect.potion.name, new int[] { effect.TIME, effect.LV });
        tag.func_74782_a("PotionM3", saved);
    }

    /** Gives the entity the effects saved into the tag. */
    public static void readFromNBT(EntityLivingBase entity, NBTTagCompound tag) {
        NBTTagCompound saved = tag.func_74775_l("PotionM3");
        // Only effects listed in ALL come back.
        for (PotionM3 potion : PotionM3.ALL) {
            int[] effect = saved.func_74759_k(potion.name);
            // A missing key reads as an empty array, which is skipped.
            if (effect.length == 2) addPotion(entity, potion, effect[0], effect[1]);
        }
    }

    /** Takes the effect off each living entity of the list. */
    public static void removePotionList(List<?> list, PotionM3 potion) {
        for (Object entity : list) {
            if (entity instanceof EntityLivingBase) removePotion((EntityLivingBase) entity, potion);
        }
    }

    /** Counts every effect down once a second (20 server ticks) and drops those run out. */
    public static class Ticker {
        private int ticks;

        @SubscribeEvent
        public void onServerTick(TickEvent.ServerTickEvent event) {
            // END phase only, so each server tick counts once; the list is walked every 20th.
            if (event.phase != TickEvent.Phase.END || ++ticks % 20 != 0) return;
            synchronized (PotionEffectM3.class) {
                for (List<PotionEffectM3> list : EFFECTS.values()) {
                    // Walks a copy, so removing from the list mid-loop is allowed.
                    for (PotionEffectM3 effect : new ArrayList<PotionEffectM3>(list)) {
                        // An effect with 1 second left is removed at the next count.
                        if (--effect.TIME <= 0) list.remove(effect);
                    }
                }
            }
        }
    }
}
