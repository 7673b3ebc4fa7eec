package net.minecraft.block;

import java.util.List;

import net.minecraft.block.material.Material;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.RegistryNamespaced;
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

    /** soundTypeStone, soundTypeWood, soundTypeAnvil */
    public static final SoundType field_149769_e = new SoundType("stone", 1.0F, 1.0F);
    public static final SoundType field_149766_f = new SoundType("wood", 1.0F, 1.0F);
    public static final SoundType field_149788_p = new SoundType("anvil", 0.3F, 1.0F);
    private String textureName;
    private float resistance;
    private SoundType stepSound = field_149769_e;
    private float lightValue;
    private final java.util.Map<String, Integer> harvestLevels = new java.util.HashMap<String, Integer>();

    /** A block's sounds: its name, volume and pitch. */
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
    }

    /** setBlockTextureName */
    public Block func_149658_d(String name) {
        textureName = name;
        return this;
    }

    /** setResistance: the explosion resistance is three times the value */
    public Block func_149752_b(float value) {
        resistance = value * 3.0F;
        return this;
    }

    /** setStepSound */
    public Block func_149672_a(SoundType sound) {
        stepSound = sound;
        return this;
    }

    /** setLightLevel: 0..1, kept as the light value 0..15 */
    public Block func_149715_a(float value) {
        lightValue = 15.0F * value;
        return this;
    }

    /** Forge: the tool and its level needed to harvest the block */
    public void setHarvestLevel(String tool, int level) {
        harvestLevels.put(tool, level);
    }

    /** getItemDropped: the block's own item */
    public Item func_149650_a(int metadata, java.util.Random random, int fortune) {
        return Item.func_150898_a(this);
    }

    /** randomDisplayTick: client effects; nothing shows here */
    public void func_149734_b(World world, int x, int y, int z, java.util.Random random) {
    }

    /** getIcon: the block's texture; nothing draws here, so there is none */
    public net.minecraft.util.IIcon func_149691_a(int side, int metadata) {
        return null;
    }

    /** canPlaceBlockAt: where there is room */
    public boolean func_149742_c(World world, int x, int y, int z) {
        return world.func_147437_c(x, y, z);
    }

    /** updateTick: a random or scheduled tick */
    public void func_149674_a(World world, int x, int y, int z, java.util.Random random) {
    }
}
