package project.studio.manametalmod;

import net.minecraft.block.Block;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.ChatComponentTranslation;
import net.minecraft.util.StatCollector;
import net.minecraft.world.World;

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

    /** True when FTB Utilities is loaded; its claims then also guard block changes. It is not part of this build. */
    public static boolean isFTBU;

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
}
