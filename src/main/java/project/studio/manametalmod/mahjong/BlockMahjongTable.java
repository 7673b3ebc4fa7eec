/*
 * The mahjong table is a wood block that owns a TileEntityMahjongTable and passes each right-click
 * from a server player to it; the client only reports the click as handled. Its three metadata
 * variants appear in the creative tab, and each one drops as its own metadata. It draws through a
 * custom render type and is neither opaque nor a full cube.
 */
package project.studio.manametalmod.mahjong;

import java.util.List;

import net.minecraft.block.BlockContainer;
import net.minecraft.block.material.Material;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

/**
 * The mahjong table. Metadata 0 seats only players, 1 fills empty seats with the simple AI and 2
 * with the advanced AI. Right-clicking it joins, starts or, sneaking, leaves the table.
 */
public final class BlockMahjongTable extends BlockContainer {
    public BlockMahjongTable() {
        super(Material.field_151575_d);
        func_149663_c("BlockMahjongTable");
        func_149711_c(2.5F);
    }

    @Override
    public TileEntity func_149915_a(World world, int metadata) {
        return new TileEntityMahjongTable();
    }

    @Override
    public boolean func_149727_a(World world, int x, int y, int z, EntityPlayer player, int side, float hitX,
        float hitY, float hitZ) {
        // Returning true on the client without doing anything stops the click from being passed
        // on, such as placing a held block, while the server decides.
        if (world.field_72995_K) return true;
        TileEntity tile = world.func_147438_o(x, y, z);
        if (tile instanceof TileEntityMahjongTable && player instanceof EntityPlayerMP) {
            ((TileEntityMahjongTable) tile).onActivated((EntityPlayerMP) player);
        }
        return true;
    }

    @Override
    public int func_149692_a(int metadata) {
        // Dropping the metadata keeps the seat mode, so a broken table placed again fills its
        // seats the same way.
        return metadata;
    }

    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void func_149666_a(Item item, CreativeTabs tab, List list) {
        for (int meta = 0; meta < 3; meta++) list.add(new ItemStack(item, 1, meta));
    }

    @Override
    public int func_149645_b() {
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
}
