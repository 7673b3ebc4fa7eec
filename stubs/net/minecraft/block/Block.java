package net.minecraft.block;

import java.util.List;
import java.util.Random;

import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.IIcon;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.RegistryNamespaced;
import net.minecraft.util.Vec3;
import net.minecraft.world.IBlockAccess;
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

    /** blockRegistry: blocks by name and numeric id */
    public static final RegistryNamespaced field_149771_c = new RegistryNamespaced();
    /** soundTypeStone, soundTypeGrass */
    public static final SoundType field_149769_e = new SoundType("stone");
    public static final SoundType field_149779_h = new SoundType("grass");
    /** blockIcon */
    protected IIcon field_149761_L;
    /** minX, minY, minZ, maxX, maxY, maxZ: the block's bounds */
    protected double field_149759_B;
    protected double field_149760_C;
    protected double field_149754_D;
    protected double field_149755_E = 1.0D;
    protected double field_149756_F = 1.0D;
    protected double field_149757_G = 1.0D;
    /** blockResistance, lightValue */
    protected float field_149781_w;
    protected int field_149784_t;

    /** Stand-in for Minecraft's step sound. */
    public static class SoundType {
        public final String field_150501_a;

        public SoundType(String name) {
            this.field_150501_a = name;
        }
    }

    /** getIdFromBlock */
    public static int func_149682_b(Block block) {
        return field_149771_c.func_148757_b(block);
    }

    /** getBlockById: air for an unknown id */
    public static Block func_149729_e(int id) {
        Object block = field_149771_c.func_148754_a(id);
        return block instanceof Block ? (Block) block : net.minecraft.init.Blocks.field_150350_a;
    }

    /** setResistance */
    public Block func_149752_b(float resistance) {
        field_149781_w = resistance * 3.0F;
        return this;
    }

    /** setLightLevel */
    public Block func_149715_a(float light) {
        field_149784_t = (int) (15.0F * light);
        return this;
    }

    /** setStepSound */
    public Block func_149672_a(SoundType sound) {
        return this;
    }

    /** setBlockTextureName */
    public Block func_149658_d(String name) {
        return this;
    }

    public void setHarvestLevel(String toolClass, int level) {
    }

    /** getMaterial */
    public Material func_149688_o() {
        return field_149764_J;
    }

    /** getBlockHardness */
    public float func_149712_f(World world, int x, int y, int z) {
        return field_149782_v;
    }

    /** isNormalCube */
    public boolean func_149721_r() {
        return func_149662_c() && func_149686_d();
    }

    public boolean isReplaceable(IBlockAccess world, int x, int y, int z) {
        return field_149764_J.func_76222_j();
    }

    /** getBlocksMovement: true when entities pass through */
    public boolean func_149655_b(IBlockAccess world, int x, int y, int z) {
        return !field_149764_J.func_76230_c();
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
    public void func_149719_a(IBlockAccess world, int x, int y, int z) {
    }

    /** getCollisionBoundingBoxFromPool: the bounds at the position */
    public AxisAlignedBB func_149668_a(World world, int x, int y, int z) {
        return AxisAlignedBB.func_72330_a(x + field_149759_B, y + field_149760_C, z + field_149754_D,
            x + field_149755_E, y + field_149756_F, z + field_149757_G);
    }

    /** collisionRayTrace: where the segment enters the block's bounds */
    public MovingObjectPosition func_149731_a(World world, int x, int y, int z, Vec3 start, Vec3 end) {
        func_149719_a(world, x, y, z);
        MovingObjectPosition hit = AxisAlignedBB.func_72330_a(x + field_149759_B, y + field_149760_C, z + field_149754_D,
            x + field_149755_E, y + field_149756_F, z + field_149757_G).func_72327_a(start, end);
        return hit == null ? null : new MovingObjectPosition(x, y, z, hit.field_72310_e, hit.field_72307_f);
    }

    /** onEntityCollidedWithBlock */
    public void func_149670_a(World world, int x, int y, int z, Entity entity) {
    }

    /** getItemDropped */
    public Item func_149650_a(int metadata, Random random, int fortune) {
        return Item.func_150898_a(this);
    }

    /** getItem: the item a pick-block gives */
    public Item func_149694_d(World world, int x, int y, int z) {
        return Item.func_150898_a(this);
    }

    /** registerBlockIcons */
    public void func_149651_a(IIconRegister register) {
        field_149761_L = register.func_94245_a(func_149739_a());
    }

    /** getIcon(side, metadata) */
    public IIcon func_149691_a(int side, int metadata) {
        return field_149761_L;
    }

    /** getIcon(world, x, y, z, side) */
    public IIcon func_149673_e(IBlockAccess world, int x, int y, int z, int side) {
        return func_149691_a(side, world.func_72805_g(x, y, z));
    }

    /** colorMultiplier */
    public int func_149720_d(IBlockAccess world, int x, int y, int z) {
        return 0xFFFFFF;
    }

    /** getRenderBlockPass */
    public int func_149701_w() {
        return 0;
    }
}
