package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

/** Stand-in for Minecraft's block item: using it places its block beside the clicked face, where the block may stand. */
public class ItemBlock extends Item {
    /** field_150939_a: the block */
    public final Block field_150939_a;

    public ItemBlock(Block block) {
        this.field_150939_a = block;
    }

    @Override
    public String func_77658_a() {
        return field_150939_a.func_149739_a();
    }

    @Override
    public boolean func_77648_a(ItemStack stack, EntityPlayer player, World world, int x, int y, int z, int side,
        float hitX, float hitY, float hitZ) {
        if (stack.field_77994_a <= 0) return false;
        // Only an air block at the clicked spot is stepped past here; Minecraft also places into
        // snow layers, vines, tall grass and other replaceable blocks, and checks the player's
        // edit permission first.
        if (!world.func_147437_c(x, y, z)) {
            int[][] offsets = {{0, -1, 0}, {0, 1, 0}, {0, 0, -1}, {0, 0, 1}, {-1, 0, 0}, {1, 0, 0}};
            x += offsets[side][0];
            y += offsets[side][1];
            z += offsets[side][2];
        }
        if (!world.func_147472_a(field_150939_a, x, y, z, false, side, player, stack)) return false;
        int metadata = field_150939_a.func_149660_a(world, x, y, z, side, hitX, hitY, hitZ, func_77647_b(stack.func_77960_j()));
        if (!placeBlockAt(stack, player, world, x, y, z, side, hitX, hitY, hitZ, metadata)) return false;
        stack.field_77994_a--;
        return true;
    }

    public boolean placeBlockAt(ItemStack stack, EntityPlayer player, World world, int x, int y, int z, int side,
        float hitX, float hitY, float hitZ, int metadata) {
        if (!world.func_147465_d(x, y, z, field_150939_a, metadata, 3)) return false;
        if (world.func_147439_a(x, y, z) == field_150939_a) {
            field_150939_a.func_149689_a(world, x, y, z, player, stack);
        }
        return true;
    }
}
