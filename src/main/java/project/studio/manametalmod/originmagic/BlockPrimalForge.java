/*
 * Defines a stone machine block with a TileEntityPrimalForge inventory. A click checks that the
 * forge's multiblock is complete and then opens GUI 291 on the server; otherwise only a
 * server-side message is sent. When the block is broken, the server empties each slot into
 * randomly sized item entities before the superclass removes the tile entity. The block keeps the
 * default full-cube rendering, since it overrides neither the render nor the opacity methods.
 */
package project.studio.manametalmod.originmagic;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.BlockContainer;
import net.minecraft.block.material.Material;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

import project.studio.manametalmod.MMM;
import project.studio.manametalmod.ManaMetalMod;

public class BlockPrimalForge extends BlockContainer
{
    public BlockPrimalForge()
    {
        super(Material.field_151576_e);
        this.func_149663_c("PrimalForge");
        this.func_149658_d(MMM.getIconTextureName("PrimalForge"));
        this.func_149647_a(ManaMetalMod.tab_Machine);
        // Hardness 4 and blast resistance 12, mined with a pickaxe of harvest level 1 or more.
        this.func_149711_c(4.0F);
        this.func_149752_b(12.0F);
        this.func_149672_a(Block.field_149769_e);
        this.setHarvestLevel("pickaxe", 1);
        this.func_149715_a(1.0F);
    }

    @Override
    public TileEntity func_149915_a(World world, int metadata)
    {
        return new TileEntityPrimalForge();
    }

    @Override
    public boolean func_149727_a(World world, int x, int y, int z, EntityPlayer player, int side, float hitX, float hitY, float hitZ)
    {
        // The tile is cast directly, assuming this position holds a forge; the click returns true
        // whether or not the structure is complete.
        TileEntityPrimalForge tileEntity = (TileEntityPrimalForge) world.func_147438_o(x, y, z);
        if (!tileEntity.isMultipleBlock())
        {
            if (!world.field_72995_K)
            {
                MMM.addMessage(player, "MMM.info.isMultipleBlock");
            }
            return true;
        }
        if (!world.field_72995_K)
        {
            player.openGui(ManaMetalMod.instance, 291, world, x, y, z);
        }
        return true;
    }

    @Override
    public void func_149749_a(World world, int x, int y, int z, Block block, int meta)
    {
        TileEntity tileEntity = world.func_147438_o(x, y, z);
        // Drops are spawned on the server only, and before the superclass call, which removes the
        // tile entity.
        if (!world.field_72995_K && tileEntity instanceof TileEntityPrimalForge)
        {
            dropInventory(world, x, y, z, (TileEntityPrimalForge) tileEntity);
        }
        super.func_149749_a(world, x, y, z, block, meta);
    }

    private void dropInventory(World world, int x, int y, int z, TileEntityPrimalForge forge)
    {
        Random random = world.field_73012_v;
        for (int i = 0; i < forge.func_70302_i_(); i++)
        {
            ItemStack stack = forge.func_70301_a(i);
            // Empty slots are skipped and left as they are.
            if (stack == null)
            {
                continue;
            }
            while (stack.field_77994_a > 0)
            {
                // Chunks hold 10 to 30 items, so a stack of 64 might leave as 17, 30 and 17.
                int count = Math.min(stack.field_77994_a, random.nextInt(21) + 10);
                stack.field_77994_a -= count;
                ItemStack dropStack = new ItemStack(stack.func_77973_b(), count, stack.func_77960_j());
                if (stack.func_77942_o())
                {
                    // Each chunk gets its own copy of the NBT tag.
                    dropStack.func_77982_d((NBTTagCompound) stack.func_77978_p().func_74737_b());
                }
                // Offsets of 0.1 to 0.9 keep the spawn points inside the block's space.
                float offsetX = random.nextFloat() * 0.8f + 0.1f;
                float offsetY = random.nextFloat() * 0.8f + 0.1f;
                float offsetZ = random.nextFloat() * 0.8f + 0.1f;
                EntityItem entityItem = new EntityItem(world, x + offsetX, y + offsetY, z + offsetZ, dropStack);
                entityItem.field_70159_w = random.nextGaussian() * 0.05;
                entityItem.field_70181_x = random.nextGaussian() * 0.05 + 0.2;
                entityItem.field_70179_y = random.nextGaussian() * 0.05;
                world.func_72838_d(entityItem);
            }
            // The slot is cleared once its stack has been spent down to zero.
            forge.func_70299_a(i, null);
        }
    }
}
