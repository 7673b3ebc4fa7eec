/*
 * Implements the manor core block, which is two blocks tall, has no collision box and is drawn by
 * a custom renderer. When a player right-clicks it on the server and the player owns a personal
 * manor, the core becomes their manor position and respawn point. The player's record in
 * ManorCore.map, keyed by name, is used for this. The block then asks GuildManorService for the
 * player's guild context, and its asynchronous callback picks which manor screen message to send
 * back to that player's client.
 */
package project.studio.manametalmod.manor;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.BlockContainer;
import net.minecraft.block.material.Material;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.ChunkCoordinates;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

import project.studio.manametalmod.MMM;
import project.studio.manametalmod.ManaMetalMod;
import project.studio.manametalmod.config.M3Config;
import project.studio.manametalmod.core.Pos;
import project.studio.manametalmod.entity.nbt.ManaMetalModRoot;
import project.studio.manametalmod.network.MessageManorClient;
import project.studio.manametalmod.network.PacketHandlerMana;

public class BlockManorCore extends BlockContainer {

   public BlockManorCore(String name) {
      super(Material.field_151576_e);
      this.func_149663_c(name);
      this.func_149647_a(ManaMetalMod.tab_Machine);
      this.func_149711_c(40.0F);
      this.func_149752_b(40.0F);
      this.func_149715_a(1.0F);
      this.func_149672_a(field_149769_e);
      this.func_149658_d(MMM.getIconTextureName("BlockManorCore"));
      this.setHarvestLevel("pickaxe", 0);
   }

   /**
    * The bounds reach 2.0 on Y, so the selection outline covers two blocks even though the block
    * sits in one space.
    */
   public void func_149719_a(IBlockAccess blockAccess, int x, int y, int z) {
      this.func_149676_a(0.0F, 0.0F, 0.0F, 1.0F, 2.0F, 1.0F);
   }

   /**
    * With no collision box, entities walk through the block.
    */
   public AxisAlignedBB func_149668_a(World world, int x, int y, int z) {
      return null;
   }

   @Override
   public TileEntity func_149915_a(World world, int meta) {
      return new TileEntityManorCore();
   }

   /**
    * A render type of -1 skips standard block rendering, leaving the drawing to the tile entity
    * side.
    */
   public int func_149645_b() {
      return -1;
   }

   public boolean func_149662_c() {
      return false;
   }

   public boolean func_149686_d() {
      return false;
   }

   @Override
   public void func_149689_a(World world, int x, int y, int z, EntityLivingBase entityLivingBase, ItemStack item) {
   }

   public void func_149749_a(World world, int x, int y, int z, Block oldBlock, int metadata) {
      super.func_149749_a(world, x, y, z, oldBlock, metadata);
   }

   /**
    * Returns true on both sides in every branch, so the click is always consumed; all real work
    * runs only on the server for EntityPlayerMP.
    */
   @Override
   public boolean func_149727_a(World world, int x, int y, int z, EntityPlayer entityplayer, int i, float f1, float f2, float f3) {
      if (!world.field_72995_K && entityplayer instanceof EntityPlayerMP) {
         final EntityPlayerMP Player = (EntityPlayerMP)entityplayer;
         final ManaMetalModRoot root = MMM.getEntityNBT(Player);
         // A player with no mod NBT root gets no response at all.
         if (root == null) {
            return true;
         } else {
            final String playerName = Player.func_70005_c_();
            Integer ownManorID = ManorCore.map.get(Player.func_70005_c_());
            // All three checks are needed: the player must own a manor, stand in the manor
            // dimension, and the clicked core must lie inside their own manor's area; clicking
            // someone else's core changes nothing.
            if (ownManorID != null && MMM.getDimensionID(world) == M3Config.WorldManorID
               && ManorPermission.isPositionInsideManor(x, z, ownManorID.intValue())) {
               root.carrer.manorPos = new Pos(x, y, z);
               root.carrer.send2();
               // Sets a forced respawn point at the core in the manor dimension, alongside syncing
               // manorPos to the client.
               Player.setSpawnChunk(new ChunkCoordinates(x, y, z), true, M3Config.WorldManorID);
            }

            GuildManorService.requestContext(playerName, false, new GuildManorService.ContextCallback() {
               public void complete(GuildManorService.GuildContext context, String error) {
                  EntityPlayerMP online = MinecraftServer.func_71276_C().func_71203_ab().func_152612_a(playerName);
                  // The callback may run later, so it re-fetches the player by name and continues
                  // only if that exact player object is still online, ignoring a relog.
                  if (online != null && online == Player) {
                     boolean hasPersonal = ManorCore.map.containsKey(playerName);
                     // An error is reported only when no context came back, and the code then
                     // still falls through to the else branch and sends a plain 0 or 1 message.
                     if (context == null && error != null) {
                        GuildManorService.sendApiError(online, error);
                     }

                     if (context != null && context.guild != null) {
                        NBTTagCompound tag = new NBTTagCompound();
                        tag.func_74757_a("personalExists", hasPersonal);
                        tag.func_74757_a("inManor", MMM.getDimensionID(online.field_70170_p) == M3Config.WorldManorID);
                        tag.func_74768_a("guildID", context.guild.id);
                        tag.func_74778_a("guildName", context.guild.name);
                        tag.func_74768_a("guildPerm", context.player.perm);
                        // guildExists checks whether the guild's owner key already has a manor
                        // entry in the same map used for personal manors.
                        tag.func_74757_a("guildExists", ManorCore.map.containsKey(ManorCore.getGuildOwnerKey(context.guild.id)));
                        PacketHandlerMana.INSTANCE.sendTo(new MessageManorClient(6, tag), online);
                     } else {
                        boolean inManor = MMM.getDimensionID(online.field_70170_p) == M3Config.WorldManorID;
                        // Example: a player with no personal manor standing outside the manor
                        // dimension gets message 0; owning a manor or already being in the manor
                        // dimension gives 1.
                        PacketHandlerMana.INSTANCE.sendTo(new MessageManorClient(!hasPersonal && !inManor ? 0 : 1), online);
                     }
                  }
               }
            });
            return true;
         }
      } else {
         return true;
      }
   }

   @SideOnly(Side.CLIENT)
   public void func_149734_b(World world, int x, int y, int z, Random random) {
   }
}
