package net.minecraft.item;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.common.util.BlockSnapshot;
import net.minecraftforge.common.util.ForgeDirection;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.event.world.BlockEvent;

import cpw.mods.fml.common.registry.GameRegistry;

/** Stand-in for Minecraft's item stack: item, size, damage and tag. */
public final class ItemStack {
    /** stackSize */
    public int field_77994_a;
    private Item item;
    private int damage;
    /** stackTagCompound */
    public NBTTagCompound field_77990_d;

    public ItemStack(Block block) {
        this(block, 1);
    }

    public ItemStack(Block block, int size) {
        this(block, size, 0);
    }

    public ItemStack(Block block, int size, int damage) {
        this(Item.func_150898_a(block), size, damage);
    }

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int size) {
        this(item, size, 0);
    }

    public ItemStack(Item item, int size, int damage) {
        this.item = item;
        this.field_77994_a = size;
        this.damage = damage < 0 ? 0 : damage;
    }

    /** getItem */
    public Item func_77973_b() {
        return item;
    }

    /**
     * tryPlaceItemIntoWorld: the item's use on a block face. As Forge does, the blocks it sets are
     * recorded and a place event is posted with the stack as it was; canceling puts them back.
     */
    public boolean func_77943_a(EntityPlayer player, World world, int x, int y, int z, int side,
        float hitX, float hitY, float hitZ) {
        int size = field_77994_a;
        int meta = damage;
        world.captureBlockSnapshots = true;
        boolean used = item.func_77648_a(this, player, world, x, y, z, side, hitX, hitY, hitZ);
        world.captureBlockSnapshots = false;
        List<BlockSnapshot> snapshots = new ArrayList<BlockSnapshot>(world.capturedBlockSnapshots);
        world.capturedBlockSnapshots.clear();
        if (used && !snapshots.isEmpty()) {
            int newSize = field_77994_a;
            int newMeta = damage;
            field_77994_a = size;
            damage = meta;
            BlockEvent.PlaceEvent event = snapshots.size() > 1
                ? ForgeEventFactory.onPlayerMultiBlockPlace(player, snapshots, ForgeDirection.getOrientation(side))
                : ForgeEventFactory.onPlayerBlockPlace(player, snapshots.get(0), ForgeDirection.getOrientation(side));
            if (event.isCanceled()) {
                world.restoringBlockSnapshots = true;
                for (int i = snapshots.size() - 1; i >= 0; i--) snapshots.get(i).restore(true, false);
                world.restoringBlockSnapshots = false;
                return false;
            }
            field_77994_a = newSize;
            damage = newMeta;
        }
        // Minecraft also adds to the player's use statistic for the item when this returns true;
        // this stub keeps no statistics.
        return used;
    }

    /** getItemDamage */
    public int func_77960_j() {
        return damage;
    }

    /** setItemDamage */
    public void func_77964_b(int value) {
        // A negative value is stored as given here; Minecraft clamps it to 0.
        damage = value;
    }

    /** getMaxStackSize */
    public int func_77976_d() {
        return item.func_77639_j();
    }

    /** copy */
    public ItemStack func_77946_l() {
        ItemStack copy = new ItemStack(item, field_77994_a, damage);
        if (field_77990_d != null) copy.field_77990_d = (NBTTagCompound) field_77990_d.func_74737_b();
        return copy;
    }

    /** hasTagCompound */
    public boolean func_77942_o() {
        return field_77990_d != null;
    }

    /** getTagCompound */
    public NBTTagCompound func_77978_p() {
        return field_77990_d;
    }

    /** setTagCompound */
    public void func_77982_d(NBTTagCompound tag) {
        field_77990_d = tag;
    }

    /** getUnlocalizedName */
    public String func_77977_a() {
        return item.func_77667_c(this);
    }

    /** isItemEqual: same item and damage */
    public boolean func_77969_a(ItemStack other) {
        return other != null && item == other.item && damage == other.damage;
    }

    /** areItemStackTagsEqual */
    public static boolean func_77970_a(ItemStack a, ItemStack b) {
        if (a == null || b == null) return a == b;
        return a.field_77990_d == null ? b.field_77990_d == null : a.field_77990_d.equals(b.field_77990_d);
    }

    /** areItemStacksEqual: same item, damage, size and tag */
    public static boolean func_77989_b(ItemStack a, ItemStack b) {
        if (a == null || b == null) return a == b;
        return a.func_77969_a(b) && a.field_77994_a == b.field_77994_a && func_77970_a(a, b);
    }

    /** writeToNBT */
    public NBTTagCompound func_77955_b(NBTTagCompound tag) {
        // The item is saved and looked up by its registry name here; Minecraft 1.7 stores the
        // numeric item id as a short.
        tag.func_74778_a("id", GameRegistry.nameOf(item));
        tag.func_74774_a("Count", (byte) field_77994_a);
        tag.func_74777_a("Damage", (short) damage);
        if (field_77990_d != null) tag.func_74782_a("tag", field_77990_d.func_74737_b());
        return tag;
    }

    /** loadItemStackFromNBT: null when the item is unknown */
    public static ItemStack func_77949_a(NBTTagCompound tag) {
        Item item = GameRegistry.findItemByName(tag.func_74779_i("id"));
        if (item == null) return null;
        ItemStack stack = new ItemStack(item, tag.func_74771_c("Count"), tag.func_74765_d("Damage"));
        if (tag.func_150297_b("tag", 10)) stack.field_77990_d = tag.func_74775_l("tag");
        return stack;
    }

    @Override
    public String toString() {
        // Minecraft prints the item's unlocalized name here, not its registry name.
        return field_77994_a + "x" + GameRegistry.nameOf(item) + "@" + damage;
    }

    /** getTooltip: the display name (with the item id and damage when advanced tooltips are on) and the item's own lines */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public List func_82840_a(EntityPlayer player, boolean advanced) {
        List lines = new ArrayList();
        // Minecraft's tooltip also lists enchantments and attribute modifiers; this stub adds only
        // the name and, when advanced, the registry name and damage.
        lines.add(func_82833_r() + (advanced ? " (" + GameRegistry.nameOf(item) + "/" + damage + ")" : ""));
        item.func_77624_a(this, player, lines, advanced);
        return lines;
    }

    /** getRarity */
    public EnumRarity func_77953_t() {
        return item.func_77613_e(this);
    }

    /** splitStack */
    public ItemStack func_77979_a(int count) {
        ItemStack split = func_77946_l();
        split.field_77994_a = count;
        field_77994_a -= count;
        return split;
    }

    /** getMaxDamage */
    public int func_77958_k() {
        return item.func_77612_l();
    }

    /** damageItem: the stack breaks (size 0) past its maximum damage */
    public void func_77972_a(int amount, EntityLivingBase entity) {
        // Minecraft also leaves players in creative mode undamaged and lets the Unbreaking
        // enchantment skip damage; this stub applies the full amount.
        if (func_77958_k() <= 0) return;
        damage += amount;
        if (damage > func_77958_k()) {
            field_77994_a--;
            damage = 0;
        }
    }

    /** onFoodEaten: the item's use finished */
    public ItemStack func_77950_b(World world, EntityPlayer player) {
        return item.func_77654_b(this, world, player);
    }

    /** useItemRightClick */
    public ItemStack func_77957_a(World world, EntityPlayer player) {
        return item.func_77659_a(this, world, player);
    }

    /** getDisplayName: the item's name for this stack */
    public String func_82833_r() {
        return item.func_77653_i(this);
    }

    /** setTagInfo: puts a value in the stack's tag, making the tag if needed */
    public void func_77983_a(String key, net.minecraft.nbt.NBTBase value) {
        if (field_77990_d == null) field_77990_d = new NBTTagCompound();
        field_77990_d.func_74782_a(key, value);
    }

    /** updateAnimation: the item's update while carried */
    public void func_77945_a(World world, Entity entity, int slot, boolean held) {
        item.func_77663_a(this, world, entity, slot, held);
    }
}
