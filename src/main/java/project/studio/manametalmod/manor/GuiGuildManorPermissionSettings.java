/*
 * Edits the public permission bitmask of a guild manor on the client, starting from the parent
 * settings screen's publicPermissions. Each ManorPermissionType gets a toggle button with id 20
 * plus its ordinal, and All and None set the whole mask at once. The back button writes the
 * normalized mask into the parent, marks it as changed, and reopens it. With no parent, it closes
 * the screen.
 */
package project.studio.manametalmod.manor;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

import project.studio.manametalmod.MMM;
import project.studio.manametalmod.client.GuiScreenBase;

public class GuiGuildManorPermissionSettings extends GuiScreenBase {

   public static final ResourceLocation texturebase1 = new ResourceLocation(
      "manametalmod:textures/gui/GuiDungeonPlayerStatistics.png"
   );
   public GuiGuildManorSettings parent;
   public GuiButton buttonDone;
   public GuiButton buttonAll;
   public GuiButton buttonNone;
   /**
    * This is a working copy of the mask, and the parent sees it only when back is pressed.
    */
   public int permissions;

   public GuiGuildManorPermissionSettings(GuiGuildManorSettings parent) {
      super(256, 256);
      this.parent = parent;
      this.permissions = parent != null ? parent.publicPermissions : 0;
   }

   public void func_73866_w_() {
      super.func_73866_w_();
      int posX = (this.field_146294_l - this.xSize) / 2;
      int posY = (this.field_146295_m - this.ySize) / 2;
      this.buttonDone = new GuiButton(0, posX + 82, posY + 226, 92, 20, MMM.getTranslateText("GuiManorSettings.back"));
      this.buttonAll = new GuiButton(1, posX + 34, posY + 198, 92, 20, MMM.getTranslateText("GuiManorPermission.all"));
      this.buttonNone = new GuiButton(2, posX + 132, posY + 198, 92, 20, MMM.getTranslateText("GuiManorPermission.none"));
      // The list is cleared before re-adding, so resizing the window, which calls this again,
      // doesn't duplicate buttons.
      this.field_146292_n.clear();
      this.field_146292_n.add(this.buttonDone);
      this.field_146292_n.add(this.buttonAll);
      this.field_146292_n.add(this.buttonNone);

      for (int s = 0; s < ManorPermissionType.values().length; s++) {
         // Buttons form two columns 98 pixels apart and rows 24 pixels apart; example: s = 3 gives
         // x = posX + 132 and y = posY + 70.
         int x = posX + 34 + s % 2 * 98;
         int y = posY + 46 + s / 2 * 24;
         this.field_146292_n.add(new GuiButton(20 + s, x, y, 92, 18, this.getPermissionButtonText(ManorPermissionType.values()[s])));
      }
   }

   private String getPermissionButtonText(ManorPermissionType type) {
      String mark = ManorPermission.has(this.permissions, type) ? "[o] " : "[ ] ";
      return mark + MMM.getTranslateText("ManorPermission." + type.key);
   }

   /**
    * Every permission label is rebuilt, not just the clicked one, because All, None and
    * normalizeMask can change several bits at once.
    */
   private void refreshPermissionButtons() {
      for (int s = 0; s < this.field_146292_n.size(); s++) {
         Object obj = this.field_146292_n.get(s);
         if (obj instanceof GuiButton) {
            GuiButton button = (GuiButton)obj;
            // Only ids from 20 up to 20 plus the type count map to a permission, so ids 0 to 2 are
            // never read as types.
            if (button.field_146127_k >= 20
               && button.field_146127_k < 20 + ManorPermissionType.values().length) {
               button.field_146126_j = this.getPermissionButtonText(ManorPermissionType.values()[button.field_146127_k - 20]);
            }
         }
      }
   }

   public void func_146284_a(GuiButton button) {
      if (button.field_146127_k >= 20 && button.field_146127_k < 20 + ManorPermissionType.values().length) {
         ManorPermissionType type = ManorPermissionType.values()[button.field_146127_k - 20];
         // XOR flips only this type's bit, and the result is then passed through normalizeMask.
         this.permissions = this.permissions ^ ManorPermission.getMask(type);
         this.permissions = ManorPermission.normalizeMask(this.permissions);
         this.refreshPermissionButtons();
      } else if (button.field_146127_k == 1) {
         this.permissions = ManorPermission.ALL;
         this.refreshPermissionButtons();
      } else if (button.field_146127_k == 2) {
         this.permissions = 0;
         this.refreshPermissionButtons();
      } else if (button.field_146127_k == 0) {
         if (this.parent != null) {
            // loadedFromServer and hasLocalChanges are both set so the parent screen treats the
            // mask as valid and unsaved.
            this.parent.publicPermissions = ManorPermission.normalizeMask(this.permissions);
            this.parent.loadedFromServer = true;
            this.parent.hasLocalChanges = true;
            Minecraft.func_71410_x().func_147108_a(this.parent);
         } else {
            Minecraft.func_71410_x().field_71439_g.func_71053_j();
         }
      }
   }

   public void drawGuiContainerForegroundLayer(int mouseX, int mouseY) {
      this.drawStringSuper(MMM.getTranslateText("GuiManorPermission.title"), 62, 4, 132, 16777215);
      // The mask is shown as its raw integer value after the translated label.
      this.field_146289_q.func_78276_b(
         MMM.getTranslateText("GuiManorSettings.permissions") + ":" + this.permissions,
         34,
         178,
         16777215
      );
   }

   public void drawGuiContainerBackgroundLayer(float partialTicks, int mouseX, int mouseY) {
      GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
      GL11.glEnable(3042);
      GL11.glBlendFunc(770, 771);
      this.field_146297_k.func_110434_K().func_110577_a(texturebase1);
      this.func_73729_b(this.guiLeft, this.guiTop, 0, 0, this.xSize, this.ySize);
      Gui.func_73734_a(this.guiLeft + 30, this.guiTop + 40, this.guiLeft + 226, this.guiTop + 172, 1711276032);
      GL11.glDisable(3042);
      GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
   }
}
