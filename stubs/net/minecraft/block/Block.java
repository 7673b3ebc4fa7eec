package net.minecraft.block;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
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
import net.minecraftforge.common.util.ForgeDirection;

/** Stand-in for Minecraft's block: its name, its hooks and its tile entity. */
public class Block {
    /** blockMaterial */
    public final Material field_149764_J;
    private String unlocalizedName = "";
    /** blockHardness */
    protected float field_149782_v;

    public Block(Material material) {
        this.field_149764_J = material;
    }

    /** getBlockFromItem: air for an item that places no block */
    public static Block func_149634_a(Item item) {
        return item instanceof net.minecraft.item.ItemBlock ? ((net.minecraft.item.ItemBlock) item).field_150939_a : net.minecraft.init.Blocks.field_150350_a;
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
        // The tab is ignored, unlike Minecraft, which stores it as the block's creative tab.
        return this;
    }

    /** setHardness */
    public Block func_149711_c(float hardness) {
        // Resistance is left as it is, unlike Minecraft, which raises it to five times the
        // hardness.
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

    /** onBlockPlaced: the metadata the block is placed with, from the face clicked; the item's by default */
    public int func_149660_a(World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ, int meta) {
        return meta;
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

    /** isBlockContainer: only such a block gets a tile entity */
    protected boolean field_149758_A;

    public boolean hasTileEntity(int metadata) {
        return field_149758_A;
    }

    public TileEntity createTileEntity(World world, int metadata) {
        // This keys on the container flag, unlike Forge, which keys on the block being an
        // ITileEntityProvider.
        return field_149758_A ? ((ITileEntityProvider) this).func_149915_a(world, metadata) : null;
    }

    /** blockIcon, textureName */
    protected IIcon field_149761_L;
    protected String field_149768_d;
    /** minX, minY, minZ, maxX, maxY, maxZ: the bounds within the cell */
    protected double field_149759_B;
    protected double field_149760_C;
    protected double field_149754_D;
    protected double field_149755_E = 1.0D;
    protected double field_149756_F = 1.0D;
    protected double field_149757_G = 1.0D;
    /** lightValue */
    protected int field_149784_t;
    /** stepSound */
    public Block.SoundType field_149762_H = Block.field_149769_e;
    /** soundTypePiston (stone), soundTypeWood, soundTypeGrass, soundTypeMetal (stone, higher), soundTypeAnvil */
    public static final Block.SoundType field_149769_e = new Block.SoundType("stone", 1.0F, 1.0F);
    public static final Block.SoundType field_149766_f = new Block.SoundType("wood", 1.0F, 1.0F);
    public static final Block.SoundType field_149779_h = new Block.SoundType("grass", 1.0F, 1.0F);
    public static final Block.SoundType field_149777_j = new Block.SoundType("stone", 1.0F, 1.5F);
    /**
     * Break and place sounds come out as "dig.anvil", unlike Minecraft, whose anvil uses
     * "dig.stone" and "random.anvil_land".
     */
    public static final Block.SoundType field_149788_p = new Block.SoundType("anvil", 0.3F, 1.0F);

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

    /** Stand-in for the sounds of a block: name, volume and pitch. */
    public static class SoundType {
        /** soundName, volume, frequency */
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

        /** getStepResourcePath */
        public String func_150498_e() {
            return "step." + field_150501_a;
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

    /** setBlockTextureName */
    public Block func_149658_d(String name) {
        field_149768_d = name;
        return this;
    }

    /** setLightLevel */
    public Block func_149715_a(float value) {
        field_149784_t = (int) (15.0F * value);
        return this;
    }

    /** setStepSound */
    public Block func_149672_a(Block.SoundType sound) {
        field_149762_H = sound;
        return this;
    }

    /** setResistance: nothing explodes here */
    public Block func_149752_b(float resistance) {
        return this;
    }

    /** getMaterial */
    public Material func_149688_o() {
        return field_149764_J;
    }

    /** getIcon */
    public IIcon func_149691_a(int side, int meta) {
        return field_149761_L;
    }

    /** registerBlockIcons */
    public void func_149651_a(IIconRegister register) {
        field_149761_L = register.func_94245_a(field_149768_d);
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

    /** The block's bounds at its place. */
    private AxisAlignedBB boundsAt(int x, int y, int z) {
        return AxisAlignedBB.func_72330_a(x + field_149759_B, y + field_149760_C, z + field_149754_D,
            x + field_149755_E, y + field_149756_F, z + field_149757_G);
    }

    /** getCollisionBoundingBoxFromPool: the block's bounds at its place, none when its material lets things through */
    public AxisAlignedBB func_149668_a(World world, int x, int y, int z) {
        // Minecraft's base block always gives its bounds here; this stub also gives none by
        // material.
        return field_149764_J.func_76230_c() ? boundsAt(x, y, z) : null;
    }

    /** getSelectedBoundingBoxFromPool */
    public AxisAlignedBB func_149633_g(World world, int x, int y, int z) {
        return boundsAt(x, y, z);
    }

    /** getRenderBlockPass */
    public int func_149701_w() {
        return 0;
    }

    /** onNeighborBlockChange */
    public void func_149695_a(World world, int x, int y, int z, Block neighbor) {
    }

    /** The stacks the block drops: the item getItemDropped names, with the damage damageDropped gives. */
    public ArrayList<ItemStack> getDrops(World world, int x, int y, int z, int metadata, int fortune) {
        ArrayList<ItemStack> drops = new ArrayList<ItemStack>();
        Item item = func_149650_a(metadata, world.field_73012_v, fortune);
        // Always one stack, unlike Forge, which adds as many as quantityDropped gives.
        if (item != null) drops.add(new ItemStack(item, 1, func_149692_a(metadata)));
        return drops;
    }

    /** dropBlockAsItem: on the server, each drop is spawned as an item in the middle of the cell */
    public final void func_149697_b(World world, int x, int y, int z, int metadata, int fortune) {
        if (world.field_72995_K) return;
        for (ItemStack stack : getDrops(world, x, y, z, metadata, fortune)) {
            // Drops land in the exact middle of the cell, with no gamerule check, unlike
            // Minecraft, which scatters them at random and checks doTileDrops.
            world.func_72838_d(new EntityItem(world, x + 0.5D, y + 0.5D, z + 0.5D, stack));
        }
    }

    /** Forge: the tool and its level needed to harvest the block; any hand harvests here */
    public void setHarvestLevel(String tool, int level) {
    }

    /** getItemDropped: the block's own item */
    public Item func_149650_a(int metadata, Random random, int fortune) {
        return Item.func_150898_a(this);
    }

    /** randomDisplayTick: client effects; nothing shows here */
    public void func_149734_b(World world, int x, int y, int z, Random random) {
    }

    /** canPlaceBlockAt: where the block there gives way */
    public boolean func_149742_c(World world, int x, int y, int z) {
        return world.func_147439_a(x, y, z).isReplaceable(world, x, y, z);
    }

    /** updateTick: a random or scheduled tick */
    public void func_149674_a(World world, int x, int y, int z, Random random) {
    }

    /** Forge: whether a placed block may take this one's place */
    public boolean isReplaceable(IBlockAccess world, int x, int y, int z) {
        return field_149764_J.func_76222_j();
    }

    /** Forge: turns the block about the axis; stairs turn their facing a quarter, other blocks here have none */
    public boolean rotateBlock(World world, int x, int y, int z, ForgeDirection axis) {
        if (!(this instanceof BlockStairs) || (axis != ForgeDirection.UP && axis != ForgeDirection.DOWN)) return false;
        int meta = world.func_72805_g(x, y, z);
        int[] turn = axis == ForgeDirection.UP ? new int[] {2, 3, 1, 0} : new int[] {3, 2, 0, 1};
        return world.func_72921_c(x, y, z, (meta & 12) | turn[meta & 3], 3);
    }

    /** getBlockHardness */
    public float func_149712_f(World world, int x, int y, int z) {
        return field_149782_v;
    }

    /** isNormalCube */
    public boolean func_149721_r() {
        // Minecraft instead asks the material's opacity and excludes blocks that give power.
        return func_149662_c() && func_149686_d();
    }

    /** getBlocksMovement: true when entities pass through */
    public boolean func_149655_b(IBlockAccess world, int x, int y, int z) {
        return !field_149764_J.func_76230_c();
    }

    /** collisionRayTrace: where the segment enters the block's bounds */
    public MovingObjectPosition func_149731_a(World world, int x, int y, int z, Vec3 start, Vec3 end) {
        func_149719_a(world, x, y, z);
        MovingObjectPosition hit = boundsAt(x, y, z).func_72327_a(start, end);
        return hit == null ? null : new MovingObjectPosition(x, y, z, hit.field_72310_e, hit.field_72307_f);
    }

    /** onEntityCollidedWithBlock */
    public void func_149670_a(World world, int x, int y, int z, Entity entity) {
    }

    /** getItem: the item a pick-block gives */
    public Item func_149694_d(World world, int x, int y, int z) {
        return Item.func_150898_a(this);
    }

    /** getIcon(world, x, y, z, side) */
    public IIcon func_149673_e(IBlockAccess world, int x, int y, int z, int side) {
        return func_149691_a(side, world.func_72805_g(x, y, z));
    }

    /** colorMultiplier */
    public int func_149720_d(IBlockAccess world, int x, int y, int z) {
        return 0xFFFFFF;
    }

    /** addCollisionBoxesToList: the collision box, when it meets the mask */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void func_149743_a(World world, int x, int y, int z, AxisAlignedBB mask, List list, Entity entity) {
        AxisAlignedBB box = func_149668_a(world, x, y, z);
        if (box != null && mask.func_72326_a(box)) list.add(box);
    }

    /** isProvidingStrongPower */
    public int func_149748_c(IBlockAccess world, int x, int y, int z, int side) {
        return 0;
    }

    public boolean canRenderInPass(int pass) {
        return pass == func_149701_w();
    }

    public boolean isAir(IBlockAccess world, int x, int y, int z) {
        return field_149764_J == Material.field_151579_a;
    }

    public boolean isSideSolid(IBlockAccess world, int x, int y, int z, ForgeDirection side) {
        return func_149662_c();
    }

    public int getLightValue(IBlockAccess world, int x, int y, int z) {
        return field_149784_t;
    }

    public int getLightOpacity(IBlockAccess world, int x, int y, int z) {
        return func_149662_c() ? 255 : 0;
    }
}
