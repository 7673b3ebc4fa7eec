/*
 * A chisel item that, on right-click, turns a suitable world block into the multi-part decoration
 * block and records the original block and metadata in that block's tile entity. Each chisel
 * accepts only blocks whose material appears in the type array it was built with. canPlantBlock
 * narrows candidates to full cubes, leaves and glass kinds, after the shared special-operation
 * check passes. On the server, the user also receives an effect packet for the carved position.
 */
package project.studio.manametalmod.decoration.sculpture;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.BlockGlass;
import net.minecraft.block.BlockLeavesBase;
import net.minecraft.block.material.Material;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.world.World;

import project.studio.manametalmod.MMM;
import project.studio.manametalmod.ManaMetalMod;
import project.studio.manametalmod.blocks.BlockGlassM3;
import project.studio.manametalmod.decoration.Decoration;
import project.studio.manametalmod.decoration.TileEntitySubdivClone;
import project.studio.manametalmod.network.MessageFX;
import project.studio.manametalmod.network.PacketHandlerMana;

public class ItmeChiselBase extends Item {
   public Material[] type = new Material[1];
   public String name;

   /**
    * The materials passed here replace the one-slot placeholder array. The stack size is capped at
    * 1, and the texture path is prefixed with manametalmod:.
    */
   public ItmeChiselBase(String name, Material... type) {
      this.func_77637_a(ManaMetalMod.tab_Tools);
      this.func_77655_b(name);
      this.func_111206_d("manametalmod:" + name);
      this.func_77625_d(1);
      this.type = type;
      this.name = name;
   }

   @SideOnly(Side.CLIENT)
   public void func_77624_a(ItemStack stack, EntityPlayer player, List list, boolean advanced) {
      // Lore text comes from a translation key built from this chisel's name.
      list.add(MMM.getTranslateText("ItmeChisel.lore." + this.name));
   }

   public static final boolean canPlantBlock(Block block, int blockdata, int x, int y, int z, World world) {
      if (MMM.canBlockSpecialOperation(block, world, x, y, z)) {
         return block.func_149686_d() || (Object)block instanceof BlockLeavesBase || (Object)block instanceof BlockGlass || block instanceof BlockGlassM3;
      } else {
         return false;
      }
   }

   public ItemStack func_77659_a(ItemStack item, World world, EntityPlayer player) {
      MovingObjectPosition mov = this.func_77621_a(world, player, true);
      if (mov != null && mov.field_72313_a == MovingObjectPosition.MovingObjectType.BLOCK) {
         int x = mov.field_72311_b;
         int y = mov.field_72312_c;
         int z = mov.field_72309_d;
         // Skips blocks that are already converted, blocks with hardness -1 or lower, and blocks
         // that canPlantBlock rejects.
         if (world.func_147439_a(x, y, z) != Decoration.BlockMultiples && world.func_147439_a(x, y, z).func_149712_f(world, x, y, z) > -1.0F && canPlantBlock(world.func_147439_a(x, y, z), world.func_72805_g(x, y, z), x, y, z, world)) {
            for(int s = 0; s < this.type.length; ++s) {
               if (world.func_147439_a(x, y, z).func_149688_o() == this.type[s]) {
                  // The ID and metadata must be read before the block is replaced, because the
                  // replacement overwrites both.
                  int id = Block.func_149682_b(world.func_147439_a(x, y, z));
                  int data = world.func_72805_g(x, y, z);
                  world.func_147449_b(x, y, z, Decoration.BlockMultiples);
                  // The cast relies on BlockMultiples having created a TileEntitySubdivClone at
                  // this position.
                  TileEntitySubdivClone tile = (TileEntitySubdivClone)(Object)world.func_147438_o(x, y, z);
                  tile.setBlockID(id, data);
                  // Placing the block reset the metadata to 0, so the original value is put back;
                  // flag 2 sends the change to clients.
                  world.func_72921_c(x, y, z, data, 2);
                  if (!world.field_72995_K) {
                     PacketHandlerMana.INSTANCE.sendTo(new MessageFX(73, x, y, z, x, y, z), (EntityPlayerMP)player);
                  }

                  // Only the first matching material converts the block. The stack is returned
                  // unchanged on every path, so this method never uses the chisel up.
                  return item;
               }
            }
         }
      }

      return item;
   }
}
