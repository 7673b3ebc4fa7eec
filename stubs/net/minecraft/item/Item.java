package net.minecraft.item;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.IIcon;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.StatCollector;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;

/** Stand-in for Minecraft's item. */
public class Item {
    private String unlocalizedName = "";
    private boolean hasSubtypes;

    /** getItemFromBlock: the item a block was registered with */
    public static Item func_150898_a(Block block) {
        return cpw.mods.fml.common.registry.GameRegistry.itemForBlock(block);
    }

    /** setUnlocalizedName */
    public Item func_77655_b(String name) {
        unlocalizedName = name;
        return this;
    }

    /** getUnlocalizedName */
    public String func_77658_a() {
        return "item." + unlocalizedName;
    }

    /** getUnlocalizedName(stack) */
    public String func_77667_c(ItemStack stack) {
        return func_77658_a();
    }

    /** setHasSubtypes */
    public Item func_77627_a(boolean value) {
        hasSubtypes = value;
        return this;
    }

    /** getHasSubtypes */
    public boolean func_77614_k() {
        return hasSubtypes;
    }

    /** getMetadata: the block metadata a damage value places */
    public int func_77647_b(int damage) {
        return 0;
    }

    /** setMaxStackSize */
    public Item func_77625_d(int size) {
        field_77777_bU = size;
        return this;
    }

    /** getItemStackLimit */
    public int func_77639_j() {
        return field_77777_bU;
    }

    /** setCreativeTab */
    public Item func_77637_a(CreativeTabs value) {
        // The tab is ignored here, where Minecraft stores it for the creative menu.
        return this;
    }

    /** onItemRightClick */
    public ItemStack func_77659_a(ItemStack stack, World world, EntityPlayer player) {
        return stack;
    }

    /** onItemUse */
    public boolean func_77648_a(ItemStack stack, EntityPlayer player, World world, int x, int y, int z, int side,
        float hitX, float hitY, float hitZ) {
        return false;
    }

    private int maxDamage;

    /** setTextureName */
    public Item func_111206_d(String name) {
        // The name is ignored here; Minecraft keeps it as the icon to register.
        return this;
    }

    /** setMaxDamage */
    public Item func_77656_e(int value) {
        maxDamage = value;
        return this;
    }

    /** getMaxDamage */
    public int func_77612_l() {
        return maxDamage;
    }

    /** getItemStackDisplayName: the translated name */
    public String func_77653_i(ItemStack stack) {
        return StatCollector.func_74838_a(func_77667_c(stack) + ".name").trim();
    }

    /** addInformation: extra tooltip lines */
    @SuppressWarnings("rawtypes")
    public void func_77624_a(ItemStack stack, EntityPlayer player, List lines, boolean advanced) {
    }

    /** getRarity */
    public EnumRarity func_77613_e(ItemStack stack) {
        // Always common here; Minecraft gives an enchanted stack rare.
        return EnumRarity.common;
    }

    /** Forge: the font of the item's tooltip, null for the screen's */
    public FontRenderer getFontRenderer(ItemStack stack) {
        return null;
    }

    /** Forge: the enchanted glint, as an enchanted stack has it */
    public boolean hasEffect(ItemStack stack, int pass) {
        return stack.func_77942_o() && stack.func_77978_p().func_150297_b("ench", 9);
    }

    /** getIconFromDamage */
    public IIcon func_77617_a(int damage) {
        // No icon here; Minecraft returns the item's registered icon.
        return null;
    }

    /** registerIcons */
    public void func_94581_a(IIconRegister register) {
    }

    /** getSubItems */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void func_150895_a(Item item, CreativeTabs tab, List list) {
        list.add(new ItemStack(item, 1, 0));
    }

    /** onEaten: the use finished */
    public ItemStack func_77654_b(ItemStack stack, World world, EntityPlayer player) {
        return stack;
    }

    /** getMaxItemUseDuration */
    public int func_77626_a(ItemStack stack) {
        return 0;
    }

    /** getItemUseAction */
    public EnumAction func_77661_b(ItemStack stack) {
        return EnumAction.none;
    }

    /** maxStackSize */
    protected int field_77777_bU = 64;

    /** onUsingTick (Forge): each tick the player holds the use */
    public void onUsingTick(ItemStack stack, EntityPlayer player, int count) {
    }

    /** Stand-in for Minecraft's tool materials: their uses. */
    public static enum ToolMaterial {
        EMERALD(1561);

        private final int maxUses;

        ToolMaterial(int maxUses) {
            this.maxUses = maxUses;
        }

        /** getMaxUses */
        public int func_77997_a() {
            return maxUses;
        }
    }

    /** getMovingObjectPositionFromPlayer: the block the player looks at within reach */
    protected MovingObjectPosition func_77621_a(World world, EntityPlayer player, boolean useLiquids) {
        Vec3 eye = player.func_70666_h(1.0F);
        Vec3 look = player.func_70676_i(1.0F);
        Vec3 end = eye.func_72441_c(look.field_72450_a * 5.0D, look.field_72448_b * 5.0D, look.field_72449_c * 5.0D);
        return world.func_147447_a(eye, end, useLiquids, !useLiquids, false);
    }

    /** onUpdate: each tick while an entity carries the stack */
    public void func_77663_a(ItemStack stack, World world, Entity entity, int slot, boolean held) {
    }

    /** Forge: the holder swings; true cancels the swing */
    public boolean onEntitySwing(EntityLivingBase entity, ItemStack stack) {
        return false;
    }
}
