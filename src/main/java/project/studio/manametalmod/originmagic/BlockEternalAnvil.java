/*
 * Defines an anvil-material machine block backed by TileEntityEternalAnvil. A click checks that
 * the tile's multiblock is complete and then opens GUI 292 on the server; an incomplete structure
 * only produces a message. When the block is broken, the server drops every inventory slot and
 * then every stack from the tile's pending-drop array in random chunks. All of this happens before
 * the superclass removes the tile entity.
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

public class BlockEternalAnvil extends BlockContainer
{
    public BlockEternalAnvil()
    {
        // Uses anvil material and anvil step sound, with hardness 5, blast resistance 20 and a
        // pickaxe of harvest level 2 or more.
        super(Material.field_151574_g);
        this.func_149663_c("EternalAnvil");
        this.func_149658_d(MMM.getIconTextureName("EternalAnvil"));
        this.func_149647_a(ManaMetalMod.tab_Machine);
        this.func_149711_c(5.0F);
        this.func_149752_b(20.0F);
        this.func_149672_a(Block.field_149788_p);
        this.setHarvestLevel("pickaxe", 2);
        this.func_149715_a(1.0F);
    }

    /**
     * 是否为方块
     */
    @Override
    public boolean func_149686_d()
    {
        return false;
    }

    /**
     * 是否是全方块
     */
    @Override
    public boolean func_149662_c()
    {
        return false;
    }

    /**
     * Render type -1 leaves the block undrawn by the standard renderer; the two false overrides
     * stop it from counting as a full or opaque cube.
     */
    @Override
    public int func_149645_b()
    {
        return -1;
    }

    @Override
    public TileEntity func_149915_a(World world, int metadata)
    {
        return new TileEntityEternalAnvil();
    }

    @Override
    public boolean func_149727_a(World world, int x, int y, int z, EntityPlayer player, int side, float hitX, float hitY, float hitZ)
    {
        // The tile is cast without a check, assuming it belongs to this block. Both outcomes
        // return true, which consumes the click on client and server.
        TileEntityEternalAnvil tile = (TileEntityEternalAnvil) world.func_147438_o(x, y, z);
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
            player.openGui(ManaMetalMod.instance, 292, world, x, y, z);
        }
        return true;
    }

    @Override
    public void func_149749_a(World world, int x, int y, int z, Block block, int meta)
    {
        TileEntity tile = world.func_147438_o(x, y, z);
        // Dropping must come before the superclass call, which removes the tile entity.
        if (!world.field_72995_K && tile instanceof TileEntityEternalAnvil)
        {
            TileEntityEternalAnvil anvil = (TileEntityEternalAnvil) tile;
            for (int i = 0; i < anvil.func_70302_i_(); i++)
            {
                dropStack(world, x, y, z, anvil.func_70301_a(i));
                anvil.func_70299_a(i, null);
            }
            // Items awaiting collection are kept apart from the slots and are taken out here;
            // dropStack skips null entries in the array.
            ItemStack[] pendingDrops = anvil.removePendingItemsForDrop();
            for (int i = 0; i < pendingDrops.length; i++)
            {
                dropStack(world, x, y, z, pendingDrops[i]);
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
            // For example, with 40 items and draws of 12 and then 30, the drops are 12 and then
            // 28, and the loop ends once the source stack reaches zero.
            int count = Math.min(stack.field_77994_a, random.nextInt(21) + 10);
            stack.field_77994_a -= count;
            ItemStack dropStack = new ItemStack(stack.func_77973_b(), count, stack.func_77960_j());
            if (stack.func_77942_o())
            {
                // The NBT tag is copied per chunk so that no two dropped stacks share one
                // compound.
                dropStack.func_77982_d((NBTTagCompound) stack.func_77978_p().func_74737_b());
            }
            EntityItem entityItem = new EntityItem(world, x + random.nextFloat() * 0.8f + 0.1f, y + random.nextFloat() * 0.8f + 0.1f, z + random.nextFloat()
                    * 0.8f + 0.1f, dropStack);
            entityItem.field_70159_w = random.nextGaussian() * 0.05;
            entityItem.field_70181_x = random.nextGaussian() * 0.05 + 0.2;
            entityItem.field_70179_y = random.nextGaussian() * 0.05;
            world.func_72838_d(entityItem);
        }
    }
}
