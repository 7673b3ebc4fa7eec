package project.studio.manametalmod.trade;

import net.minecraft.block.BlockContainer;
import net.minecraft.block.material.Material;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

import project.studio.manametalmod.MMM;
import project.studio.manametalmod.ManaMetalMod;
import project.studio.manametalmod.tileentity.TileEntityPlayerStore;

/** A player's store: whoever places it owns it; the owner opens its settings, others its goods while it is open. */
public class BlockPlayerStore extends BlockContainer {
	public BlockPlayerStore() {
		super(Material.field_151575_d);
		this.func_149663_c("BlockPlayerStore");
		// Unbreakable, and as proof against explosions as bedrock: the owner's remove button drops
		// the goods and pays the deposit out.
		this.func_149711_c(-1.0F);
		this.func_149752_b(6000000.0F);
	}

	@Override
	public TileEntity func_149915_a(World world, int meta) {
		return new TileEntityPlayerStore();
	}

	@Override
	public void func_149689_a(World world, int x, int y, int z, EntityLivingBase placer, ItemStack stack) {
		TileEntity tile = world.func_147438_o(x, y, z);
		// A store placed by anything but a player gets no owner name here.
		if (tile instanceof TileEntityPlayerStore && placer instanceof EntityPlayer) {
			((TileEntityPlayerStore) tile).setPlayerName(((EntityPlayer) placer).func_70005_c_());
			((TileEntityPlayerStore) tile).update_data();
		}
	}

	@Override
	public boolean func_149727_a(World world, int x, int y, int z, EntityPlayer player, int side, float hitX, float hitY, float hitZ) {
		TileEntity tile = world.func_147438_o(x, y, z);
		// Only the server opens screens or sends messages; the client still reports the click as
		// handled.
		if (world.field_72995_K || !(tile instanceof TileEntityPlayerStore)) return true;
		TileEntityPlayerStore store = (TileEntityPlayerStore) tile;
		// The owner is checked before the open flag, so the owner reaches the settings even while
		// the store is closed.
		if (store.getPlayerName().equals(player.func_70005_c_())) {
			player.openGui(ManaMetalMod.instance, TradeCore.GUI_STORE_SETTING, world, x, y, z);
		} else if (store.getOpen() == 1) {
			player.openGui(ManaMetalMod.instance, TradeCore.GUI_STORE_BUY, world, x, y, z);
		} else {
			MMM.addMessage(player, "MMM.info.store.closed", store.getPlayerName());
		}
		return true;
	}
}
