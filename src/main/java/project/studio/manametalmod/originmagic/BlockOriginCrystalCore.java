/*
 * Defines an unbreakable core block whose metadata counts repair progress from 0 up to
 * COMPLETE_STAGE. Each server-side click below that stage checks the held stack against
 * REPAIR_ITEMS and REPAIR_COUNTS at the current stage index. It consumes that amount unless the
 * player is in creative mode, then raises the metadata by one and plays a sound. Once the metadata
 * reaches 5, a click opens GUI 296 instead. Both arrays are read with the same index, so they must
 * keep the same length and order.
 */
package project.studio.manametalmod.originmagic;

import net.minecraft.block.Block;
import net.minecraft.block.BlockContainer;
import net.minecraft.block.material.Material;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

import project.studio.manametalmod.Lapuda.LapudaCore;
import project.studio.manametalmod.MMM;
import project.studio.manametalmod.ManaMetalMod;
import project.studio.manametalmod.atlantis.AtlantisCore;
import project.studio.manametalmod.world.thuliumempire.ThuliumEmpireCore;

public class BlockOriginCrystalCore extends BlockContainer
{
    /** 碎片齐全时的阶段值（共5片修复材料） */
    public static final int COMPLETE_STAGE = 5;

    /** 每个阶段需要的材料 */
    public static final Item[] REPAIR_ITEMS =
    { LapudaCore.ingotSkyPower, LapudaCore.Aethercrystal, ThuliumEmpireCore.Badyala.ingot, ThuliumEmpireCore.ingotHolySoul, AtlantisCore.CertificationBadge, };

    /** 每阶段需要的材料数量 */
    public static final int[] REPAIR_COUNTS =
    { 32, 32, 10, 10, 1, };

    public BlockOriginCrystalCore()
    {
        super(Material.field_151576_e);
        this.func_149663_c("OriginCrystalCore");
        this.func_149658_d(MMM.getIconTextureName("OriginCrystalCore"));
        this.func_149647_a(ManaMetalMod.tab_Machine);
        // Hardness -1 makes the block impossible to mine, and the very large resistance keeps
        // explosions from destroying it.
        this.func_149711_c(-1.0F);
        this.func_149752_b(10000000.0F);
        this.func_149672_a(Block.field_149769_e);
        this.setHarvestLevel("pickaxe", 10000);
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
        return new TileEntityOriginCrystalCore();
    }

    @Override
    public boolean func_149727_a(World world, int x, int y, int z, EntityPlayer player, int side, float hitX, float hitY, float hitZ)
    {
        // 检查 TileEntity 是否存在
        TileEntity te = world.func_147438_o(x, y, z);
        // Returning false when the tile is missing lets the click fall through to normal item use.
        if (!(te instanceof TileEntityOriginCrystalCore))
        {
            return false;
        }

        // The stage lives in block metadata rather than in the tile entity, so it is limited to 0
        // through 15.
        int stage = world.func_72805_g(x, y, z);

        // 阶段 >= COMPLETE_STAGE 时打开GUI
        if (stage >= COMPLETE_STAGE)
        {
            if (!world.field_72995_K)
            {
                player.openGui(ManaMetalMod.instance, 296, world, x, y, z);
            }
            return true;
        }

        // 客户端直接返回，不做任何操作
        if (world.field_72995_K)
        {
            return true;
        }

        // 验证stage范围
        if (stage < 0 || stage >= REPAIR_ITEMS.length)
        {
            return true;
        }

        // Stage n needs REPAIR_COUNTS[n] of REPAIR_ITEMS[n]; at stage 2, for example, the player
        // must hold at least 10 of the third listed item.
        Item requiredItem = REPAIR_ITEMS[stage];
        int requiredCount = REPAIR_COUNTS[stage];
        ItemStack heldItem = player.func_71045_bC();

        // 获取物品显示名称（结果未使用）
        new ItemStack(requiredItem).func_82833_r();

        // 检查玩家手持物品
        if (heldItem == null)
        {
            MMM.addMessageAutoTranslate(player, "MMM.info.OriginCrystalCore.Repair.Empty", requiredCount, new ItemStack(requiredItem));
            return true;
        }

        // 检查是否是正确的修复材料
        if (heldItem.func_77973_b() != requiredItem)
        {
            // A wrong item gets the same message as an empty hand, naming the required count and
            // item.
            MMM.addMessageAutoTranslate(player, "MMM.info.OriginCrystalCore.Repair.Empty", requiredCount, new ItemStack(requiredItem));
            return true;
        }

        // 检查数量是否足够
        if (heldItem.field_77994_a < requiredCount)
        {
            // This message also reports how many the player holds, for example 20 against the 32
            // required at stage 0.
            MMM.addMessageAutoTranslate(player, "MMM.info.OriginCrystalCore.Repair.NotEnough", requiredCount, new ItemStack(requiredItem), heldItem.field_77994_a);
            return true;
        }

        // 消耗材料
        if (!player.field_71075_bZ.field_75098_d)
        {
            // Only the required amount is taken, so holding 40 at stage 0 leaves 8. A stack that
            // reaches zero is removed from the selected hotbar slot, and the inventory is marked
            // changed.
            heldItem.field_77994_a -= requiredCount;
            if (heldItem.field_77994_a <= 0)
            {
                player.field_71071_by.func_70299_a(player.field_71071_by.field_70461_c, null);
            }
            player.field_71071_by.func_70296_d();
        }

        // 提升 metadata 阶段
        int newStage = stage + 1;
        // Flag 3 notifies neighbours and sends the change to clients, so the client sees the new
        // stage on the next click.
        world.func_72921_c(x, y, z, newStage, 3);

        // 播放阶段升级音效
        MMM.playSoundFromServer(world, MMM.getMODID() + ":dark_main", x, y, z, 1.0, 1.0, 5.0);
        return true;
    }

    @Override
    public void func_149749_a(World world, int x, int y, int z, Block block, int meta)
    {
        super.func_149749_a(world, x, y, z, block, meta);
    }
}
