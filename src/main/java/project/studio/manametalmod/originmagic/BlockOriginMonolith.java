/*
 * Defines a stone block backed by TileEntityOriginMonolith that grants the Origin Guardian effect.
 * A click first requires a complete multiblock. Then, on the server, a player without the effect
 * asks the tile to activate, which can fail for lack of energy; on success the player receives the
 * effect and hears a sound. The class defines no GUI and no break handling of its own.
 */
package project.studio.manametalmod.originmagic;

import net.minecraft.block.Block;
import net.minecraft.block.BlockContainer;
import net.minecraft.block.material.Material;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ChatComponentTranslation;
import net.minecraft.world.World;

import project.studio.manametalmod.MMM;
import project.studio.manametalmod.ManaMetalMod;
import project.studio.manametalmod.entity.nbt.ManaMetalModRoot;
import project.studio.manametalmod.potion.PotionEffectM3;
import project.studio.manametalmod.potion.PotionM3;

public class BlockOriginMonolith extends BlockContainer
{
    public BlockOriginMonolith()
    {
        super(Material.field_151576_e);
        this.func_149663_c("OriginMonolith");
        this.func_149658_d(MMM.getIconTextureName("OriginMonolith"));
        this.func_149647_a(ManaMetalMod.tab_Machine);
        this.func_149711_c(6.0F);
        this.func_149752_b(30.0F);
        this.func_149672_a(Block.field_149769_e);
        this.setHarvestLevel("pickaxe", 2);
        this.func_149715_a(1.0F);
    }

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

    @Override
    public int func_149645_b()
    {
        return -1;
    }

    @Override
    public TileEntity func_149915_a(World world, int metadata)
    {
        return new TileEntityOriginMonolith();
    }

    @Override
    public boolean func_149727_a(World world, int x, int y, int z, EntityPlayer player, int side, float hitX, float hitY, float hitZ)
    {
        // The cast assumes the tile at this position is present and of this type.
        TileEntityOriginMonolith tile = (TileEntityOriginMonolith) world.func_147438_o(x, y, z);
        // 多方块测试
        if (!tile.isMultipleBlock())
        {
            if (!world.field_72995_K)
            {
                MMM.addMessage(player, "MMM.info.isMultipleBlock");
            }
            return true;
        }

        // A missing player record skips the blessing silently, while the click still returns true.
        ManaMetalModRoot mmmRoot = MMM.getEntityNBT(player);
        // The blessing is given on the server only, and not again while it is active, so a blessed
        // player's click spends nothing.
        if (!world.field_72995_K && mmmRoot != null && !PotionEffectM3.isPotion(player, PotionM3.potionOriginGuardian))
        {
            // activate runs before the effect is added, so a failure leaves the player unblessed;
            // returning false reports the click as not handled.
            if (!tile.activate(player))
            {
                player.func_145747_a(new ChatComponentTranslation("MMM.info.OriginMonolith.NotEnoughEnergy"));
                return false;
            }
            // The effect counts seconds: 60 times 18 is 18 minutes.
            PotionEffectM3.addPotion(mmmRoot, PotionM3.potionOriginGuardian, 60 * 18, 0);
            // The sound is played from the server at the block's position.
            MMM.playSoundFromServer(world, MMM.getMODID() + ":roll_1", x, y, z, 1.0, 1.0, 3.0);
        }

        return true;
    }
}
