/*
 * Draws a dark energy generator block. It renders the model lifted and flipped above the block,
 * adds a textured sphere while the tile holds mana, and, when the tile flags effects, draws one
 * laser beam from above the block to each stored target position. The sphere mesh is compiled into
 * a display list on first use and replayed afterwards.
 */
package project.studio.manametalmod.renderer;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.renderer.GLAllocation;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;
import org.lwjgl.util.glu.Sphere;

import project.studio.manametalmod.dark_magic.TileEntityDarkEnergyGenerator;
import project.studio.manametalmod.fx.simplelaser.RenderLaser;

public class RenderDarkPower extends TileEntitySpecialRenderer {
   public ResourceLocation texture;
   public ModelBase model;
   private final Sphere sphere = new Sphere();
   private int sphereDisplayList = -1;
   public ResourceLocation ball = new ResourceLocation("manametalmod:textures/model/ball.png");
   public static final ResourceLocation Lasertexture = new ResourceLocation("manametalmod:textures/model/LaserDark.png");

   /**
    * The texture name becomes a path under manametalmod:textures/model/, so "foo" loads
    * manametalmod:textures/model/foo.png.
    */
   public RenderDarkPower(ModelBase model, String texture) {
      this.model = model;
      this.texture = new ResourceLocation("manametalmod:textures/model/" + texture + ".png");
   }

   public void func_147500_a(TileEntity tileEntity, double x, double y, double z, float partialTicks) {
      // The cast requires this renderer to be bound only to TileEntityDarkEnergyGenerator tiles.
      TileEntityDarkEnergyGenerator tile = (TileEntityDarkEnergyGenerator)tileEntity;
      GL11.glPushMatrix();
      GL11.glTranslatef((float)x + 0.5F, (float)y + 1.5F, (float)z + 0.5F);
      // The 180-degree turn about Z flips the model's X and Y axes before it is drawn at scale
      // 0.0625.
      GL11.glRotatef(180.0F, 0.0F, 0.0F, 1.0F);
      this.func_147499_a(this.texture);
      GL11.glPushMatrix();
      this.model.func_78088_a(null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0625F);
      if (tile.mana > 0) {
         this.renderSphere();
      }

      GL11.glPopMatrix();
      GL11.glPopMatrix();
      GL11.glPushMatrix();
      if (tile.hasFX) {
         GL11.glEnable(3042);
         GL11.glDisable(2896);
         this.func_147499_a(Lasertexture);
         if (tile.xposFX.length > 0) {
            for(int s = 0; s < tile.xposFX.length; ++s) {
               // Each beam runs from the tile's world position, raised by 1.5, to the centre of
               // target block s, so yposFX and zposFX need at least as many entries as xposFX.
               RenderLaser.newLaser((float)tileEntity.field_145851_c + 0.5F, (float)tileEntity.field_145848_d + 1.5F, (float)tileEntity.field_145849_e + 0.5F, partialTicks, (float)tile.xposFX[s] + 0.5F, (float)tile.yposFX[s] + 0.5F, (float)tile.zposFX[s] + 0.5F, 0.12F, 255, 255, 255, 100);
            }
         }

         // Restores the two capabilities that were changed before the beams were drawn.
         GL11.glDisable(3042);
         GL11.glEnable(2896);
      }

      GL11.glPopMatrix();
   }

   private void renderSphere() {
      GL11.glPushMatrix();
      this.func_147499_a(this.ball);
      // the sphere geometry is compiled once into a display list and reused
      if (this.sphereDisplayList < 0) {
         // -1 marks that no list exists yet; the list is built on the first call made while the
         // tile has mana, and the same list is replayed on every later call.
         this.sphereDisplayList = GLAllocation.func_74526_a(1);
         GL11.glNewList(this.sphereDisplayList, 4864);
         this.sphere.draw(0.5F, 32, 32);
         GL11.glEndList();
      }

      GL11.glCallList(this.sphereDisplayList);
      GL11.glPopMatrix();
   }
}
