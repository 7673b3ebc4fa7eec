/*
 * Pages through the auction's goods six at a time: each server-side right-click fills the terminal
 * with the current page, then moves page_open on, wrapping to 0 after the last page.
 */
package project.studio.manametalmod.trade;

import net.minecraft.block.BlockContainer;
import net.minecraft.block.material.Material;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

import project.studio.manametalmod.auction.Auction;
import project.studio.manametalmod.tileentity.TileentityAuction;

/** The auction terminal: each right-click shows a page of six goods on auction, then turns to the next. */
public class BlockAuction extends BlockContainer {
	public BlockAuction() {
		super(Material.field_151573_f);
		this.func_149663_c("BlockAuction");
		this.func_149711_c(2.0F);
	}

	@Override
	public TileEntity func_149915_a(World world, int meta) {
		return new TileentityAuction();
	}

	@Override
	public boolean func_149727_a(World world, int x, int y, int z, EntityPlayer player, int side, float hitX, float hitY, float hitZ) {
		TileEntity tile = world.func_147438_o(x, y, z);
		// Only the server changes pages; both sides return true, so the click counts as used.
		if (!world.field_72995_K && tile instanceof TileentityAuction) {
			TileentityAuction terminal = (TileentityAuction) tile;
			terminal.setItems(terminal.page_open);
			// Goes on only while the next page would start inside the list. With 13 goods, page 0
			// leads to 1 (6 < 13), 1 leads to 2 (12 < 13), and 2 goes back to 0 (18 is not below
			// 13).
			terminal.page_open = (terminal.page_open + 1) * 6 < Auction.items.size() ? terminal.page_open + 1 : 0;
		}
		return true;
	}
}
