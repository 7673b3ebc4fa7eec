/*
 * Stores which block a core block imitates, as a registry name plus metadata, and the shape to
 * draw it in. The name is the real key: getCamouflageBlock resolves it on every call and turns
 * anything unknown or air into stone, while blockid only mirrors it. A save that holds only a
 * numeric blockid is converted when read, and its metadata is taken from the world once the tile
 * has one. The full state reaches clients through the description packet, which the client reads
 * with the same NBT code.
 */
package project.studio.manametalmod.decoration;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.Packet;
import net.minecraft.network.play.server.S35PacketUpdateTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.common.util.Constants;

public class TileEntityBlockCore extends TileEntity {
   private static final String DEFAULT_BLOCK_NAME = "minecraft:stone";

   /**
    * Not saved, so the migration and client resend in func_145845_h run once per load.
    */
   public boolean isUpdate = false;
   private String blockName = DEFAULT_BLOCK_NAME;
   /**
    * True only after reading a save without blockName; until migrateLegacyMetadata runs, blockdata
    * may still change.
    */
   private boolean legacyNumericFormat;

   @Deprecated
   public int blockid = Block.func_149682_b(Blocks.field_150348_b);
   public int blockdata = 0;

   public BlockCoreType type;

   public TileEntityBlockCore() {
      this(BlockCoreType.Cube);
   }

   public TileEntityBlockCore(BlockCoreType type) {
      this.type = type == null ? BlockCoreType.Cube : type;
   }

   public void setCamouflageBlock(Block block, int metadata) {
      // Null and air become stone, and a null or empty registry name falls back to
      // minecraft:stone, so blockName is never empty after this call.
      Block safeBlock = block == null || block == Blocks.field_150350_a ? Blocks.field_150348_b : block;
      String name = Block.field_149771_c.func_148750_c(safeBlock);
      blockName = name == null || name.length() == 0 ? DEFAULT_BLOCK_NAME : name;
      blockid = Block.func_149682_b(safeBlock);
      blockdata = metadata;
      legacyNumericFormat = false;
      func_70296_d();
   }

   @Deprecated
   public void setCamouflageBlock(int blockID, int metadata) {
      setCamouflageBlock(Block.func_149729_e(blockID), metadata);
   }

   public Block getCamouflageBlock() {
      // Looked up by name on each call; a name with no registered block, or one giving air, yields
      // stone.
      Object registered = Block.field_149771_c.func_82594_a(blockName);
      Block block = registered instanceof Block ? (Block) registered : null;
      return block == null || block == Blocks.field_150350_a ? Blocks.field_150348_b : block;
   }

   public String getCamouflageBlockName() {
      return blockName;
   }

   @Override
   public void func_145839_a(NBTTagCompound nbt) {
      super.func_145839_a(nbt);
      // A missing blockdata entry reads as 0.
      blockdata = nbt.func_74764_b("blockdata") ? nbt.func_74762_e("blockdata") : 0;

      if (nbt.func_150297_b("blockName", Constants.NBT.TAG_STRING)) {
         legacyNumericFormat = false;
         String savedName = nbt.func_74779_i("blockName");
         blockName = savedName == null || savedName.length() == 0 ? DEFAULT_BLOCK_NAME : savedName;
         blockid = Block.func_149682_b(getCamouflageBlock());
      } else {
         // Legacy path: blockid, defaulting to stone's id, goes through setCamouflageBlock to get
         // a name. That call clears legacyNumericFormat, so the flag has to be set afterwards for
         // the metadata migration to happen.
         int legacyID = nbt.func_74764_b("blockid") ? nbt.func_74762_e("blockid")
               : Block.func_149682_b(Blocks.field_150348_b);
         setCamouflageBlock(Block.func_149729_e(legacyID), blockdata);
         legacyNumericFormat = true;
      }

      int typeID = nbt.func_74764_b("type") ? nbt.func_74762_e("type") : BlockCoreType.Cube.ordinal();
      BlockCoreType[] types = BlockCoreType.values();
      // Type is saved as an enum ordinal. A value below 0 or past the last constant, such as -1,
      // falls back to Cube, so reordering BlockCoreType changes how saved tiles load.
      type = typeID >= 0 && typeID < types.length ? types[typeID] : BlockCoreType.Cube;
   }

   @Override
   public void func_145841_b(NBTTagCompound nbt) {
      // Migration runs first so a legacy tile saves its world metadata. blockid is not written, so
      // the next load takes the name path.
      migrateLegacyMetadata();
      super.func_145841_b(nbt);
      nbt.func_74778_a("blockName", blockName == null || blockName.length() == 0 ? DEFAULT_BLOCK_NAME : blockName);
      nbt.func_74768_a("blockdata", blockdata);
      nbt.func_74768_a("type", (type == null ? BlockCoreType.Cube : type).ordinal());
   }

   @Override
   public void func_145845_h() {
      // First tick only: finish the migration now that the world is set, then mark the block for
      // update so clients get the packet and redraw.
      if (!isUpdate) {
         isUpdate = true;
         migrateLegacyMetadata();
         this.field_145850_b.func_147471_g(this.field_145851_c, this.field_145848_d, this.field_145849_e);
      }
   }

   public int getCamouflageMetadata() {
      migrateLegacyMetadata();
      return blockdata;
   }

   private void migrateLegacyMetadata() {
      // Tiles in the current format need nothing. Without a world the metadata cannot be read yet,
      // so the work waits for a later call.
      if (!legacyNumericFormat || this.field_145850_b == null) {
         return;
      }

      // For every shape except stairs, the world metadata at this position replaces the saved
      // blockdata; stairs keep the saved value.
      if (type != BlockCoreType.Stairs) {
         blockdata = this.field_145850_b.func_72805_g(this.field_145851_c, this.field_145848_d, this.field_145849_e);
      }

      legacyNumericFormat = false;
      func_70296_d();
   }

   @Override
   public Packet func_145844_m() {
      NBTTagCompound tag = new NBTTagCompound();
      this.func_145841_b(tag);
      S35PacketUpdateTileEntity packet = new S35PacketUpdateTileEntity(this.field_145851_c, this.field_145848_d,
            this.field_145849_e, 1, tag);

      return packet;
   }

   @Override
   public void onDataPacket(NetworkManager net, S35PacketUpdateTileEntity packet) {
      // The client loads the packet through func_145839_a, so received data gets the same defaults
      // and fallbacks as a save.
      this.func_145839_a(packet.func_148857_g());
   }
}
