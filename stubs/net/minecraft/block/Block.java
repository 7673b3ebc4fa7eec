package net.minecraft.block;

import java.util.List;

import net.minecraft.block.material.Material;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

/** Stand-in for Minecraft's block: its name, its hooks and its tile entity. */
public class Block {
    /** blockMaterial */
    public final Material field_149764_J;
    private String unlocalizedName = "";
    private CreativeTabs tab;
    /** blockHardness */
    protected float field_149782_v;

    public Block(Material material) {
        this.field_149764_J = material;
    }

    /** getBlockFromItem */
    public static Block func_149634_a(Item item) {
        return item instanceof net.minecraft.item.ItemBlock ? ((net.minecraft.item.ItemBlock) item).field_150939_a : null;
    }

    /** setBlockName */
    public Block func_149663_c(String name) {
        unlocalizedName = name;
        return this;
    }

    /** getUnlocalizedName */
    public String func_149739_a() {
        return "tile." + unlocalizedName;
    }

    /** setCreativeTab */
    public Block func_149647_a(CreativeTabs value) {
        tab = value;
        return this;
    }

    /** setHardness */
    public Block func_149711_c(float hardness) {
        field_149782_v = hardness;
        return this;
    }

    /** onBlockActivated */
    public boolean func_149727_a(World world, int x, int y, int z, EntityPlayer player, int side, float hitX, float hitY, float hitZ) {
        return false;
    }

    /** onBlockPlacedBy */
    public void func_149689_a(World world, int x, int y, int z, EntityLivingBase placer, ItemStack stack) {
    }

    /** onBlockAdded */
    public void func_149726_b(World world, int x, int y, int z) {
    }

    /** breakBlock */
    public void func_149749_a(World world, int x, int y, int z, Block block, int metadata) {
        if (hasTileEntity(metadata)) world.func_147475_p(x, y, z);
    }

    /** damageDropped */
    public int func_149692_a(int metadata) {
        return 0;
    }

    /** getSubBlocks */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void func_149666_a(Item item, CreativeTabs tab, List list) {
        list.add(new ItemStack(item, 1, 0));
    }

    /** getRenderType */
    public int func_149645_b() {
        return 0;
    }

    /** isOpaqueCube */
    public boolean func_149662_c() {
        return true;
    }

    /** renderAsNormalBlock */
    public boolean func_149686_d() {
        return true;
    }

    public boolean hasTileEntity(int metadata) {
        return this instanceof ITileEntityProvider;
    }

    public TileEntity createTileEntity(World world, int metadata) {
        return this instanceof ITileEntityProvider ? ((ITileEntityProvider) this).func_149915_a(world, metadata) : null;
    }

    /** soundTypeStone */
    public static final SoundType field_149769_e = new SoundType("stone", 1.0F, 1.0F);
    private static final List<Block> ids = new java.util.ArrayList<Block>();
    private float resistance;
    private int lightValue;
    private SoundType stepSound = field_149769_e;
    private String textureName;
    /** minX, minY, minZ, maxX, maxY, maxZ */
    protected double field_149759_B, field_149760_C, field_149754_D;
    protected double field_149755_E = 1.0D, field_149756_F = 1.0D, field_149757_G = 1.0D;

    /** Stand-in for Minecraft's block sound. */
    public static class SoundType {
        public final String field_150501_a;

        public SoundType(String name, float volume, float pitch) {
            field_150501_a = name;
        }
    }

    /** getIdFromBlock: each block gets the next number the first time it is asked for */
    public static synchronized int func_149682_b(Block block) {
        int id = ids.indexOf(block);
        if (id < 0) {
            ids.add(block);
            id = ids.size() - 1;
        }
        return id;
    }

    /** getBlockById */
    public static synchronized Block func_149729_e(int id) {
        return id >= 0 && id < ids.size() ? ids.get(id) : null;
    }

    /** setResistance */
    public Block func_149752_b(float value) {
        resistance = value * 3.0F;
        return this;
    }

    /** setLightLevel */
    public Block func_149715_a(float value) {
        lightValue = (int) (15.0F * value);
        return this;
    }

    /** setStepSound */
    public Block func_149672_a(SoundType sound) {
        stepSound = sound;
        return this;
    }

    /** setBlockTextureName */
    public Block func_149658_d(String name) {
        textureName = name;
        return this;
    }

    public void setHarvestLevel(String tool, int level) {
    }

    /** setBlockBounds */
    public final void func_149676_a(float minX, float minY, float minZ, float maxX, float maxY, float maxZ) {
        field_149759_B = minX;
        field_149760_C = minY;
        field_149754_D = minZ;
        field_149755_E = maxX;
        field_149756_F = maxY;
        field_149757_G = maxZ;
    }

    /** setBlockBoundsBasedOnState */
    public void func_149719_a(net.minecraft.world.IBlockAccess world, int x, int y, int z) {
    }

    /** getCollisionBoundingBoxFromPool: the block's bounds at its place, none for air */
    public net.minecraft.util.AxisAlignedBB func_149668_a(World world, int x, int y, int z) {
        if (field_149764_J == Material.field_151579_a) return null;
        return net.minecraft.util.AxisAlignedBB.func_72330_a(x + field_149759_B, y + field_149760_C, z + field_149754_D,
            x + field_149755_E, y + field_149756_F, z + field_149757_G);
    }

    /** randomDisplayTick */
    public void func_149734_b(World world, int x, int y, int z, java.util.Random random) {
    }
}
