package project.studio.manametalmod.manor;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiButton;

import org.lwjgl.opengl.GL11;

import project.studio.manametalmod.MMM;
import project.studio.manametalmod.client.GuiScreenBase;

/**
 * Edits the public permission mask of the player's own manor, as GuiGuildManorPermissionSettings
 * does for a guild manor. Done hands the mask back to the settings screen as an unsaved edit; its
 * Publish button sends it.
 */
public class GuiManorPermissionSettings extends GuiScreenBase {

   public GuiManorSettings parent;
   public int permissions;

   public GuiManorPermissionSettings(GuiManorSettings parent) {
      super(256, 256);
      this.parent = parent;
      this.permissions = parent != null ? parent.publicPermissions : 0;
   }

   public void func_73866_w_() {
      super.func_73866_w_();
      int posX = (this.field_146294_l - this.xSize) / 2;
      int posY = (this.field_146295_m - this.ySize) / 2;
      this.field_146292_n.clear();
      this.field_146292_n.add(new GuiButton(0, posX + 82, posY + 226, 92, 20, MMM.getTranslateText("GuiManorSettings.back")));
      this.field_146292_n.add(new GuiButton(1, posX + 34, posY + 198, 92, 20, MMM.getTranslateText("GuiManorPermission.all")));
      this.field_146292_n.add(new GuiButton(2, posX + 132, posY + 198, 92, 20, MMM.getTranslateText("GuiManorPermission.none")));
      for (int s = 0; s < ManorPermissionType.values().length; s++) {
         this.field_146292_n.add(new GuiButton(20 + s, posX + 34 + s % 2 * 98, posY + 46 + s / 2 * 24, 92, 18, ""));
      }
      this.refreshPermissionButtons();
   }

   private void refreshPermissionButtons() {
      for (Object obj : this.field_146292_n) {
         GuiButton button = (GuiButton)obj;
         if (button.field_146127_k >= 20) {
            ManorPermissionType type = ManorPermissionType.values()[button.field_146127_k - 20];
            button.field_146126_j = (ManorPermission.has(this.permissions, type) ? "[o] " : "[ ] ")
               + MMM.getTranslateText("ManorPermission." + type.key);
         }
      }
   }

   public void func_146284_a(GuiButton button) {
      if (button.field_146127_k >= 20) {
         this.permissions = ManorPermission.normalizeMask(this.permissions ^ ManorPermission.getMask(ManorPermissionType.values()[button.field_146127_k - 20]));
      } else if (button.field_146127_k == 1) {
         this.permissions = ManorPermission.ALL;
      } else if (button.field_146127_k == 2) {
         this.permissions = 0;
      } else if (this.parent != null) {
         this.parent.publicPermissions = ManorPermission.normalizeMask(this.permissions);
         this.parent.loadedFromServer = true;
         this.parent.hasLocalChanges = true;
         Minecraft.func_71410_x().func_147108_a(this.parent);
         return;
      } else {
         Minecraft.func_71410_x().field_71439_g.func_71053_j();
         return;
      }
      this.refreshPermissionButtons();
   }

   public void drawGuiContainerForegroundLayer(int par1, int par2) {
      this.drawStringSuper(MMM.getTranslateText("GuiManorPermission.title"), 62, 4, 132, 16777215);
      this.field_146289_q.func_78276_b(MMM.getTranslateText("GuiManorSettings.permissions") + ":" + this.permissions, 34, 178, 16777215);
   }

   public void drawGuiContainerBackgroundLayer(float par1, int par2, int par3) {
      GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
      GL11.glEnable(GL11.GL_BLEND);
      GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
      this.field_146297_k.func_110434_K().func_110577_a(GuiGuildManorPermissionSettings.texturebase1);
      this.func_73729_b(this.guiLeft, this.guiTop, 0, 0, this.xSize, this.ySize);
      Gui.func_73734_a(this.guiLeft + 30, this.guiTop + 40, this.guiLeft + 226, this.guiTop + 172, 1711276032);
      GL11.glDisable(GL11.GL_BLEND);
      GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
   }
}
