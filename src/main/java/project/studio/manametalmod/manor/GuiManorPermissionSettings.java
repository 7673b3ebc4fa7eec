package project.studio.manametalmod.manor;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;

/**
 * Edits the public permission mask of the player's own manor with the buttons of
 * GuiGuildManorPermissionSettings. Only Done differs: it hands the mask back to the personal
 * settings screen as an unsaved edit; its Publish button sends it.
 */
public class GuiManorPermissionSettings extends GuiGuildManorPermissionSettings {

   public GuiManorSettings settings;

   public GuiManorPermissionSettings(GuiManorSettings settings) {
      // There is no guild here; the mask comes from the personal settings screen.
      super(null);
      this.settings = settings;
      this.permissions = settings != null ? settings.publicPermissions : 0;
   }

   public void func_146284_a(GuiButton button) {
      // Button 0 is Done. Every other button keeps the parent's behaviour, and so does Done when
      // there is no settings screen.
      if (button.field_146127_k != 0 || this.settings == null) {
         super.func_146284_a(button);
         return;
      }
      this.settings.publicPermissions = ManorPermission.normalizeMask(this.permissions);
      this.settings.loadedFromServer = true;
      // Marks the mask as a local edit; nothing reaches the server until Publish.
      this.settings.hasLocalChanges = true;
      Minecraft.func_71410_x().func_147108_a(this.settings);
   }
}
