package project.studio.manametalmod.entity.nbt;

import java.util.Arrays;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;
import net.minecraftforge.common.IExtendedEntityProperties;
import net.minecraftforge.event.entity.EntityEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.PlayerEvent.PlayerChangedDimensionEvent;
import cpw.mods.fml.common.gameevent.PlayerEvent.PlayerLoggedInEvent;
import cpw.mods.fml.common.gameevent.PlayerEvent.PlayerRespawnEvent;

import project.studio.manametalmod.MMM;
import project.studio.manametalmod.core.DayResource;
import project.studio.manametalmod.core.NBTHelp;
import project.studio.manametalmod.core.Pos;
import project.studio.manametalmod.mail.Mail;
import project.studio.manametalmod.network.MessageSyncRoot;
import project.studio.manametalmod.network.PacketHandlerMana;
import project.studio.manametalmod.potion.PotionEffectM3;

/**
 * A player's mod data, saved with the player: its mana and manor place ({@code mana}), its career,
 * level and social data ({@code carrer}), its money ({@code money}) and its PotionEffectM3 effects.
 */
public class ManaMetalModRoot implements IExtendedEntityProperties {
    /**
     * The key for both the saved compound and the property registration; changing it loses every
     * player's saved data.
     */
    public static final String NAME = "ManaMetalModRoot";
    public final EntityPlayer player;
    public final Mana mana = new Mana();
    public final Carrer carrer = new Carrer();
    public final Money money = new Money();

    public ManaMetalModRoot(EntityPlayer player) {
        this.player = player;
    }

    @Override
    public void saveNBTData(NBTTagCompound compound) {
        // All parts share one sub-compound, so their keys must not collide.
        NBTTagCompound tag = new NBTTagCompound();
        mana.write(tag);
        carrer.write(tag);
        money.write(tag);
        PotionEffectM3.writeToNBT(player, tag);
        compound.func_74782_a(NAME, tag);
    }

    @Override
    public void loadNBTData(NBTTagCompound compound) {
        // When NAME is absent the compound reads as empty and every field falls back to its
        // default, as for a new player.
        NBTTagCompound tag = compound.func_74775_l(NAME);
        mana.read(tag);
        carrer.read(tag);
        money.read(tag);
        PotionEffectM3.readFromNBT(player, tag);
    }

    @Override
    public void init(Entity entity, World world) {
    }

    /**
     * Inner, not static, classes, so each part can call sync on its own root.
     */
    public class Mana {
        /** Centre and half-width of the manor the player is in or owns. */
        public Pos manorCenterPos = new Pos();
        public int manorBoundary;

        void write(NBTTagCompound tag) {
            // Positions are saved as an int array [X, Y, Z].
            writePos(tag, "manorCenterPos", manorCenterPos);
            tag.func_74768_a("manorBoundary", manorBoundary);
            tag.func_74768_a("mana", mana);
        }

        void read(NBTTagCompound tag) {
            manorCenterPos = readPos(tag, "manorCenterPos");
            manorBoundary = NBTHelp.getIntSafe("manorBoundary", tag, 0);
            mana = NBTHelp.getIntSafe("mana", tag, 0);
        }

        /** Sends this part to the player's client. */
        public void send2() {
            sync(0);
        }

        /** The mana the player has to cast with (MMM.removePlayerMana spends it). */
        public int mana;
    }

    public class Carrer {
        /** The own manor: its core position and its id, -1 while the player has none. */
        public Pos manorPos = new Pos();
        /**
         * -1 means no manor; a missing key reads back as -1.
         */
        public int manorID = -1;
        public boolean enterOtherManor;
        /** The player's settings; [4] lets others invite the player into a team. */
        public boolean[] setdata = new boolean[8];
        /** Who last invited the player into a team. */
        public String teamInvite = "";
        /** The key of the player's team in Team.TeamPool, "" when in none. */
        public String team = "";
        /** Cached copies of the player's mails (not saved: the world's mail list is the record). */
        private final Mail[] mails = new Mail[9];

        Carrer() {
            // All settings start true, matching the default of true that read uses for missing
            // keys.
            Arrays.fill(setdata, true);
        }

        public Mail[] getMails() {
            return mails;
        }

        /**
         * i must be 0 to 8, or the array store throws.
         */
        public void setMails(Mail mail, int i) {
            mails[i] = mail;
        }

        void write(NBTTagCompound tag) {
            writePos(tag, "manorPos", manorPos);
            tag.func_74768_a("manorID", manorID);
            tag.func_74757_a("enterOtherManor", enterOtherManor);
            // Saved as separate booleans "setdata0" to "setdata7".
            for (int i = 0; i < setdata.length; i++) tag.func_74757_a("setdata" + i, setdata[i]);
            tag.func_74778_a("teamInvite", teamInvite);
            tag.func_74778_a("team", team);
            tag.func_74768_a("career", career);
            tag.func_74768_a("lv", lv);
            tag.func_74768_a("transfer", transfer);
            tag.func_74757_a("dead", dead);
            tag.func_74783_a("spellLV_1", spellLV_1);
            tag.func_74783_a("spellLV_2", spellLV_2);
            tag.func_74783_a("day_resource", day_resource);
            tag.func_74772_a("day_resource_day", day_resource_day);
        }

        void read(NBTTagCompound tag) {
            manorPos = readPos(tag, "manorPos");
            manorID = NBTHelp.getIntSafe("manorID", tag, -1);
            enterOtherManor = NBTHelp.getBooleanSafe("enterOtherManor", tag, false);
            for (int i = 0; i < setdata.length; i++) setdata[i] = NBTHelp.getBooleanSafe("setdata" + i, tag, true);
            teamInvite = NBTHelp.getStringSafe("teamInvite", tag, "");
            team = NBTHelp.getStringSafe("team", tag, "");
            career = NBTHelp.getIntSafe("career", tag, 0);
            // The level defaults to 1, both here and for new players.
            lv = NBTHelp.getIntSafe("lv", tag, 1);
            transfer = NBTHelp.getIntSafe("transfer", tag, 0);
            dead = NBTHelp.getBooleanSafe("dead", tag, false);
            // A missing key yields the zeroed array passed in, of length 8.
            spellLV_1 = NBTHelp.getIntArraySafeDefSize("spellLV_1", tag, new int[8], 8);
            spellLV_2 = NBTHelp.getIntArraySafeDefSize("spellLV_2", tag, new int[8], 8);
            // The length follows DayResource, so adding a value to that enum changes the expected
            // size.
            day_resource = NBTHelp.getIntArraySafeDefSize("day_resource", tag, new int[DayResource.values().length], DayResource.values().length);
            // -1 means the daily resources were never set.
            day_resource_day = NBTHelp.getLongSafe("day_resource_day", tag, -1);
        }

        public void send2() {
            sync(1);
        }

        /** The career (CareerCore ordinal), the level, how far the career is transferred and whether the player lies dead. */
        public int career;
        public int lv = 1;
        public int transfer;
        public boolean dead;
        /** The levels of the career's spells and of their passives. */
        private int[] spellLV_1 = new int[8];
        private int[] spellLV_2 = new int[8];

        public int getLv() {
            return lv;
        }

        /** The career's second transfer is done. */
        public boolean isTransfer2() {
            // True for a transfer value of 2 or more.
            return transfer >= 2;
        }

        public boolean isDead() {
            return dead;
        }

        /**
         * Returns the array itself, not a copy; after changing it, call send2 to update the
         * client.
         */
        public int[] getSpellLV_1() {
            return spellLV_1;
        }

        public int[] getSpellLV_2() {
            return spellLV_2;
        }

        /** The daily resources by DayResource ordinal, and the day they were set for. */
        public int[] day_resource = new int[DayResource.values().length];
        public long day_resource_day = -1;
    }

    public class Money {
        /** The most either purse holds. */
        public static final long MAX = 8999999999999999999L;
        private long money;
        /** Ancient stones (white gold), the second currency. */
        private long ancientStone;

        public long getMoney() {
            return money;
        }

        public long getAncientStone() {
            return ancientStone;
        }

        /** Adds money up to the cap; refused (false) if it would pass it or is negative. */
        public boolean tryAddMoneyNoConfig(long value) {
            // The check is written as MAX - money so the test itself can't overflow; with money =
            // MAX - 10, adding 10 succeeds and adding 11 is refused.
            if (value < 0 || value > MAX - money) return false;
            money += value;
            // Each change sends the whole money part, so 0 is accepted and still syncs.
            send();
            return true;
        }

        /** Takes money if the player has that much. */
        public boolean tryRemoveMoney(long value) {
            // Refused if the purse would go below zero.
            if (value < 0 || value > money) return false;
            money -= value;
            send();
            return true;
        }

        public boolean tryAddAncientStone(long value) {
            if (value < 0 || value > MAX - ancientStone) return false;
            ancientStone += value;
            send();
            return true;
        }

        public boolean tryRemoveAncientStone(long value) {
            if (value < 0 || value > ancientStone) return false;
            ancientStone -= value;
            send();
            return true;
        }

        void write(NBTTagCompound tag) {
            tag.func_74772_a("money", money);
            tag.func_74772_a("ancientStone", ancientStone);
        }

        void read(NBTTagCompound tag) {
            // Clamped to 0..MAX, so an edited save, or a sync received through receive, keeps the
            // range the try methods rely on.
            money = Math.max(0, Math.min(NBTHelp.getLongSafe("money", tag, 0), MAX));
            ancientStone = Math.max(0, Math.min(NBTHelp.getLongSafe("ancientStone", tag, 0), MAX));
        }

        public void send() {
            sync(2);
        }
    }

    private static void writePos(NBTTagCompound tag, String key, Pos pos) {
        tag.func_74783_a(key, new int[] { pos.X, pos.Y, pos.Z });
    }

    private static Pos readPos(NBTTagCompound tag, String key) {
        // A missing key gives the position 0, 0, 0.
        int[] xyz = NBTHelp.getIntArraySafeDefSize(key, tag, new int[3], 3);
        return new Pos(xyz[0], xyz[1], xyz[2]);
    }

    /** Sends one part (0 mana, 1 carrer, 2 money) from the server to the player's client. */
    private void sync(int part) {
        // Only a server-side player has a connection; calls on client copies return without
        // sending.
        if (!(player instanceof EntityPlayerMP)) return;
        NBTTagCompound tag = new NBTTagCompound();
        // Part numbers must match receive; any number other than 0 or 1 is treated as money.
        if (part == 0) mana.write(tag);
        else if (part == 1) carrer.write(tag);
        else money.write(tag);
        PacketHandlerMana.INSTANCE.sendTo(new MessageSyncRoot(part, tag), (EntityPlayerMP) player);
    }

    /**
     * Registered on both buses: each player gets its data as it is built (Forge hands saved data
     * only to properties registered by then), the player that replaces one gets a copy, and the
     * client is sent every part as the player logs in, respawns or changes dimension.
     */
    public static class Events {
        @SubscribeEvent
        public void onConstructing(EntityEvent.EntityConstructing event) {
            if (event.entity instanceof EntityPlayer) event.entity.registerExtendedProperties(NAME, new ManaMetalModRoot((EntityPlayer) event.entity));
        }

        @SubscribeEvent
        public void onClone(PlayerEvent.Clone event) {
            // Copies every part, on death as well as on dimension return, by saving the old
            // player's data and loading it into the new player.
            NBTTagCompound tag = new NBTTagCompound();
            MMM.getEntityNBT(event.original).saveNBTData(tag);
            MMM.getEntityNBT(event.entityPlayer).loadNBTData(tag);
        }

        @SubscribeEvent
        public void onLoggedIn(PlayerLoggedInEvent event) {
            // Sends three messages, one per part.
            MMM.getEntityNBT(event.player).sendAll();
        }

        @SubscribeEvent
        public void onRespawn(PlayerRespawnEvent event) {
            MMM.getEntityNBT(event.player).sendAll();
        }

        @SubscribeEvent
        public void onChangedDimension(PlayerChangedDimensionEvent event) {
            MMM.getEntityNBT(event.player).sendAll();
        }
    }

    /** Sends every part to the player's client. */
    public void sendAll() {
        // Sends parts 0, 1 and 2 in that order.
        for (int part = 0; part < 3; part++) sync(part);
    }

    /** The client's side of sync: reads the part it was sent. */
    public void receive(int part, NBTTagCompound tag) {
        // Runs through the same read methods as a load, so missing keys fall back to their
        // defaults.
        if (part == 0) mana.read(tag);
        else if (part == 1) carrer.read(tag);
        else money.read(tag);
    }
}
