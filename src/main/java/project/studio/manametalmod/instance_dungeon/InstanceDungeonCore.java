package project.studio.manametalmod.instance_dungeon;

import cpw.mods.fml.common.registry.GameRegistry;

import net.minecraft.block.Block;
import net.minecraft.block.BlockContainer;
import net.minecraft.block.material.Material;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

import project.studio.manametalmod.ManaMetalMod;

/** The blocks of the dungeon doors found in the world: the portal and the broken door. */
public class InstanceDungeonCore {
	/** The portal keeps, in its tile entity, the dungeon it leads to. */
	public static final Block InstanceDungeonPortal = new BlockContainer(Material.field_151567_E) {
		// Each portal gets its own tile entity, which holds the dungeon it leads to.
		@Override
		public TileEntity func_149915_a(World world, int meta) {
			return new TileEntityInstanceDungeon();
		}

		// Not opaque, so the faces of the blocks next to the portal still render.
		@Override
		public boolean func_149662_c() {
			return false;
		}
	}.func_149663_c("InstanceDungeonPortal").func_149711_c(-1.0F).func_149752_b(6000000.0F);
	/** A door whose portal is gone; it leads nowhere. */
	public static final Block BlockBreakDungeonDoor = new Block(Material.field_151576_e) {
	}.func_149663_c("BlockBreakDungeonDoor").func_149647_a(ManaMetalMod.tab_Decorate).func_149711_c(2.0F);

	/**
	 * Runs once at startup. The tile entity name is saved with each portal, so renaming it breaks
	 * portals already in worlds.
	 */
	public static void init() {
		GameRegistry.registerBlock(InstanceDungeonPortal, "InstanceDungeonPortal");
		GameRegistry.registerBlock(BlockBreakDungeonDoor, "BlockBreakDungeonDoor");
		GameRegistry.registerTileEntity(TileEntityInstanceDungeon.class, "TileEntityInstanceDungeon");
	}
}
