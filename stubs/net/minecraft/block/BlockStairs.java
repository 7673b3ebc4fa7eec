package net.minecraft.block;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.util.MathHelper;
import net.minecraft.world.World;

/** Stand-in for Minecraft's stairs: made of a model block; the low two metadata bits are the facing. */
public class BlockStairs extends Block {
    public BlockStairs(Block model, int modelMetadata) {
        // Only the material is kept; Minecraft copies more from the model.
        super(model.field_149764_J);
    }

    /** onBlockPlaced: upside down when placed on a block's underside, or on a side above its middle */
    @Override
    public int func_149660_a(World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ, int meta) {
        return side != 0 && (side == 1 || hitY <= 0.5F) ? meta : meta | 4;
    }

    /** onBlockPlacedBy: the stairs face the way the placer looks; the upside-down bit stays */
    @Override
    public void func_149689_a(World world, int x, int y, int z, EntityLivingBase placer, ItemStack stack) {
        int facing = MathHelper.func_76128_c(placer.field_70177_z * 4.0F / 360.0F + 0.5D) & 3;
        int[] meta = {2, 1, 3, 0};
        world.func_72921_c(x, y, z, (world.func_72805_g(x, y, z) & 4) | meta[facing], 2);
    }
}
