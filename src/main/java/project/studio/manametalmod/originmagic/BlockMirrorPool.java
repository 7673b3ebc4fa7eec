/*
 * Defines a stone machine block whose tile entity is a TileEntityMirrorPool. A click is refused
 * with a message until the tile reports a complete multiblock; after that, the server opens GUI
 * 295. When the block is broken, the server spills each inventory slot as randomly sized item
 * entities and empties the slot. This happens before the superclass removes the tile entity.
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

public class BlockMirrorPool extends BlockContainer
{
    public BlockMirrorPool()
    {
        super(Material.field_151576_e);
        this.func_149663_c("MirrorPool");
        this.func_149658_d(MMM.getIconTextureName("MirrorPool"));
        this.func_149647_a(ManaMetalMod.tab_Machine);
        this.func_149711_c(5.0F);
        this.func_149752_b(15.0F);
        this.func_149672_a(Block.field_149769_e);
        this.setHarvestLevel("pickaxe", 1);
        this.func_149715_a(1.0F);
    }

    /**
     * Not rendered as a normal block and not opaque, so adjacent faces stay visible around it.
     */
    @Override
    public boolean func_149686_d()
    {
        return false;
    }

    @Override
    public boolean func_149662_c()
    {
        return false;
    }

    /**
     * Render type -1 means the standard block renderer does not draw this block.
     */
    @Override
    public int func_149645_b()
    {
        return -1;
    }

    @Override
    public TileEntity func_149915_a(World world, int metadata)
    {
        return new TileEntityMirrorPool();
    }

    @Override
    public boolean func_149727_a(World world, int x, int y, int z, EntityPlayer player, int side, float hitX, float hitY, float hitZ)
    {
        // Returning true on both paths marks the click as handled, so the held item is not used as
        // well.
        TileEntityMirrorPool tile = (TileEntityMirrorPool) world.func_147438_o(x, y, z);
        if (!tile.isMultipleBlock())
        {
            if (!world.field_72995_K)
            {
                MMM.addMessage(player, "MMM.info.isMultipleBlock");
            }
            return true;
        }
        if (!world.field_72995_K)
        {
            player.openGui(ManaMetalMod.instance, 295, world, x, y, z);
        }
        return true;
    }

    @Override
    public void func_149749_a(World world, int x, int y, int z, Block block, int meta)
    {
        TileEntity tile = world.func_147438_o(x, y, z);
        // Only the server spawns the item entities; on the client this block adds nothing before
        // the superclass call.
        if (!world.field_72995_K && tile instanceof TileEntityMirrorPool)
        {
            TileEntityMirrorPool pool = (TileEntityMirrorPool) tile;
            for (int i = 0; i < pool.func_70302_i_(); i++)
            {
                dropStack(world, x, y, z, pool.func_70301_a(i));
                // dropStack leaves the stack at size zero, so the slot is emptied rather than left
                // holding an empty stack.
                pool.func_70299_a(i, null);
            }
        }
        super.func_149749_a(world, x, y, z, block, meta);
    }

    private void dropStack(World world, int x, int y, int z, ItemStack stack)
    {
        if (stack == null)
        {
            return;
        }
        Random random = world.field_73012_v;
        while (stack.field_77994_a > 0)
        {
            // One random chunk of 10 to 30 items is split off per pass until the stack is used up;
            // a stack of 5 drops as a single entity of 5.
            int count = Math.min(stack.field_77994_a, random.nextInt(21) + 10);
            stack.field_77994_a -= count;
            ItemStack dropStack = new ItemStack(stack.func_77973_b(), count, stack.func_77960_j());
            if (stack.func_77942_o())
            {
                dropStack.func_77982_d((NBTTagCompound) stack.func_77978_p().func_74737_b());
            }
            EntityItem entityItem = new EntityItem(world, x + random.nextFloat() * 0.8f + 0.1f, y + random.nextFloat() * 0.8f + 0.1f, z + random.nextFloat()
                    * 0.8f + 0.1f, dropStack);
            // Horizontal motion is a Gaussian with spread 0.05, and vertical motion adds 0.2 so
            // items pop upward.
            entityItem.field_70159_w = random.nextGaussian() * 0.05;
            entityItem.field_70181_x = random.nextGaussian() * 0.05 + 0.2;
            entityItem.field_70179_y = random.nextGaussian() * 0.05;
            world.func_72838_d(entityItem);
        }
    }
}
