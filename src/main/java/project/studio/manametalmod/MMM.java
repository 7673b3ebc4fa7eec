package project.studio.manametalmod;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.ChatComponentTranslation;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.StatCollector;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;

import project.studio.manametalmod.blueprint.Schematic;
import project.studio.manametalmod.core.BlockData;
import project.studio.manametalmod.core.Pos;
import project.studio.manametalmod.core.WorldSaveDataMana;
import project.studio.manametalmod.entity.nbt.ManaMetalModRoot;

/** The mod's shared helpers: names, translation, chat, logging and the player's mod data. */
public class MMM {
    public static String getMODID() {
        return ManaMetalMod.MODID;
    }

    public static String getTranslateText(String key) {
        // Translates on the side that runs it, in that side's loaded language.
        return StatCollector.func_74838_a(key);
    }

    public static void Logg(Object... messages) {
        StringBuilder line = new StringBuilder("[ManaMetalMod]");
        // Each message follows a space: Logg("a", 1) prints "[ManaMetalMod] a 1".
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
        // Adding lowers the stack's size by what it places, so only the rest that didn't fit is
        // dropped.
        if (!player.field_71071_by.func_70441_a(stack) && stack.field_77994_a > 0) {
            player.func_71019_a(stack, false);
        }
    }

    /** The player's mod data, registered as the player is built (ManaMetalModRoot.Events). */
    public static ManaMetalModRoot getEntityNBT(EntityPlayer player) {
        return (ManaMetalModRoot) player.getExtendedProperties(ManaMetalModRoot.NAME);
    }

    /** The mod's saved data of this world, created on first use. */
    public static WorldSaveDataMana getWorldData(World world) {
        // Looked up by name in the world's storage, so every call for this world gets the same
        // object.
        WorldSaveDataMana data = (WorldSaveDataMana) world.perWorldStorage.func_75742_a(WorldSaveDataMana.class, WorldSaveDataMana.NAME);
        if (data == null) {
            data = new WorldSaveDataMana(WorldSaveDataMana.NAME);
            // Registering the new data with the storage keeps it with the world, and the next call
            // finds it.
            world.perWorldStorage.func_75745_a(WorldSaveDataMana.NAME, data);
        }
        return data;
    }

    public static void fill(Object[] array, Object value) {
        Arrays.fill(array, value);
    }

    /** Money with its digits grouped by three: 1234567 is "1,234,567". */
    public static String show_money(long money) {
        // Negative amounts keep their sign, as in "-1,234". The group separator follows the
        // default locale.
        return new DecimalFormat(",###").format(money);
    }

    /** True when the player's main inventory has an empty slot. */
    public static boolean InventoryPlayerHasSpace(EntityPlayer player) {
        // Only the main inventory is searched; armour slots don't count.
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
        // A stack that reaches zero is cleared from the held slot, so no empty stack stays in the
        // hand.
        if (--held.field_77994_a <= 0) {
            player.field_71071_by.func_70299_a(player.field_71071_by.field_70461_c, null);
        }
    }

    public static List<EntityPlayerMP> getServerPlayers() {
        // A copy: callers may change it, or loop over it while players join or leave.
        return new ArrayList<EntityPlayerMP>(MinecraftServer.func_71276_C().func_71203_ab().field_72404_b);
    }

    public static void teleport(EntityPlayer player, double x, double y, double z) {
        player.func_70634_a(x, y, z);
    }

    /** To the middle of the block. */
    public static void teleport(EntityPlayer player, Pos pos) {
        // Y is kept as given, so the feet go to the bottom of that block's space.
        teleport(player, pos.X + 0.5D, pos.Y, pos.Z + 0.5D);
    }

    /** True when FTB Utilities is loaded; its claims then also guard block changes. It is not part of this build. */
    public static boolean isFTBU;

    /** The texture name of one of the mod's icons. */
    public static String getIconTextureName(String name) {
        return getMODID() + ":" + name;
    }

    /** Sends a translated chat line whose item arguments show as the items' names. */
    public static void addMessageAutoTranslate(EntityPlayer player, String key, Object... args) {
        // Works on a copy, so the caller's array keeps its stacks.
        Object[] shown = args.clone();
        for (int i = 0; i < shown.length; i++) {
            if (shown[i] instanceof ItemStack) shown[i] = ((ItemStack) shown[i]).func_82833_r();
        }
        addMessage(player, key, shown);
    }

    /**
     * Plays a sound from the server to the players around the position; it carries the range in
     * blocks, as a volume of 1 carries 16.
     */
    public static void playSoundFromServer(World world, String sound, double x, double y, double z, double volume, double pitch,
        double range) {
        if (!world.field_72995_K) {
            // The 0.5 offsets aim at the block's centre. Volume is at least range / 16, so a range
            // of 32 plays at volume 2.
            world.func_72908_a(x + 0.5D, y + 0.5D, z + 0.5D, sound, (float) Math.max(volume, range / 16.0D), (float) pitch);
        }
    }

    /** A stack of the block, item or stack given. */
    public static ItemStack item(Object value) {
        // A stack given is copied, so the result is never the caller's own stack.
        if (value instanceof ItemStack) return ((ItemStack) value).func_77946_l();
        if (value instanceof Block) return new ItemStack((Block) value);
        if (value instanceof Item) return new ItemStack((Item) value);
        throw new IllegalArgumentException("Not an item: " + value);
    }

    /** Same item and damage, the tags left out; false if either is null. */
    public static boolean isItemStackEqualNoNBT(ItemStack a, ItemStack b) {
        // Damage must match exactly, so a stack of damage 0 doesn't match one of damage 3.
        return a != null && b != null && a.func_77973_b() == b.func_77973_b() && a.func_77960_j() == b.func_77960_j();
    }

    /** True when a stack of the list is the item (tags left out). */
    public static boolean isItemStackEqualToLostNoNBT(ItemStack item, ItemStack[] list) {
        for (ItemStack stack : list) {
            if (isItemStackEqualNoNBT(stack, item)) return true;
        }
        return false;
    }

    /** How many of the item (item and damage, tags left out) the player carries. */
    private static int countNoNBT(EntityPlayer player, ItemStack item) {
        int count = 0;
        for (ItemStack stack : player.field_71071_by.field_70462_a) {
            if (isItemStackEqualNoNBT(stack, item)) count += stack.field_77994_a;
        }
        return count;
    }

    /** Takes the stack's size of its item from the player; nothing is taken, and false comes back, if the player has fewer. */
    public static boolean clearItemsNoNBT(ItemStack item, EntityPlayer player) {
        // Counting first means a short player loses nothing. A stack of 10 against 7 carried
        // returns false.
        if (countNoNBT(player, item) < item.field_77994_a) return false;
        ItemStack[] inventory = player.field_71071_by.field_70462_a;
        int left = item.field_77994_a;
        // Slots are emptied from the first one on, so the hotbar gives first. The loop stops once
        // enough is taken.
        for (int i = 0; i < inventory.length && left > 0; i++) {
            if (!isItemStackEqualNoNBT(inventory[i], item)) continue;
            int taken = Math.min(left, inventory[i].field_77994_a);
            left -= taken;
            // Emptied slots become null, never stacks of size zero.
            if ((inventory[i].field_77994_a -= taken) <= 0) inventory[i] = null;
        }
        // Marks the inventory changed, as its array was written directly.
        player.field_71071_by.func_70296_d();
        return true;
    }

    /** True when the player carries one of each item (any damage). */
    public static boolean hasPluralItemsNoNBT(EntityPlayer player, Item... items) {
        for (Item item : items) {
            if (!player.field_71071_by.func_146028_b(item)) return false;
        }
        return true;
    }

    /** Takes one of each item from the player if it carries them all. */
    public static boolean clearPluralItemsNoNBT(EntityPlayer player, Item... items) {
        if (!hasPluralItemsNoNBT(player, items)) return false;
        // Each item given takes one from the first slot that holds it.
        for (Item item : items) player.field_71071_by.func_146026_a(item);
        player.field_71071_by.func_70296_d();
        return true;
    }

    /** Spends the player's mana; false, and nothing spent, if it has less. */
    public static boolean removePlayerMana(ManaMetalModRoot root, int mana) {
        // Checked before spending, so the spend never goes past what the player has.
        if (root.mana.mana < mana) return false;
        root.mana.mana -= mana;
        return true;
    }

    /** The other entities within range blocks of the entity on each axis. */
    @SuppressWarnings("unchecked")
    public static List<Entity> findEntity(Entity entity, int range) {
        // The entity's box grows by range on every side; the entity itself is left out of the
        // list.
        return entity.field_70170_p.func_72839_b(entity, entity.field_70121_D.func_72314_b(range, range, range));
    }

    /** The entities within range blocks of the point on each axis. */
    public static List<?> findEntity(World world, double x, double y, double z, double range) {
        // No entity is left out, so every entity in the box is listed.
        return world.func_72839_b(null, AxisAlignedBB.func_72330_a(x - range, y - range, z - range, x + range, y + range, z + range));
    }

    /** The living entities within range blocks of the block's centre on each axis. */
    @SuppressWarnings("unchecked")
    public static List<EntityLivingBase> findEntityLivingBase(World world, int x, int y, int z, int range) {
        return world.func_72872_a(EntityLivingBase.class,
            AxisAlignedBB.func_72330_a(x + 0.5D - range, y + 0.5D - range, z + 0.5D - range, x + 0.5D + range, y + 0.5D + range, z + 0.5D + range));
    }

    /** The players within range that are not in creative mode and that the entity sees (no block between their eyes). */
    public static List<EntityPlayer> findPlayersNoCreateCanSee(Entity entity, float range) {
        List<EntityPlayer> players = new ArrayList<EntityPlayer>();
        Vec3 eyes = entity.func_70666_h(1.0F);
        for (Object value : entity.field_70170_p.field_73010_i) {
            EntityPlayer player = (EntityPlayer) value;
            // Players in creative mode, dead players and those farther than range from the entity
            // are skipped.
            if (player.field_71075_bZ.field_75098_d || !player.func_70089_S() || player.func_70032_d(entity) > range) continue;
            // The ray trace gives null when no block stands between the two eye points.
            if (entity.field_70170_p.func_72933_a(eyes, player.func_70666_h(1.0F)) == null) players.add(player);
        }
        return players;
    }

    /** The distance between two points, in whole blocks (rounded down). */
    public static int getBlockDistance(double x, double y, double z, double x2, double y2, double z2) {
        // (0,0,0) to (3,4,0) gives 5; a distance of 1.9 gives 1.
        return (int) Math.sqrt((x - x2) * (x - x2) + (y - y2) * (y - y2) + (z - z2) * (z - z2));
    }

    /** Same item, damage and tag. */
    public static boolean isItemStackEqual(ItemStack a, ItemStack b) {
        // Item and damage are compared first, then the tags.
        return a != null && b != null && a.func_77969_a(b) && ItemStack.func_77970_a(a, b);
    }

    public static boolean canTranslate(String key) {
        return StatCollector.func_94522_b(key);
    }

    private static final Random RANDOM = new Random();

    /** Drops the stack as an item at the centre of the block. */
    public static void spawnItemInWorld(World world, ItemStack stack, int x, int y, int z) {
        if (!world.field_72995_K) world.func_72838_d(new EntityItem(world, x + 0.5D, y + 0.5D, z + 0.5D, stack));
    }

    /**
     * Whether a tool may turn the block into something else: not air, and holding no tile entity
     * whose contents would be lost.
     */
    public static boolean canBlockSpecialOperation(Block block, World world, int x, int y, int z) {
        // Metadata is passed because whether a block holds a tile entity can depend on it.
        return block != Blocks.field_150350_a && !block.hasTileEntity(world.func_72805_g(x, y, z));
    }

    public static <T> T getRandomItemFromList(List<T> list) {
        // An empty list throws, as nextInt needs a bound above zero.
        return list.get(RANDOM.nextInt(list.size()));
    }

    /** An arc of lightning of the colour at the point: a sight on the client that nothing draws here. */
    public static void arcLightning_vanilla(World world, double x, double y, double z, int size, float r, float g, float b) {
    }

    /**
     * Builds a schematic with its lowest corner at x, y, z; its air cells leave the world's blocks
     * as they are. flags are those of setBlock.
     */
    public static void spawnIDungeonGZIPV2(World world, int x, int y, int z, Schematic schematic, int flags) {
        // Cells are read layer by layer from the bottom, and x changes fastest within a layer.
        for (int dy = 0; dy < schematic.height; dy++) {
            for (int dz = 0; dz < schematic.length; dz++) {
                for (int dx = 0; dx < schematic.width; dx++) {
                    int index = schematic.index(dx, dy, dz);
                    Block block = schematic.getBlock(index);
                    // Air cells are skipped, so the world's blocks under them stay.
                    if (block != Blocks.field_150350_a) {
                        world.func_147465_d(x + dx, y + dy, z + dz, block, schematic.data[index], flags);
                    }
                }
            }
        }
    }

    public static boolean isPlayerCreativeMode(EntityPlayer player) {
        return player != null && player.field_71075_bZ.field_75098_d;
    }

    /** Whether a block placed here would take the place of what is there; never below the world. */
    public static boolean isReplaceBlock(World world, int x, int y, int z) {
        // A block outside the world's height or in an unloaded chunk doesn't exist here, so it
        // counts as not replaceable.
        return world.func_72899_e(x, y, z) && world.func_147439_a(x, y, z).isReplaceable(world, x, y, z);
    }

    public static void setBlock(World world, BlockData data, int x, int y, int z) {
        // Flag 2 sends the change to clients without notifying neighbouring blocks.
        world.func_147465_d(x, y, z, data.block, data.blockMetadata, 2);
    }
}
