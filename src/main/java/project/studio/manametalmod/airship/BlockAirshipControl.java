/*
 * Abstract base for airship control blocks. It sets up an iron, pickaxe level 1 block with a
 * texture taken from the given name in the manametalmod namespace. On placement it stores the
 * placer's facing, 0 to 3, in metadata. A click is consumed without further action here. The block
 * is marked as not opaque and not a normal cube.
 */
package project.studio.manametalmod.airship;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.MathHelper;
import net.minecraft.world.World;

import project.studio.manametalmod.ManaMetalMod;

/**
 * 空船控制块基类
 *
 */
public abstract class BlockAirshipControl extends Block {
    /**
     * Icon name within the manametalmod namespace, read when icons are registered.
     */
    private final String textureName;

    protected BlockAirshipControl(String name, String textureName) {
        super(Material.field_151573_f);
        this.textureName = textureName;
        this.func_149663_c(name);
        this.func_149647_a(ManaMetalMod.tab_Machine);
        this.func_149711_c(3.0F);
        this.func_149752_b(12.0F);
        this.func_149672_a(Block.field_149777_j);
        this.setHarvestLevel("pickaxe", 1);
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void func_149651_a(IIconRegister iconRegisterer) {
        this.field_149761_L = iconRegisterer
            .func_94245_a("manametalmod:" + this.textureName);
    }

    @Override
    public void func_149689_a(World world, int x, int y, int z,
        EntityLivingBase placer, ItemStack stack) {
        // Same quarter-turn rounding as the construction core, applied for any placer without a
        // side check. For example, yaw 180 gives floor(2.5) = 2.
        int facing = MathHelper
            .func_76128_c(placer.field_70177_z * 4.0F / 360.0F + 0.5D) & 3;
        world.func_72921_c(x, y, z, facing, 2);
    }

    @Override
    public boolean func_149727_a(World world, int x, int y, int z,
        EntityPlayer player, int side, float hitX, float hitY, float hitZ) {
        // Always reports the click as handled and does nothing else here.
        return true;
    }

    @Override
    public boolean func_149662_c() {
        // Not opaque, so neighbouring faces still render next to these blocks.
        return false;
    }

    @Override
    public boolean func_149686_d() {
        return false;
    }
}
