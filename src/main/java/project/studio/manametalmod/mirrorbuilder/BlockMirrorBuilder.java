/*
 * Defines the machine block that carries a TileEntityMirrorBuilder. When a player places it on the
 * server, the block stamps that player's facing and identity onto the tile. A right-click on the
 * client opens GUI 298. The block itself holds no state and only supplies render flags and a
 * separate top and bottom texture.
 */
package project.studio.manametalmod.mirrorbuilder;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.block.Block;
import net.minecraft.block.BlockContainer;
import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.IIcon;
import net.minecraft.util.MathHelper;
import net.minecraft.world.World;

import project.studio.manametalmod.ManaMetalMod;

public class BlockMirrorBuilder extends BlockContainer {
    @SideOnly(Side.CLIENT)
    private IIcon topIcon;

    public BlockMirrorBuilder() {
        super(Material.field_151573_f);
        func_149663_c("BlockMirrorBuilder");
        func_149658_d("manametalmod:BlockMirrorBuilder");
        func_149647_a(ManaMetalMod.tab_Machine);
        func_149711_c(5.0F);
        func_149752_b(20.0F);
        func_149672_a(Block.field_149777_j);
    }

    @Override
    public int func_149645_b() {
        // Render type -1 keeps the standard block renderer from drawing this block in the world.
        return -1;
    }

    @Override
    public boolean func_149662_c() {
        return false;
    }

    @Override
    public boolean func_149686_d() {
        return false;
    }

    @Override
    public TileEntity func_149915_a(World world, int metadata) {
        return new TileEntityMirrorBuilder();
    }

    @Override
    public void func_149689_a(World world, int x, int y, int z, EntityLivingBase placer,
                              ItemStack stack) {
        // Only the server side sets up the tile, and only when a player placed it; any other
        // placer leaves facing and owner at the tile's defaults.
        if (!world.field_72995_K && placer instanceof EntityPlayer) {
            TileEntity tile = world.func_147438_o(x, y, z);
            if (tile instanceof TileEntityMirrorBuilder) {
                TileEntityMirrorBuilder core = (TileEntityMirrorBuilder) tile;
                // Quarters the yaw and rounds it to one of four facings: yaw 90 gives floor(1.5) =
                // 1, and yaw -90 gives floor(-0.5) = -1, which & 3 wraps to 3.
                core.setFacing(MathHelper.func_76128_c(
                        placer.field_70177_z * 4.0F / 360.0F + 0.5) & 3);
                core.setOwner((EntityPlayer) placer);
            }
        }
    }

    @Override
    public boolean func_149727_a(World world, int x, int y, int z, EntityPlayer player, int side,
                                 float hitX, float hitY, float hitZ) {
        if (world.field_72995_K) {
            // The screen opens only on the client side, but true is returned on both sides so the
            // click counts as used.
            player.openGui(ManaMetalMod.instance, 298, world, x, y, z);
        }
        return true;
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void func_149651_a(IIconRegister register) {
        this.field_149761_L = register.func_94245_a("manametalmod:BlockMirrorBuilder");
        this.topIcon = register.func_94245_a("manametalmod:BlockMirrorBuilderTop");
    }

    @Override
    @SideOnly(Side.CLIENT)
    public IIcon func_149691_a(int side, int metadata) {
        // Sides 0 and 1 (bottom and top) take topIcon; sides 2 to 5 use the default icon set
        // above.
        return side < 2 ? this.topIcon : this.field_149761_L;
    }
}
