package net.minecraft.server.management;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.world.BlockEvent;

import cpw.mods.fml.common.eventhandler.Event;

/** Stand-in for Minecraft's per-player interaction with blocks. */
public class ItemInWorldManager {
    /** thisPlayerMP */
    public EntityPlayerMP field_73090_b;

    /**
     * activateBlockOrUseItem: a right-click on a block face, as the engine handles it; Forge's
     * interact event first, whose DENY skips the block's activation or the item's use
     */
    public boolean func_73078_a(EntityPlayer player, World world, ItemStack stack, int x, int y, int z, int side,
        float hitX, float hitY, float hitZ) {
        PlayerInteractEvent event = new PlayerInteractEvent(player, PlayerInteractEvent.Action.RIGHT_CLICK_BLOCK, x, y, z, side, world);
        if (MinecraftForge.EVENT_BUS.post(event)) {
            return false;
        }
        boolean result = false;
        if (!player.func_70093_af() || player.func_71045_bC() == null) {
            result = event.useBlock != Event.Result.DENY
                ? world.func_147439_a(x, y, z).func_149727_a(world, x, y, z, player, side, hitX, hitY, hitZ)
                : event.useItem != Event.Result.ALLOW;
        }
        return result || stack != null && event.useItem != Event.Result.DENY
            && stack.func_77943_a(player, world, x, y, z, side, hitX, hitY, hitZ);
    }

    /**
     * tryHarvestBlock, once a survival player's dig is done (never, for a block of hardness below
     * 0) or at once in creative: Forge's break event first; the block goes, dropping its items
     * unless the player is in creative
     */
    public boolean func_73084_b(int x, int y, int z) {
        World world = field_73090_b.field_70170_p;
        Block block = world.func_147439_a(x, y, z);
        boolean creative = field_73090_b.field_71075_bZ.field_75098_d;
        if (!creative && block.func_149712_f(world, x, y, z) < 0.0F) {
            return false;
        }
        if (MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(x, y, z, world, block, world.func_72805_g(x, y, z), field_73090_b))) {
            return false;
        }
        return world.func_147480_a(x, y, z, !creative);
    }

    /** Forge's reach of a survival player */
    public double getBlockReachDistance() {
        // Fixed here; Forge's manager keeps a settable reach, 5 by default.
        return 5.0D;
    }

    /** tryUseItem: a right-click in the air; the held slot takes the stack the item gives back, or empty */
    public boolean func_73085_a(EntityPlayer player, World world, ItemStack stack) {
        int size = stack.field_77994_a;
        int damage = stack.func_77960_j();
        ItemStack result = stack.func_77957_a(world, player);
        if (result == stack && (result == null
            || result.field_77994_a == size && result.func_77960_j() == damage && !player.func_71039_bw())) {
            return false;
        }
        InventoryPlayer inventory = player.field_71071_by;
        // Unlike Minecraft, a creative player's stack is not put back to its old size and damage
        // here.
        inventory.field_70462_a[inventory.field_70461_c] = result == null || result.field_77994_a <= 0 ? null : result;
        return true;
    }
}
