package net.minecraft.server.management;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

/** Stand-in for Minecraft's per-player interaction with blocks. */
public class ItemInWorldManager {
    /** activateBlockOrUseItem: a right-click on a block face, as the engine handles it */
    public boolean func_73078_a(EntityPlayer player, World world, ItemStack stack, int x, int y, int z, int side,
        float hitX, float hitY, float hitZ) {
        Block block = world.func_147439_a(x, y, z);
        if ((!player.func_70093_af() || player.func_71045_bC() == null)
            && block.func_149727_a(world, x, y, z, player, side, hitX, hitY, hitZ)) {
            return true;
        }
        return stack != null && stack.func_77943_a(player, world, x, y, z, side, hitX, hitY, hitZ);
    }

    /** Forge's reach of a survival player */
    public double getBlockReachDistance() {
        return 5.0D;
    }

    /** tryUseItem: a right-click in the air; the held stack becomes what the item returns, or empty */
    public boolean func_73085_a(EntityPlayer player, World world, ItemStack stack) {
        int size = stack.field_77994_a;
        ItemStack result = stack.func_77973_b().func_77659_a(stack, world, player);
        if (result == stack && result.field_77994_a == size && !player.func_71039_bw()) return false;
        int slot = player.field_71071_by.field_70461_c;
        player.field_71071_by.field_70462_a[slot] = result.field_77994_a <= 0 ? null : result;
        return true;
    }
}
