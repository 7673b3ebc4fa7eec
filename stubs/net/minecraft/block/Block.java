package net.minecraft.block;

import java.util.List;

import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.IIcon;
import net.minecraft.util.RegistryNamespaced;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.util.ForgeDirection;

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

    /** blockRegistry: each block by name and numeric id, vanilla ones under their game ids */
    public static final RegistryNamespaced field_149771_c = new RegistryNamespaced();

    /** getBlockById: air for an unknown id, as FML's registry answers */
    public static Block func_149729_e(int id) {
        Object block = field_149771_c.func_148754_a(id);
        return block != null ? (Block) block : (Block) field_149771_c.func_82594_a("minecraft:air");
    }

    /** getIdFromBlock */
    public static int func_149682_b(Block block) {
        return field_149771_c.func_148757_b(block);
    }

    /** soundTypeStone, soundTypeMetal */
    public static final SoundType field_149769_e = new SoundType("stone", 1.0F, 1.0F);
    public static final SoundType field_149777_j = new SoundType("stone", 1.0F, 1.5F);
    /** stepSound */
    public SoundType field_149762_H = field_149769_e;
    /** blockIcon */
    protected IIcon field_149761_L;
    /** textureName */
    protected String field_149768_d;
    /** blockResistance */
    protected float field_149781_w;

    /** setBlockTextureName */
    public Block func_149658_d(String name) {
        field_149768_d = name;
        return this;
    }

    /** setResistance */
    public Block func_149752_b(float resistance) {
        field_149781_w = resistance * 3.0F;
        return this;
    }

    private int lightValue;
    /** minX, minY, minZ, maxX, maxY, maxZ */
    protected double field_149759_B, field_149760_C, field_149754_D;
    protected double field_149755_E = 1.0D, field_149756_F = 1.0D, field_149757_G = 1.0D;

    /** setLightLevel */
    public Block func_149715_a(float value) {
        lightValue = (int) (15.0F * value);
        return this;
    }

    /** setStepSound */
    public Block func_149672_a(SoundType sound) {
        field_149762_H = sound;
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

    /** getMaterial */
    public Material func_149688_o() {
        return field_149764_J;
    }

    /** registerBlockIcons */
    public void func_149651_a(IIconRegister register) {
        field_149761_L = register.func_94245_a(field_149768_d);
    }

    /** getIcon */
    public IIcon func_149691_a(int side, int metadata) {
        return field_149761_L;
    }

    /** Forge: whether a placed block may take this one's place */
    public boolean isReplaceable(IBlockAccess world, int x, int y, int z) {
        return field_149764_J.func_76222_j();
    }

    /** canPlaceBlockAt */
    public boolean func_149742_c(World world, int x, int y, int z) {
        return world.func_147439_a(x, y, z).isReplaceable(world, x, y, z);
    }

    /** Forge: turns the block about the axis; stairs turn their facing a quarter, other blocks here have none */
    public boolean rotateBlock(World world, int x, int y, int z, ForgeDirection axis) {
        if (!(this instanceof BlockStairs) || (axis != ForgeDirection.UP && axis != ForgeDirection.DOWN)) return false;
        int meta = world.func_72805_g(x, y, z);
        int[] turn = axis == ForgeDirection.UP ? new int[] {2, 3, 1, 0} : new int[] {3, 2, 0, 1};
        return world.func_72921_c(x, y, z, (meta & 12) | turn[meta & 3], 3);
    }

    /** Stand-in for the block's sounds: a name, its volume and pitch. */
    public static class SoundType {
        public final String field_150501_a;
        public final float field_150499_b;
        public final float field_150500_c;

        public SoundType(String name, float volume, float pitch) {
            field_150501_a = name;
            field_150499_b = volume;
            field_150500_c = pitch;
        }

        /** getVolume */
        public float func_150497_c() {
            return field_150499_b;
        }

        /** getPitch */
        public float func_150494_d() {
            return field_150500_c;
        }

        /** getBreakSound */
        public String func_150495_a() {
            return "dig." + field_150501_a;
        }

        /** the place sound */
        public String func_150496_b() {
            return func_150495_a();
        }
    }
}
