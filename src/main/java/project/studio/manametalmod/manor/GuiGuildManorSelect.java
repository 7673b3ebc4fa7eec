/*
 * Shows a manor selection screen built from an NBT tag of flags and guild data, which the
 * constructor reads once into final fields. Layout in initGui turns those flags into button labels
 * and enabled states. The click handler either sends a manor message to the server and closes the
 * screen, or opens a follow-up screen for creation, personal settings or guild settings. The
 * foreground draws the title, guild name and permission level over a 256-square background
 * texture.
 */
package project.studio.manametalmod.manor;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

import project.studio.manametalmod.MMM;
import project.studio.manametalmod.client.GuiScreenBase;
import project.studio.manametalmod.network.PacketHandlerMana;

public class GuiGuildManorSelect extends GuiScreenBase {

    public static final ResourceLocation TEXTURE = new ResourceLocation("manametalmod:textures/gui/GuiManorEnter.png");

    private final boolean personalExists;
    private final boolean guildExists;
    private final boolean inManor;
    private final int guildID;
    private final int guildPerm;
    private final String guildName;

    private GuiButton buttonPersonal;
    private GuiButton buttonGuild;
    private GuiButton buttonLeave;
    private GuiButton buttonPersonalSettings;
    private GuiButton buttonGuildSettings;
    private GuiButton buttonInfo;

    public GuiGuildManorSelect(NBTTagCompound tag) {
        super(256, 256);
        // A null tag is replaced by an empty one, so every field falls back to the NBT defaults:
        // false for the flags, 0 for the numbers and an empty string for the name.
        NBTTagCompound data = tag != null ? tag : new NBTTagCompound();
        personalExists = data.func_74767_n("personalExists");
        guildExists = data.func_74767_n("guildExists");
        inManor = data.func_74767_n("inManor");
        guildID = data.func_74762_e("guildID");
        guildPerm = data.func_74762_e("guildPerm");
        guildName = data.func_74779_i("guildName");
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        // Centres the 256-square panel; for example, a 480-wide screen gives x = (480 - 256) / 2 =
        // 112.
        int x = (field_146294_l - xSize) / 2;
        int y = (field_146295_m - ySize) / 2;
        // Clearing first keeps buttons from piling up, because initGui runs again whenever the
        // screen is resized or shown again.
        field_146292_n.clear();

        // Buttons stack every 26 pixels from y + 70 down to y + 200. Their IDs do not follow that
        // order, and the IDs are what the click handler matches on.
        buttonPersonal = new GuiButton(0, x + 48, y + 70, 160, 20,
                MMM.getTranslateText(personalExists ? "GuiManor.personalEnter" : "GuiManor.personalCreate"));
        buttonPersonalSettings = new GuiButton(3, x + 48, y + 96, 160, 20,
                MMM.getTranslateText("GuiManor.personalSettings"));
        buttonGuild = new GuiButton(1, x + 48, y + 122, 160, 20,
                MMM.getTranslateText(guildExists ? "GuiManor.guildEnter" : "GuiManor.guildCreate"));
        buttonGuildSettings = new GuiButton(5, x + 48, y + 148, 160, 20,
                MMM.getTranslateText("GuiManor.guildSettings"));
        buttonInfo = new GuiButton(4, x + 48, y + 174, 160, 20,
                MMM.getTranslateText("GuiManor.guildInfo"));
        buttonLeave = new GuiButton(2, x + 48, y + 200, 160, 20,
                MMM.getTranslateText("GuiManor.leave"));

        // Guild entry is allowed if the guild already has a manor or the permission level is 4,
        // while guild settings need both. For example, guildExists false with guildPerm 2 disables
        // both buttons, and guildExists false with guildPerm 4 enables only the entry button,
        // which then leads to creation.
        buttonGuild.field_146124_l = guildExists || guildPerm == 4;
        buttonPersonalSettings.field_146124_l = personalExists;
        buttonGuildSettings.field_146124_l = guildExists && guildPerm == 4;
        // Info needs a positive guild ID, so the zero default from a missing tag disables it.
        buttonInfo.field_146124_l = guildID > 0;
        buttonLeave.field_146124_l = inManor;

        field_146292_n.add(buttonPersonal);
        field_146292_n.add(buttonPersonalSettings);
        field_146292_n.add(buttonGuild);
        field_146292_n.add(buttonGuildSettings);
        field_146292_n.add(buttonInfo);
        field_146292_n.add(buttonLeave);
    }

    protected void func_146284_a(GuiButton button) {
        // IDs 0 to 2 form one else-if chain, and IDs 3 to 5 are tested separately; since a button
        // has one ID, at most one branch runs per click.
        if (button.field_146127_k == 0) {
            if (personalExists) {
                // An existing personal manor is entered by sending message type 1 with an empty
                // payload and then closing the screen. Otherwise the creation screen opens with
                // false and ID 0.
                PacketHandlerMana.INSTANCE.sendToServer(new MessageManor(1, new MessageManorObject()));
                field_146297_k.field_71439_g.func_71053_j();
            } else {
                Minecraft.func_71410_x().func_147108_a(new GuiManor(false, 0));
            }
        } else if (button.field_146127_k == 1 && button.field_146124_l) {
            if (guildExists) {
                // The guild entry payload sets the guild flag and the guild ID before it is sent
                // as type 11.
                MessageManorObject p = new MessageManorObject();
                p.guildManor = true;
                p.guildID = guildID;
                PacketHandlerMana.INSTANCE.sendToServer(new MessageManor(11, p));
                field_146297_k.field_71439_g.func_71053_j();
            } else {
                // Creation for the guild passes true and the guild ID, in contrast to the personal
                // branch above.
                Minecraft.func_71410_x().func_147108_a(new GuiManor(true, guildID));
            }
        } else if (button.field_146127_k == 2 && inManor) {
            PacketHandlerMana.INSTANCE.sendToServer(new MessageManor(2, new MessageManorObject()));
            field_146297_k.field_71439_g.func_71053_j();
        }
        if (button.field_146127_k == 3 && button.field_146124_l) {
            // Both settings screens receive this screen, so they hold a reference back to it.
            Minecraft.func_71410_x().func_147108_a(new GuiManorSettings(this));
        }
        if (button.field_146127_k == 4 && button.field_146124_l) {
            // Info sends type 17 with the guild ID and neither closes nor replaces this screen.
            PacketHandlerMana.INSTANCE.sendToServer(new MessageManor(17, guildID, 0));
        }
        if (button.field_146127_k == 5 && button.field_146124_l) {
            Minecraft.func_71410_x().func_147108_a(new GuiGuildManorSettings(this, guildID, guildName));
        }
    }

    @Override
    public void drawGuiContainerForegroundLayer(int mouseX, int mouseY) {
        drawStringSuper(MMM.getTranslateText("GuiManor.selectTitle"), 42, 4, 172, 16777215);
        drawStringSuper(guildName, 34, 42, 188, 8454143);
        // The permission level is shown as its raw number after the translated label.
        drawStringSuper(MMM.getTranslateText("GuiManor.guildPerm") + ": " + guildPerm, 34, 56, 188, 13421772);
    }

    @Override
    public void drawGuiContainerBackgroundLayer(float partialTicks, int mouseX, int mouseY) {
        // Colour is reset to white before and after the texture draw, so no tint leaks into or out
        // of it.
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        GL11.glEnable(3042);
        GL11.glBlendFunc(770, 771);
        field_146297_k.func_110434_K().func_110577_a(TEXTURE);
        func_73729_b(guiLeft, guiTop, 0, 0, xSize, ySize);
        GL11.glDisable(3042);
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
    }
}
