/*
 * Defines one decorative dungeon block per numeric id, and each placed block gets a tile entity
 * that receives the same id. The id picks the texture, name, hardness, outline and collision. Ids
 * 34, 36 and 37 also act as pickup points that hand items to the clicking player and may swap
 * themselves for another decoration block. When autoRotate is on, placement writes the placer's
 * facing into metadata, and every swap copies that metadata across so the facing survives.
 */
package project.studio.manametalmod.decoration;

import net.minecraft.block.Block;
import net.minecraft.block.ITileEntityProvider;
import net.minecraft.block.material.Material;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.MathHelper;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

import project.studio.manametalmod.MMM;
import project.studio.manametalmod.ManaMetalMod;
import project.studio.manametalmod.itemAndBlockCraft.ItemCraft10;
import project.studio.manametalmod.world.thuliumempire.ItemAncientBlueprint;
import project.studio.manametalmod.world.thuliumempire.ThuliumEmpireCore;

public class BlockDungeonRotate extends Block implements ITileEntityProvider {
	/**
	 * Selects every per-variant behaviour below; it is also passed on to the tile entity created
	 * for each placed block.
	 */
	public int id = 0;
	public boolean autoRotate = true;

	public BlockDungeonRotate(int id, boolean isLighting) {
		super(Material.field_151576_e);
		// Marks the block as one that carries a tile entity, matching the ITileEntityProvider
		// implementation.
		this.field_149758_A = true;
		this.id = id;
		func_149663_c("BlockDungeonRotate." + id);
		func_149647_a(ManaMetalMod.tab_Decorate);
		if (isLighting) {
			func_149715_a(1F);
		} else {
			func_149715_a(0F);
		}
		// Hardness -1 keeps variant 9 from being mined, and the huge resistance keeps explosions
		// from removing it.
		if (this.id == 9) {
			func_149711_c(-1.0F);
			func_149752_b(100000000F);
		} else {
			func_149711_c(0.5F);
			func_149752_b(10F);
		}

		func_149672_a(field_149769_e);
		func_149658_d(MMM.getMODID() + ":BlockDungeonRotate." + id);
	}

	@Override
	public boolean func_149655_b(IBlockAccess world, int x, int y, int z) {
		return true;
	}

	@Override
	public boolean func_149727_a(World world, int x, int y, int z, EntityPlayer entityplayer, int side, float hitX, float hitY, float hitZ) {
		// 劣质残卷
		if (this.id == 34 && !world.field_72995_K) {
			// Server only. The block becomes BlockDungeonRotate35 with the same metadata, so each
			// block yields once and keeps its facing, and flag 2 sends the change to clients. The
			// document damage is drawn from 0 to 14.
			int met = world.func_72805_g(x, y, z);
			world.func_147465_d(x, y, z, Decoration.BlockDungeonRotate35, met, 2);
			ItemStack item = new ItemStack(ThuliumEmpireCore.ItemAncientDocumentss, 1,
					world.field_73012_v.nextInt(15));
			MMM.addItemToPlayer(item, entityplayer);
			// One click in ten also gives a blueprint, with a damage drawn over all entries of
			// BlueprintTypes.
			if (world.field_73012_v.nextInt(10) == 0) {
				item = new ItemStack(ThuliumEmpireCore.AncientBlueprint, 1,
						entityplayer.field_70170_p.field_73012_v.nextInt(ItemAncientBlueprint.BlueprintTypes.size()));
				MMM.addItemToPlayer(item, entityplayer);
			}
		}
		// 枪头
		if (this.id == 36 && !world.field_72995_K) {
			// A player already carrying a spear gets only a message. Otherwise two spears are
			// given, and a 1-in-7 roll swaps the block for BlockDungeonRotate38 with the same
			// metadata. Without that roll the block stays and can be clicked again.
			if (!entityplayer.field_71071_by.func_146028_b(ItemCraft10.ItemAstridWeaponSpear)) {
				ItemStack item = new ItemStack(ItemCraft10.ItemAstridWeaponSpear, 2, 0);
				MMM.addItemToPlayer(item, entityplayer);
				if (world.field_73012_v.nextInt(7) == 0) {
					int met = world.func_72805_g(x, y, z);
					world.func_147465_d(x, y, z, Decoration.BlockDungeonRotate38, met, 2);
				}
			} else {
				MMM.addMessage(entityplayer, "MMM.info.can.pick.ItemAstridWeaponSpear");
			}
		}
		// 炮弹
		if (this.id == 37 && !world.field_72995_K) {
			// Same rule as the spear: one cannonball per click while the player holds none, and a
			// 1-in-6 roll swaps the block for BlockDungeonRotate39.
			if (!entityplayer.field_71071_by.func_146028_b(ItemCraft10.ItemAstridWeaponCannonball)) {
				ItemStack item = new ItemStack(ItemCraft10.ItemAstridWeaponCannonball, 1, 0);
				MMM.addItemToPlayer(item, entityplayer);
				if (world.field_73012_v.nextInt(6) == 0) {
					int met = world.func_72805_g(x, y, z);
					world.func_147465_d(x, y, z, Decoration.BlockDungeonRotate39, met, 2);
				}
			} else {
				MMM.addMessage(entityplayer, "MMM.info.can.pick.ItemAstridWeaponCannonball");
			}
		}

		// A pickup block handles the click on both sides, given or refused, so the held item is not
		// used as well.
		return this.id == 34 || this.id == 36 || this.id == 37;
	}

	@Override
	public void func_149689_a(World worldIn, int x, int y, int z, EntityLivingBase placer, ItemStack stack) {
		if (autoRotate) {
			// Yaw becomes quarter turns, rounded to the nearest and masked to 0–3. Yaw 90 gives
			// floor(1.5)=1, yaw 270 gives 3, and yaw -90 gives floor(-0.5)=-1, which &3 maps to 3.
			// Each result is stored unchanged as metadata, with flag 2 so clients update.
			int players_face = MathHelper.func_76128_c((double) (placer.field_70177_z * 4.0F / 360.0F) + 0.5D) & 3;
			if (players_face == 0) {
				worldIn.func_72921_c(x, y, z, 0, 2);
			}
			if (players_face == 1) {
				worldIn.func_72921_c(x, y, z, 1, 2);
			}
			if (players_face == 2) {
				worldIn.func_72921_c(x, y, z, 2, 2);
			}
			if (players_face == 3) {
				worldIn.func_72921_c(x, y, z, 3, 2);
			}
		}

	}

	@Override
	public TileEntity func_149915_a(World world, int meta) {
		// The tile entity gets this variant's id whatever the metadata is.
		return new TileEntityDungeonRotate(id);
	}

	@Override
	public boolean func_149662_c() {
		// Not an opaque full cube, so neighbouring faces are still drawn next to it.
		return false;
	}

	@Override
	public boolean func_149686_d() {
		return false;
	}

	@Override
	public void func_149719_a(IBlockAccess world, int x, int y, int z) {
		// Bounds are held on this block instance, so every placed block of a variant gets the same
		// box, and ids without a case keep whatever bounds the instance already has. Heights above
		// 1, such as 5 for id 9, stretch the outline into the blocks above.
		switch (id) {
		case 7:
		case 8:
			this.func_149676_a(0F, 0F, 0F, 1F, 2F, 1F);
			break;
		case 9:
			this.func_149676_a(0F, 0F, 0F, 1F, 5F, 1F);
			break;
		case 10:
		case 12:
			this.func_149676_a(0.10F, 0F, 0.10F, 0.90F, 0.30F, 0.90F);
			break;
		case 11:
			this.func_149676_a(0.20F, 0F, 0.20F, 0.80F, 0.80F, 0.80F);
			break;
		case 13:
		case 15:
			this.func_149676_a(0.20F, 0F, 0.20F, 0.80F, 0.50F, 0.80F);
			break;
		case 14:
		case 25:
		case 26:
		case 27:
		case 28:
			this.func_149676_a(0F, 0F, 0F, 1F, 1F, 1F);
			break;
		case 29:
			this.func_149676_a(0F, 0F, 0F, 1F, 2F, 1F);
			break;
		}
	}

	@Override
	public AxisAlignedBB func_149668_a(World world, int x, int y, int z) {
		// Only these ids are solid. Super builds the box from the block's current bounds, which
		// the method above sets per id, so id 9 can block a column 5 high. Every other id returns
		// null and can be walked through.
		switch (id) {
		case 7:
		case 8:
		case 9:
		case 25:
		case 26:
		case 27:
		case 28:
		case 29:
			return super.func_149668_a(world, x, y, z);
		default:
			return null;
		}
	}

	@Override
	public int func_149645_b() {
		// Render type -1, so the standard block renderer draws nothing for this block.
		return -1;
	}

	public boolean isAutoRotate() {
		return autoRotate;
	}

	/**
	 * Returns this so the call can be chained onto the constructor. False leaves the metadata at
	 * whatever placement set.
	 */
	public BlockDungeonRotate setAutoRotate(boolean autoRotate) {
		this.autoRotate = autoRotate;
		return this;
	}

}
