/*
 * Shows one page of a guild's details on the client, built from an NBT tag the server sends. The
 * tag holds the name, the player's permission, the announcement and a page of members. The
 * previous and next buttons ask the server for a neighbouring page using guildID and page from
 * that tag. The back button reopens the guild manor selection screen with the same tag, and
 * nothing on this screen changes guild data.
 */
package project.studio.manametalmod.manor;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

import project.studio.manametalmod.MMM;
import project.studio.manametalmod.client.GuiScreenBase;
import project.studio.manametalmod.network.PacketHandlerMana;

public class GuiGuildInfo extends GuiScreenBase {

   private static final ResourceLocation TEXTURE = new ResourceLocation(
      "manametalmod:textures/gui/GuiDungeonPlayerStatistics.png"
   );
   private final NBTTagCompound data;
   private final int guildID;
   private final int page;
   private final int pageCount;

   public GuiGuildInfo(NBTTagCompound nbtTagCompound) {
      super(256, 256);
      // A null tag becomes an empty one, so every lookup below returns 0, an empty string or an
      // empty list instead of failing.
      this.data = nbtTagCompound != null ? nbtTagCompound : new NBTTagCompound();
      this.guildID = this.data.func_74762_e("guildID");
      this.page = this.data.func_74762_e("page");
      // pageCount is at least 1; with a missing value the screen shows "1 / 1" and the next button
      // is disabled.
      this.pageCount = Math.max(1, this.data.func_74762_e("pageCount"));
   }

   public void func_73866_w_() {
      super.func_73866_w_();
      int posX = (this.field_146294_l - this.xSize) / 2;
      int posY = (this.field_146295_m - this.ySize) / 2;
      this.field_146292_n.clear();
      GuiButton previous = new GuiButton(0, posX + 28, posY + 226, 58, 20, MMM.getTranslateText("GuiManor.previous"));
      GuiButton next = new GuiButton(1, posX + 92, posY + 226, 58, 20, MMM.getTranslateText("GuiManor.next"));
      // The buttons are enabled only while the target page exists; example: page 2 of pageCount 3
      // enables previous and disables next, since 2 + 1 is not below 3.
      previous.field_146124_l = this.page > 0;
      next.field_146124_l = this.page + 1 < this.pageCount;
      this.field_146292_n.add(previous);
      this.field_146292_n.add(next);
      this.field_146292_n.add(new GuiButton(2, posX + 156, posY + 226, 72, 20, MMM.getTranslateText("GuiManorSettings.back")));
   }

   protected void func_146284_a(GuiButton button) {
      // The bounds are checked again here, so a click never asks for a page below 0 or past the
      // last one.
      if (button.field_146127_k == 0 && this.page > 0) {
         PacketHandlerMana.INSTANCE.sendToServer(new MessageManor(17, this.guildID, this.page - 1));
      } else if (button.field_146127_k == 1 && this.page + 1 < this.pageCount) {
         PacketHandlerMana.INSTANCE.sendToServer(new MessageManor(17, this.guildID, this.page + 1));
      } else if (button.field_146127_k == 2) {
         Minecraft.func_71410_x().func_147108_a(new GuiGuildManorSelect(this.data));
      }
   }

   public void drawGuiContainerForegroundLayer(int mouseX, int mouseY) {
      this.drawStringSuper(MMM.getTranslateText("GuiManor.guildInfo"), 32, 6, 192, 16777215);
      this.field_146289_q.func_78276_b(this.data.func_74779_i("guildName"), 28, 28, 8454143);
      this.field_146289_q.func_78276_b(MMM.getTranslateText("GuiManor.guildPerm") + ": " + this.data.func_74762_e("guildPerm"), 28, 42, 13421772);
      // The member count shows as "?" whenever the server flags the member list as unavailable,
      // even if a count field is present.
      String memberCount = this.data.func_74767_n("memberListAvailable")
         ? String.valueOf(this.data.func_74762_e("memberCount"))
         : "?";
      this.field_146289_q.func_78276_b(MMM.getTranslateText("GuiManor.guildMemberCount") + ": " + memberCount, 140, 42, 13421772);
      String announcement = this.data.func_74779_i("announcement");
      if (announcement.length() <= 0) {
         announcement = MMM.getTranslateText("GuiManor.noAnnouncement");
      }

      this.field_146289_q.func_78276_b(MMM.getTranslateText("GuiManor.guildAnnouncement"), 28, 59, 16777215);
      // The announcement is wrapped to 200 pixels, and at most three lines are drawn, at y 72, 82
      // and 92; longer text is cut off.
      List<String> lines = this.field_146289_q.func_78271_c(announcement, 200);

      for (int i = 0; i < lines.size() && i < 3; i++) {
         this.field_146289_q.func_78276_b(String.valueOf(lines.get(i)), 28, 72 + i * 10, 14540253);
      }

      this.field_146289_q.func_78276_b(MMM.getTranslateText("GuiManor.guildMembers"), 28, 106, 16777215);
      // Type 10 asks for compound tags, so a list of any other element type reads as empty.
      NBTTagList members = this.data.func_150295_c("members", 10);
      if (!this.data.func_74767_n("memberListAvailable")) {
         this.field_146289_q.func_78276_b(MMM.getTranslateText("GuiManor.guildMembersUnavailable"), 34, 122, 11184810);
      }

      // At most 8 members are drawn per page, 11 pixels apart from y 118; the eighth row (i = 7)
      // lands at y 195.
      for (int i = 0; i < members.func_74745_c() && i < 8; i++) {
         NBTTagCompound member = members.func_150305_b(i);
         int y = 118 + i * 11;
         this.field_146289_q.func_78276_b(member.func_74779_i("player"), 34, y, 15658734);
         this.field_146289_q.func_78276_b(MMM.getTranslateText("GuiManor.guildPerm") + " " + member.func_74762_e("perm"), 154, y, 11184810);
      }

      this.drawStringSuper((this.page + 1) + " / " + this.pageCount, 96, 211, 64, 13421772);
   }

   public void drawGuiContainerBackgroundLayer(float partialTicks, int mouseX, int mouseY) {
      GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
      this.field_146297_k.func_110434_K().func_110577_a(TEXTURE);
      this.func_73729_b(this.guiLeft, this.guiTop, 0, 0, this.xSize, this.ySize);
      // Two filled rectangles sit behind the announcement area (y 55 to 103) and the member list
      // (y 105 to 207), matching where the text above is drawn.
      Gui.func_73734_a(this.guiLeft + 24, this.guiTop + 55, this.guiLeft + 232, this.guiTop + 103, -2013265920);
      Gui.func_73734_a(this.guiLeft + 24, this.guiTop + 105, this.guiLeft + 232, this.guiTop + 207, 1711276032);
   }
}
