/*
 * Wooden container block whose tile entity is a TileEntityAirshipChest. On the server,
 * right-clicking opens that chest through AirshipGuiBridge, and breaking the block spills every
 * stored stack as randomly scattered item entities before the parent removal runs.
 */
package project.studio.manametalmod.airship;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.BlockContainer;
import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

import project.studio.manametalmod.ManaMetalMod;

public final class BlockAirshipChest extends BlockContainer {

    public BlockAirshipChest() {
        super(Material.field_151575_d);
        this.func_149663_c("BlockAirshipChest");
        this.func_149647_a(ManaMetalMod.tab_Machine);
        this.func_149711_c(2.5F);
        this.func_149752_b(8.0F);
        this.func_149672_a(Block.field_149766_f);
    }

    @Override
    public TileEntity func_149915_a(World world, int meta) {
        return new TileEntityAirshipChest();
    }

    @Override
    public void func_149749_a(World world, int x, int y, int z, Block block,
        int meta) {
        TileEntity tileEntity = world.func_147438_o(x, y, z);
        // Spilling happens only on the server and only when the tile entity is an airship chest.
        if (!world.field_72995_K && tileEntity instanceof TileEntityAirshipChest) {
            TileEntityAirshipChest chest = (TileEntityAirshipChest) tileEntity;
            Random random = world.field_73012_v;
            for (int slot = 0; slot < chest.func_70302_i_(); slot++) {
                ItemStack stack = chest.func_70301_a(slot);
                // Each stack is split into pieces of 10 to 30, capped by what remains. For
                // example, 64 items with draws of 12, 30 and 25 drop pieces of 12, 30 and 22. The
                // stored stack is counted down to zero in place.
                while (stack != null && stack.field_77994_a > 0) {
                    int amount = Math.min(stack.field_77994_a,
                        random.nextInt(21) + 10);
                    stack.field_77994_a -= amount;
                    ItemStack drop = new ItemStack(stack.func_77973_b(),
                        amount, stack.func_77960_j());
                    // The tag is copied so each dropped piece has its own NBT instead of sharing
                    // the stored stack's.
                    if (stack.func_77942_o()) {
                        drop.func_77982_d((NBTTagCompound) stack.func_77978_p()
                            .func_74737_b());
                    }
                    // Spawn point is random within the inner 0.7 block of the broken block's cell.
                    EntityItem entity = new EntityItem(world,
                        x + 0.15D + random.nextFloat() * 0.7D,
                        y + 0.15D + random.nextFloat() * 0.7D,
                        z + 0.15D + random.nextFloat() * 0.7D, drop);
                    entity.field_70159_w = random.nextGaussian() * 0.05D;
                    // Small random spread on each axis plus a 0.2 upward push.
                    entity.field_70181_x = random.nextGaussian() * 0.05D + 0.2D;
                    entity.field_70179_y = random.nextGaussian() * 0.05D;
                    world.func_72838_d(entity);
                }
            }
        }
        // The parent call comes last because it removes the tile entity, so the contents must be
        // read first.
        super.func_149749_a(world, x, y, z, block, meta);
    }

    @Override
    public boolean func_149727_a(World world, int x, int y, int z,
        EntityPlayer player, int side, float hitX, float hitY, float hitZ) {
        if (!world.field_72995_K
            && world.func_147438_o(x, y, z) instanceof TileEntityAirshipChest) {
            AirshipGuiBridge.openStaticChest(player, world, x, y, z);
        }
        // Returns true on both sides, so the click counts as handled even on the client, where
        // nothing opens.
        return true;
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void func_149651_a(IIconRegister iconRegisterer) {
        this.field_149761_L = iconRegisterer.func_94245_a(
            "manametalmod:BlockAirshipChest");
    }
}
