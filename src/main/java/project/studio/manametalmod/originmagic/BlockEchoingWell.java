/*
 * Defines a stone machine block whose tile entity, a TileEntityEchoingWell, holds an inventory
 * plus a separate pending prize. A click first asks the tile whether its multiblock structure is
 * complete, and only then does the server open GUI 294. When the block is broken, the server drops
 * every slot and the pending prize in random chunks before the superclass removes the tile entity.
 * The static canPlayerUse gate combines the player's career level with a per-day resource counter
 * and can report why use is refused.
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
import project.studio.manametalmod.core.DayResource;
import project.studio.manametalmod.entity.nbt.ManaMetalModRoot;

public class BlockEchoingWell extends BlockContainer
{
    public BlockEchoingWell()
    {
        // Hardness 5 and blast resistance 15, mined with a pickaxe of harvest level 1 or more; a
        // light value of 1.0 makes the block emit the maximum light level of 15.
        super(Material.field_151576_e);
        this.func_149663_c("EchoingWell");
        this.func_149658_d(MMM.getIconTextureName("EchoingWell"));
        this.func_149647_a(ManaMetalMod.tab_Machine);
        this.func_149711_c(5.0F);
        this.func_149752_b(15.0F);
        this.func_149672_a(Block.field_149769_e);
        this.setHarvestLevel("pickaxe", 1);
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
     * Render type -1 keeps the standard block renderer from drawing this block; with the two false
     * overrides above, neighbouring faces are not culled against it.
     */
    @Override
    public int func_149645_b()
    {
        return -1;
    }

    @Override
    public TileEntity func_149915_a(World world, int metadata)
    {
        return new TileEntityEchoingWell();
    }

    /**
     * Returns true only for players of level 100 or more whose daily EchoingWell state is 1 or 3;
     * states 0, 2 and 4 print their own message, and any other value, like a null root, fails
     * without a message.
     */
    public static final boolean canPlayerUse(EntityPlayer player, boolean addMessage)
    {
        // The player's mod data can be missing, so a null root is rejected before any field is
        // read.
        ManaMetalModRoot mmmRoot = MMM.getEntityNBT(player);
        if (mmmRoot == null)
        {
            return false;
        }
        // Below level 100 the daily counter is never consulted, and only the level message can be
        // sent.
        if (mmmRoot.carrer.getLv() >= 100)
        {
            // This well's counter is found in the per-day array at the ordinal of
            // DayResource.EchoingWell; messages go out only when addMessage is set and only on the
            // server, so a client-side check stays silent.
            switch (mmmRoot.carrer.day_resource[DayResource.EchoingWell.ordinal()])
            {
                case 0:
                    if (addMessage && !player.field_70170_p.field_72995_K)
                    {
                        MMM.addMessage(player, "MMM.info.EchoingWell.cantuse.0");
                    }
                    break;
                case 1:
                    return true;
                case 2:
                    if (addMessage && !player.field_70170_p.field_72995_K)
                    {
                        MMM.addMessage(player, "MMM.info.EchoingWell.cantuse.2");
                    }
                    break;
                case 3:
                    return true;
                case 4:
                    if (addMessage && !player.field_70170_p.field_72995_K)
                    {
                        MMM.addMessage(player, "MMM.info.EchoingWell.cantuse.4");
                    }
                    break;
            }
        }
        else
        {
            if (addMessage && !player.field_70170_p.field_72995_K)
            {
                MMM.addMessage(player, "MMM.info.EchoingWell.cantuse.needlv");
            }
        }
        return false;
    }

    @Override
    public boolean func_149727_a(World world, int x, int y, int z, EntityPlayer player, int side, float hitX, float hitY, float hitZ)
    {
        // The cast assumes the tile at this position belongs to this block. An incomplete
        // structure is reported on the server only, and the click still returns true, so it counts
        // as handled.
        TileEntityEchoingWell tile = (TileEntityEchoingWell) world.func_147438_o(x, y, z);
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
            player.openGui(ManaMetalMod.instance, 294, world, x, y, z);
        }
        return true;
    }

    @Override
    public void func_149749_a(World world, int x, int y, int z, Block block, int meta)
    {
        TileEntity tile = world.func_147438_o(x, y, z);
        // Contents are dropped only on the server, and before the superclass call, because that
        // call removes the tile entity and its inventory with it.
        if (!world.field_72995_K && tile instanceof TileEntityEchoingWell)
        {
            TileEntityEchoingWell echoingWell = (TileEntityEchoingWell) tile;
            for (int i = 0; i < echoingWell.func_70302_i_(); i++)
            {
                dropStack(world, x, y, z, echoingWell.func_70301_a(i));
                // The slot is cleared after dropping, because dropStack has already shrunk that
                // stack to size zero.
                echoingWell.func_70299_a(i, null);
            }
            // The pending prize is held outside the slots, so it is taken out and dropped
            // separately; a null result is ignored by dropStack.
            dropStack(world, x, y, z, echoingWell.removePendingPrizeForDrop());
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
            // Each pass splits off the smaller of what remains and a random 10 to 30; for example,
            // 64 items could drop as 25, 30 and 9.
            int count = Math.min(stack.field_77994_a, random.nextInt(21) + 10);
            stack.field_77994_a -= count;
            ItemStack dropStack = new ItemStack(stack.func_77973_b(), count, stack.func_77960_j());
            if (stack.func_77942_o())
            {
                // The tag is copied for each chunk, so the dropped stacks do not share one
                // compound.
                dropStack.func_77982_d((NBTTagCompound) stack.func_77978_p().func_74737_b());
            }
            // Each coordinate lands between 0.1 and 0.9 inside the block, and the motion is a
            // small Gaussian spread with an upward push of 0.2.
            EntityItem entityItem = new EntityItem(world, x + random.nextFloat() * 0.8f + 0.1f, y + random.nextFloat() * 0.8f + 0.1f, z + random.nextFloat()
                    * 0.8f + 0.1f, dropStack);
            entityItem.field_70159_w = random.nextGaussian() * 0.05;
            entityItem.field_70181_x = random.nextGaussian() * 0.05 + 0.2;
            entityItem.field_70179_y = random.nextGaussian() * 0.05;
            world.func_72838_d(entityItem);
        }
    }
}
