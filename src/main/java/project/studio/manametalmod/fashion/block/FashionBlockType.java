/*
 * Lists decorative block variants, each pairing a fashion block with an optional function object,
 * a target data value and one or more target blocks. isTargetBlock checks a block against that
 * target list by reference. Several entries share a target, such as the three torches. The two
 * teleport entries share both their fashion and target block and differ only in the function
 * argument and targetData.
 */
package project.studio.manametalmod.fashion.block;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;

import project.studio.manametalmod.ManaMetalMod;
import project.studio.manametalmod.fashion.FashionCore;
import project.studio.manametalmod.itemAndBlockCraft.ItemCraft10;
import project.studio.manametalmod.produce.mine.MineCore;

public enum FashionBlockType
{
	goldenTorch(FashionCore.BlockTorchGoldens, null, -1, Blocks.field_150478_aa),
	platinumFurnace(MineCore.MetalFurnace1WhiteGold, null, -1, Blocks.field_150460_al),
	goldenCraftTable(FashionCore.BlockGoldCrafttables, null, -1, Blocks.field_150462_ai),
	goldenManaCraftTable(ManaMetalMod.BLOCKManaCraftingTable, null, 1, ManaMetalMod.BLOCKManaCraftingTable),
	goldenMetalCraftTable(ManaMetalMod.BLOCKMetalCraftTable, null, 1, ManaMetalMod.BLOCKMetalCraftTable),
	goldenManaStoneTablet(ManaMetalMod.ManaStoneF, null, 1, ManaMetalMod.ManaStoneF),
	goldenAnvil(FashionCore.BlockAnvilGolds, null, -1, Blocks.field_150467_bQ),
	goldenTeleport(ManaMetalMod.BLOCKManaTeleport, new FashionBlockFunctionTeleport(1), 1, ManaMetalMod.BLOCKManaTeleport),
	diamondEnderChest(FashionCore.BlockEnderChestM3s, null, -1, Blocks.field_150477_bB),
	goldenGravityWell(ManaMetalMod.BLOCKManaGravityWell, null, 2, ManaMetalMod.BLOCKManaGravityWell),
	goldenMagicInjection(ManaMetalMod.BLOCKManaMetalInjection, null, 1, ManaMetalMod.BLOCKManaMetalInjection),
	giftBox(ItemCraft10.BlockChestGiftBox, null, -1, ManaMetalMod.BLOCKGoldChest, ManaMetalMod.BLOCKSilverChest,ManaMetalMod.BLOCKPalladiumChest,ManaMetalMod.BLOCKPlatinumChest),
	diamondTorch(FashionCore.BlockTorchDiamond, null, -1, Blocks.field_150478_aa),
	silverTorch(FashionCore.BlockTorchSilver, null, -1, Blocks.field_150478_aa),
	gearTeleport(ManaMetalMod.BLOCKManaTeleport, new FashionBlockFunctionTeleport(2), 2, ManaMetalMod.BLOCKManaTeleport),
	originRuneSteelCabinet(FashionCore.OriginRuneSteelCabinet, null, -1, ManaMetalMod.BLOCKManaChest2);
	
	public Block fashionBlock;
	/**
	 * Filled from the varargs, so giftBox holds four targets while every other entry holds one.
	 */
	public Block[] targetBlock;
	/** 必须是FashionBlockFunctionBase的子类 */
	public FashionBlockFunctionBase function;
	/**
	 * -1 on each entry whose fashion block differs from its targets; entries whose fashion block
	 * is also their target use 1 or 2.
	 */
	public int targetData;
	
	private FashionBlockType(Block fashionBlock, FashionBlockFunctionBase function, int targetData, Block ... targetBlock)
	{
		this.fashionBlock = fashionBlock;
		this.targetBlock = targetBlock;
		this.function = function;
		this.targetData = targetData;
	}
	
	public boolean isTargetBlock(Block block)
	{
		// Linear scan by identity; a null argument returns false unless the list holds a null.
		for(int s = 0;s < this.targetBlock.length;s++)
		{
			if(block == this.targetBlock[s])return true;
		}
		return false;
	}
}
