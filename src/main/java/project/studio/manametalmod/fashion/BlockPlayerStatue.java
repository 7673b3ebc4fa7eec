/*
 * Defines a statue block that is not a full cube and keeps its data in a TileEntityPlayerStatue.
 * Its icon is borrowed from a vanilla block. On placement it stores the placer's facing as
 * metadata 0–3, and when the placer is a player it also records that player on the tile entity.
 */
package project.studio.manametalmod.fashion;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.block.BlockContainer;
import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.IIcon;
import net.minecraft.util.MathHelper;
import net.minecraft.world.World;

import project.studio.manametalmod.ManaMetalMod;

public class BlockPlayerStatue extends BlockContainer {
    public BlockPlayerStatue() {
        super(net.minecraft.block.material.Material.field_151576_e);
        func_149658_d("gold_block");
        func_149663_c("BlockPlayerStatue");
        func_149647_a(ManaMetalMod.tab_Season);
        func_149715_a(1.0F);
        func_149711_c(5.0F);
        func_149672_a(field_149777_j);
    }
    
    public boolean func_149686_d() {
        return false;
    }
    
    public boolean func_149662_c() {
        return false;
    }

    public IIcon func_149691_a(int side, int meta) {
        return Blocks.field_150340_R.func_149691_a(0, 0);
    }

    /**
     * Registers nothing because func_149691_a borrows the vanilla block's icon for every side and
     * metadata.
     */
    @SideOnly(Side.CLIENT)
    public void func_149651_a(IIconRegister iconRegister) {
    }

    public TileEntity func_149915_a(World world, int metadata) {
        return new TileEntityPlayerStatue();
    }

    public void func_149689_a(World world, int x, int y, int z, EntityLivingBase placer, ItemStack stack) {
        // Turns yaw into quarter turns, rounds it and wraps it with &3. For example, yaw 90 gives
        // 1.5, which floors to metadata 1. Yaw -90 gives -0.5, which floors to -1, and -1&3 is 3.
        int angle = MathHelper.func_76128_c((placer.field_70177_z * 4f / 360f) + 0.5D) & 3;
        if (angle == 0) {
            // Flag 2 sends the metadata change to clients.
            world.func_72921_c(x, y, z, 0, 2);
        }
        if (angle == 1) {
            world.func_72921_c(x, y, z, 1, 2);
        }
        if (angle == 2) {
            world.func_72921_c(x, y, z, 2, 2);
        }
        if (angle == 3) {
            world.func_72921_c(x, y, z, 3, 2);
        }
        if (placer instanceof EntityPlayer) {
            // The cast relies on func_149915_a having already created a TileEntityPlayerStatue at
            // this position.
            TileEntityPlayerStatue tile = (TileEntityPlayerStatue) world.func_147438_o(x, y, z);
            tile.setPlayerData(placer.func_110124_au(), placer.func_70005_c_());
        }
    }
}
