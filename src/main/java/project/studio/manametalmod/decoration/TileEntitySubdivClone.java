/*
 * Stores which block a carved subdivided block imitates, along with its metadata and a colour, and
 * persists them in NBT. The block is kept as a registry name string. The integer ID is derived
 * from that name and kept alongside it for callers that still use IDs. setBlock and the read path
 * both substitute stone for a null, air or unnamed block, so getStoredBlock never returns air or
 * null.
 */
package project.studio.manametalmod.decoration;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.nbt.NBTTagCompound;

import project.studio.manametalmod.core.NBTHelp;

import tw.pearki.mcmod.muya.tileentity.TileEntitySubdiv;

public class TileEntitySubdivClone extends TileEntitySubdiv {
   private static final String DEFAULT_BLOCK_NAME = "minecraft:stone";
   private String blockName;
   @Deprecated
   public int blockID;
   public int blockData;
   public int color;

   public TileEntitySubdivClone() {
      this.blockName = "minecraft:stone";
      this.blockID = Block.func_149682_b(Blocks.field_150348_b);
      this.blockData = 0;
      this.color = 16777215;
   }

   public void setColor(int p_color) {
      this.color = p_color;
   }

   public void setBlock(Block block, int data) {
      // Null or air falls back to stone before the name and ID are taken, so neither is ever taken
      // from air.
      Block safeBlock = block != null && block != Blocks.field_150350_a ? block : Blocks.field_150348_b;
      String name = Block.field_149771_c.func_148750_c(safeBlock);
      this.blockName = name != null && name.length() != 0 ? name : "minecraft:stone";
      this.blockID = Block.func_149682_b(safeBlock);
      this.blockData = data;
      // Marks the tile entity changed so the new block gets saved.
      this.func_70296_d();
   }

   @Deprecated
   public void setBlockID(int p_blockID, int p_blockData) {
      this.setBlock(Block.func_149729_e(p_blockID), p_blockData);
   }

   public Block getStoredBlock() {
      Object registered = Block.field_149771_c.func_82594_a(this.blockName);
      Block block = registered instanceof Block ? (Block)registered : null;
      return block == null || block == Blocks.field_150350_a ? Blocks.field_150348_b : block;
   }

   public String getStoredBlockName() {
      return this.blockName;
   }

   public void func_145839_a(NBTTagCompound nbt) {
      super.func_145839_a(nbt);
      this.blockData = NBTHelp.getIntSafe("blockData", nbt, 0);
      this.color = NBTHelp.getIntSafe("color", nbt, 16777215);
      // Tag type 8 is a string tag. An unregistered saved name is kept as written, but blockID
      // becomes stone's ID because getStoredBlock falls back to stone.
      if (nbt.func_150297_b("blockName", 8)) {
         String savedName = nbt.func_74779_i("blockName");
         this.blockName = savedName != null && savedName.length() != 0 ? savedName : "minecraft:stone";
         this.blockID = Block.func_149682_b(this.getStoredBlock());
      } else {
         // Older saves hold only a numeric blockID. Routing it through setBlock turns it into a
         // name, which the next write stores instead of the ID.
         int legacyID = NBTHelp.getIntSafe("blockID", nbt, Block.func_149682_b(Blocks.field_150348_b));
         this.setBlock(Block.func_149729_e(legacyID), this.blockData);
      }

   }

   public void func_145841_b(NBTTagCompound nbt) {
      super.func_145841_b(nbt);
      // blockID is never written, so only the name survives a save; blockData and color are
      // written beside it.
      nbt.func_74778_a("blockName", this.blockName != null && this.blockName.length() != 0 ? this.blockName : "minecraft:stone");
      nbt.func_74768_a("blockData", this.blockData);
      nbt.func_74768_a("color", this.color);
   }

   public boolean isNull() {
      // Returns false as soon as any entry of chucks is zero, and true otherwise; an empty array
      // gives true.
      for(int s = 0; s < this.chucks.length; ++s) {
         if (this.chucks[s] == 0) {
            return false;
         }
      }

      return true;
   }
}
