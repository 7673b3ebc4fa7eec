/*
 * Defines a machine block backed by a TileEntityCrystalBuilder. On the server it records the
 * placing player as owner, checks right-clicks against the tile's canManage and opens GUI 299 only
 * for players who pass. When the block is removed, it spills the tile's inventory into the world
 * before the base class handles removal.
 */
package project.studio.manametalmod.blueprint;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.BlockContainer;
import net.minecraft.block.material.Material;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

import project.studio.manametalmod.MMM;
import project.studio.manametalmod.ManaMetalMod;

public class BlockCrystalBuilder extends BlockContainer {

    public BlockCrystalBuilder() {
        super(Material.field_151576_e);
        func_149663_c("CrystalBuilder");
        func_149658_d(MMM.getIconTextureName("CrystalBuilder"));
        func_149647_a(ManaMetalMod.tab_Machine);
        func_149711_c(4.0F);
        func_149752_b(12.0F);
        func_149672_a(Block.field_149769_e);
    }

    @Override
    public int func_149645_b() {
        // A render type of -1 keeps the standard block renderer from drawing it, and with
        // func_149662_c and func_149686_d false, neighbouring faces stay visible.
        return -1;
    }

    @Override
    public boolean func_149662_c() {
        return false;
    }

    @Override
    public boolean func_149686_d() {
        return false;
    }

    @Override
    public TileEntity func_149915_a(World world, int metadata) {
        return new TileEntityCrystalBuilder();
    }

    @Override
    public void func_149689_a(World world, int x, int y, int z, EntityLivingBase placer, ItemStack stack) {
        super.func_149689_a(world, x, y, z, placer, stack);
        // The owner is set only on the server and only for player placers; the cast relies on
        // func_149915_a having created the tile at this spot.
        if (!world.field_72995_K && placer instanceof EntityPlayer)
            ((TileEntityCrystalBuilder) world.func_147438_o(x, y, z)).setOwner((EntityPlayer) placer);
    }

    @Override
    public boolean func_149727_a(World world, int x, int y, int z, EntityPlayer player, int side, float hitX, float hitY, float hitZ) {
        TileEntity tile = world.func_147438_o(x, y, z);
        if (!(tile instanceof TileEntityCrystalBuilder))
            return false;
        // A refused player still gets true, so the click is consumed on both sides; the message
        // comes from the server only, so it appears once.
        if (!((TileEntityCrystalBuilder) tile).canManage(player)) {
            if (!world.field_72995_K)
                MMM.addMessage(player, "MMM.info.CrystalBuilder.NoPermission");
            return true;
        }
        if (!world.field_72995_K)
            player.openGui(ManaMetalMod.instance, 299, world, x, y, z);
        return true;
    }

    @Override
    public void func_149749_a(World world, int x, int y, int z, Block block, int metadata) {
        TileEntity tile = world.func_147438_o(x, y, z);
        // Items are dropped before the super call, while the tile can still be read at this
        // position.
        if (!world.field_72995_K && tile instanceof TileEntityCrystalBuilder)
            dropInventory(world, x, y, z, (TileEntityCrystalBuilder) tile);
        super.func_149749_a(world, x, y, z, block, metadata);
    }

    private void dropInventory(World world, int x, int y, int z, TileEntityCrystalBuilder tile) {
        Random random = world.field_73012_v;
        for (int slot = 0; slot < tile.func_70302_i_(); slot++) {
            ItemStack stack = tile.func_70301_a(slot);
            if (stack != null) {
                // The copy gets its own copy of the NBT, so the dropped stack shares no tag with
                // the one being cleared.
                ItemStack dropped = stack.func_77946_l();
                if (stack.func_77942_o())
                    dropped.func_77982_d((NBTTagCompound) stack.func_77978_p().func_74737_b());
                // Each stack spawns at a random point 0.2–0.8 into the block on every axis.
                EntityItem entity = new EntityItem(world, x + 0.2 + random.nextDouble() * 0.6, y + 0.2 + random.nextDouble() * 0.6, z + 0.2 + random.nextDouble() * 0.6, dropped);
                world.func_72838_d(entity);
                // Emptying the slot stops the same stack from being dropped again if the tile is
                // read later.
                tile.func_70299_a(slot, null);
            }
        }
    }
}
