package project.studio.manametalmod;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.ChatComponentTranslation;
import net.minecraft.util.StatCollector;
import net.minecraft.world.World;

import project.studio.manametalmod.core.Pos;
import project.studio.manametalmod.core.WorldSaveDataMana;
import project.studio.manametalmod.entity.nbt.ManaMetalModRoot;

/** The mod's shared helpers: names, translation, chat, logging and the player's mod data. */
public class MMM {
    public static String getMODID() {
        return ManaMetalMod.MODID;
    }

    public static String getTranslateText(String key) {
        return StatCollector.func_74838_a(key);
    }

    public static void Logg(Object... messages) {
        StringBuilder line = new StringBuilder("[ManaMetalMod]");
        for (Object message : messages) line.append(' ').append(message);
        System.out.println(line);
    }

    public static int getDimensionID(World world) {
        return world.field_73011_w.field_76574_g;
    }

    /** Sends the player a chat line translated on its side. */
    public static void addMessage(EntityPlayer player, String key, Object... args) {
        player.func_145747_a(new ChatComponentTranslation(key, args));
    }

    /** Sends a plain chat line. */
    public static void addMessageBase(ICommandSender sender, String text) {
        sender.func_145747_a(new ChatComponentText(text));
    }

    /** Puts the stack into the player's inventory; what doesn't fit is dropped at the player. */
    public static void addItemToPlayer(ItemStack stack, EntityPlayer player) {
        if (!player.field_71071_by.func_70441_a(stack) && stack.field_77994_a > 0) {
            player.func_71019_a(stack, false);
        }
    }

    /** The player's mod data, attached on first use. */
    public static ManaMetalModRoot getEntityNBT(EntityPlayer player) {
        ManaMetalModRoot root = (ManaMetalModRoot) player.getExtendedProperties(ManaMetalModRoot.NAME);
        if (root == null) {
            root = new ManaMetalModRoot(player);
            player.registerExtendedProperties(ManaMetalModRoot.NAME, root);
        }
        return root;
    }

    /** The mod's saved data of this world, created on first use. */
    public static WorldSaveDataMana getWorldData(World world) {
        WorldSaveDataMana data = (WorldSaveDataMana) world.perWorldStorage.func_75742_a(WorldSaveDataMana.class, WorldSaveDataMana.NAME);
        if (data == null) {
            data = new WorldSaveDataMana(WorldSaveDataMana.NAME);
            world.perWorldStorage.func_75745_a(WorldSaveDataMana.NAME, data);
        }
        return data;
    }

    public static void fill(Object[] array, Object value) {
        Arrays.fill(array, value);
    }

    /** Money with its digits grouped by three: 1234567 is "1,234,567". */
    public static String show_money(long money) {
        return new DecimalFormat(",###").format(money);
    }

    /** True when the player's main inventory has an empty slot. */
    public static boolean InventoryPlayerHasSpace(EntityPlayer player) {
        for (ItemStack stack : player.field_71071_by.field_70462_a) {
            if (stack == null) return true;
        }
        return false;
    }

    /** Drops the stack into the world at the position (server only). */
    public static void spawnItemInWorld(World world, ItemStack stack, double x, double y, double z) {
        if (!world.field_72995_K && stack != null) world.func_72838_d(new EntityItem(world, x, y, z, stack));
    }

    /** Takes one from the stack the player holds. */
    public static void removePlayerCurrentItem(EntityPlayer player) {
        ItemStack held = player.func_71045_bC();
        if (held == null) return;
        if (--held.field_77994_a <= 0) {
            player.field_71071_by.func_70299_a(player.field_71071_by.field_70461_c, null);
        }
    }

    public static List<EntityPlayerMP> getServerPlayers() {
        return new ArrayList<EntityPlayerMP>(MinecraftServer.func_71276_C().func_71203_ab().field_72404_b);
    }

    public static void teleport(EntityPlayer player, double x, double y, double z) {
        player.func_70634_a(x, y, z);
    }

    /** To the middle of the block. */
    public static void teleport(EntityPlayer player, Pos pos) {
        teleport(player, pos.X + 0.5D, pos.Y, pos.Z + 0.5D);
    }

    /** True when FTB Utilities is loaded; its claims then also guard block changes. It is not part of this build. */
    public static boolean isFTBU;

    /** The texture name of one of the mod's icons. */
    public static String getIconTextureName(String name) {
        return getMODID() + ":" + name;
    }

    /** A stack of the block, item or stack given. */
    public static ItemStack item(Object value) {
        if (value instanceof ItemStack) return ((ItemStack) value).func_77946_l();
        if (value instanceof Block) return new ItemStack((Block) value);
        if (value instanceof Item) return new ItemStack((Item) value);
        throw new IllegalArgumentException("Not an item: " + value);
    }

    /** Same item, damage and tag. */
    public static boolean isItemStackEqual(ItemStack a, ItemStack b) {
        return a != null && b != null && a.func_77969_a(b) && ItemStack.func_77970_a(a, b);
    }

    /** Same item and damage, whatever the tag. */
    public static boolean isItemStackEqualNoNBT(ItemStack a, ItemStack b) {
        return a != null && b != null && a.func_77969_a(b);
    }

    /** The distance between two points, in whole blocks (rounded down). */
    public static int getBlockDistance(double x, double y, double z, double x2, double y2, double z2) {
        return (int) Math.sqrt((x - x2) * (x - x2) + (y - y2) * (y - y2) + (z - z2) * (z - z2));
    }

    public static boolean canTranslate(String key) {
        return StatCollector.func_94522_b(key);
    }

    private static final java.util.Random RANDOM = new java.util.Random();

    /** A random stack of the list, not a copy. */
    public static ItemStack getRandomItemFromList(List<ItemStack> list) {
        return list.get(RANDOM.nextInt(list.size()));
    }

    public static boolean isPlayerCreativeMode(EntityPlayer player) {
        return player != null && player.field_71075_bZ.field_75098_d;
    }
}
