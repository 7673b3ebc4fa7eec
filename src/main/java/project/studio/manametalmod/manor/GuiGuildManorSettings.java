/*
 * Edits a guild manor's public listing: its name, its public permissions and a photo shown as an
 * 80 by 80 texture. Server data arrives through receivePhoto, which either applies the tag to the
 * open screen or parks it in the static pendingPhotoTag for the next initGui to consume. initGui
 * asks the server for data only when nothing has been loaded or parked. hasLocalChanges keeps
 * typed edits from being overwritten by later server data until they are published. The pixel
 * array outlives the GPU texture: the close handler frees the texture, and the next initGui
 * rebuilds it.
 */
package project.studio.manametalmod.manor;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

import project.studio.manametalmod.MMM;
import project.studio.manametalmod.client.GuiScreenBase;
import project.studio.manametalmod.network.PacketHandlerMana;

public class GuiGuildManorSettings extends GuiScreenBase {

    public static final ResourceLocation TEXTURE = new ResourceLocation("manametalmod:textures/gui/GuiDungeonPlayerStatistics.png");
    /**
     * Holds a server reply that arrived while another screen was showing. initGui reads it once
     * and then clears it.
     */
    public static NBTTagCompound pendingPhotoTag;

    public final GuiScreen parent;
    public final int guildID;
    public final String guildName;
    /**
     * These values live in public fields rather than in the widgets, so they survive the
     * rebuilding of the widgets in initGui and can be reached by other screens given this
     * instance.
     */
    public int publicPermissions = 0;
    public String manorNameText = "";
    public boolean isPublic;
    public boolean loadedFromServer;
    public boolean hasLocalChanges;

    private GuiTextField manorName;
    private ResourceLocation photoTexture;
    /**
     * Raw pixels, exactly 6400 whenever set. They are kept apart from the texture so the texture
     * can be rebuilt after it is freed.
     */
    private int[] photoImage;
    /**
     * Shared counter appended to each texture name, so every registration gets a new name.
     */
    private static int textureIndex;

    public GuiGuildManorSettings(GuiScreen parent, int guildID, String guildName) {
        super(256, 256);
        this.parent = parent;
        this.guildID = guildID;
        this.guildName = guildName != null ? guildName : "";
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        // Key repeat is switched on for typing and switched off again in the close handler.
        Keyboard.enableRepeatEvents(true);
        int x = (field_146294_l - xSize) / 2;
        int y = (field_146295_m - ySize) / 2;
        field_146292_n.clear();

        field_146292_n.add(new GuiButton(0, x + 132, y + 174, 92, 20,
                MMM.getTranslateText("GuiManorSettings.photo")));
        field_146292_n.add(new GuiButton(1, x + 34, y + 174, 92, 20,
                MMM.getTranslateText("GuiManorSettings.permissions.setting")));
        field_146292_n.add(new GuiButton(2, x + 34, y + 200, 92, 20,
                MMM.getTranslateText("GuiManorSettings.public")));
        field_146292_n.add(new GuiButton(3, x + 132, y + 200, 92, 20,
                MMM.getTranslateText("GuiManorSettings.cancelPublic")));
        field_146292_n.add(new GuiButton(4, x + 34, y + 226, 92, 20,
                MMM.getTranslateText("GuiManorSettings.browse")));
        field_146292_n.add(new GuiButton(5, x + 132, y + 226, 92, 20,
                MMM.getTranslateText("GuiManorSettings.back")));

        // The text field is rebuilt on every init, so its 32-character content is restored from
        // manorNameText rather than kept in the widget.
        manorName = new GuiTextField(field_146289_q, x + 82, y + 30, 112, 14);
        manorName.func_146193_g(-1);
        manorName.func_146204_h(-1);
        manorName.func_146185_a(false);
        manorName.func_146203_f(32);
        manorName.func_146180_a(manorNameText);

        // A parked reply is taken and cleared before it is read, so it is applied exactly once.
        // When one is found, no new request is sent.
        boolean pending = false;
        if (pendingPhotoTag != null) {
            NBTTagCompound photoTag = pendingPhotoTag;
            pendingPhotoTag = null;
            readPhoto(photoTag);
            pending = true;
        }
        // Message 16 requests this guild's data. After any reply, loadedFromServer stays true, so
        // showing this screen again does not send the request a second time.
        if (!loadedFromServer && !pending) {
            PacketHandlerMana.INSTANCE.sendToServer(new MessageManor(16, guildID, null));
        }
        // Covers the case where the close handler freed the texture, for example when a child
        // screen replaced this one, while the pixels were kept.
        if (photoTexture == null && photoImage != null) {
            createPhotoTexture();
        }
    }

    public static void receivePhoto(NBTTagCompound tag) {
        // If this settings screen is the current one, the tag is applied at once. Otherwise it
        // waits in the static field, and a newer tag replaces any older one still waiting.
        if (Minecraft.func_71410_x().field_71462_r instanceof GuiGuildManorSettings) {
            ((GuiGuildManorSettings) Minecraft.func_71410_x().field_71462_r).readPhoto(tag);
        } else {
            pendingPhotoTag = tag;
        }
    }

    private void readPhoto(NBTTagCompound tag) {
        // A null tag is ignored and does not mark the data as loaded.
        if (tag == null) {
            return;
        }
        loadedFromServer = true;
        // Unpublished typed edits take priority over server values; the image below is applied in
        // either case.
        if (!hasLocalChanges) {
            isPublic = tag.func_74767_n("isPublic");
            publicPermissions = ManorPermission.readFromNBT(tag, 0);
            String name = tag.func_74779_i("name");
            // An empty name leaves the current text alone, so an unnamed manor does not clear what
            // is shown.
            if (name.length() > 0) {
                manorNameText = name;
                // This check is needed because the text field exists only after initGui has run.
                if (manorName != null) {
                    manorName.func_146180_a(name);
                }
            }
        }
        int[] image = tag.func_74759_k("image");
        // Only an array of exactly 80 × 80 = 6400 ints is accepted; any other length keeps the
        // previous photo.
        if (image != null && image.length == 80 * 80) {
            photoImage = image;
            createPhotoTexture();
        }
    }

    private void createPhotoTexture() {
        // The previous texture is released first, so repeated replies do not leave old textures
        // registered.
        deletePhotoTexture();
        if (photoImage == null || photoImage.length != 80 * 80) {
            return;
        }
        DynamicTexture dynamic = new DynamicTexture(80, 80);
        int[] data = dynamic.func_110565_c();
        // Copies each pixel into the texture's own array, bounded by the shorter of the two
        // arrays, and then uploads the result.
        int pixelCount = Math.min(data.length, photoImage.length);
        for (int i = 0; i < pixelCount; i++) {
            data[i] = photoImage[i];
        }
        dynamic.func_110564_a();
        // For example, guild 7 on the third texture build produces the name guild_manor_7_3.
        photoTexture = field_146297_k.func_110434_K().func_110578_a(
                "guild_manor_" + guildID + "_" + (++textureIndex), dynamic);
    }

    private void deletePhotoTexture() {
        if (photoTexture != null) {
            field_146297_k.func_110434_K().func_147645_c(photoTexture);
            photoTexture = null;
        }
    }

    @Override
    protected void func_73869_a(char character, int keyCode) {
        // Keys the text field accepts mark the name as edited; all other keys go to the default
        // screen handling.
        if (manorName.func_146201_a(character, keyCode)) {
            manorNameText = manorName.func_146179_b();
            hasLocalChanges = true;
        } else {
            super.func_73869_a(character, keyCode);
        }
    }

    @Override
    public void func_73864_a(int mouseX, int mouseY, int mouseButton) {
        super.func_73864_a(mouseX, mouseY, mouseButton);
        manorName.func_146192_a(mouseX, mouseY, mouseButton);
    }

    public void func_146284_a(GuiButton button) {
        // The field is read before every action, so photo capture and publishing both use the
        // latest typed text.
        manorNameText = manorName.func_146179_b();
        if (button.field_146127_k == 0) {
            GuiManorPhotoCapture.beginGuildPhotoMode(manorNameText, guildID, this);
        } else if (button.field_146127_k == 1) {
            Minecraft.func_71410_x().func_147108_a(new GuiGuildManorPermissionSettings(this));
        } else if (button.field_146127_k == 2) {
            // Publishing sends the name and permissions as message 15 and clears hasLocalChanges,
            // which lets later server data refresh the fields again.
            NBTTagCompound tag = new NBTTagCompound();
            tag.func_74778_a("name", manorNameText);
            ManorPermission.writeToNBT(tag, publicPermissions);
            PacketHandlerMana.INSTANCE.sendToServer(new MessageManor(15, guildID, tag));
            hasLocalChanges = false;
        } else if (button.field_146127_k == 3) {
            PacketHandlerMana.INSTANCE.sendToServer(new MessageManor(14, guildID, null));
            // Withdrawing sends message 14 and updates the shown status locally, without waiting
            // for a reply.
            isPublic = false;
        } else if (button.field_146127_k == 4) {
            PacketHandlerMana.INSTANCE.sendToServer(new MessageManor(7, new MessageManorObject()));
        } else if (button.field_146127_k == 5) {
            // Back displays the stored parent screen again.
            Minecraft.func_71410_x().func_147108_a(parent);
        }
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        super.func_73863_a(mouseX, mouseY, partialTicks);
        // The text box is drawn last, after the whole panel and with two GL capabilities switched
        // off.
        GL11.glDisable(2896);
        GL11.glDisable(3042);
        manorName.func_146194_f();
    }

    @Override
    public void drawGuiContainerForegroundLayer(int mouseX, int mouseY) {
        drawStringSuper(MMM.getTranslateText("GuiManorSettings.title") + " - "
                + MMM.getTranslateText("GuiManor.guild"), 42, 4, 172, 16777215);
        drawStringSuper(guildName, 62, 16, 132, 8454143);
        field_146289_q.func_78276_b(MMM.getTranslateText("GuiManorSettings.name"), 34, 30, 16777215);
        // The status line spans the full 256 width, and its colour follows isPublic.
        drawStringSuper(isPublic ? MMM.getTranslateText("GuiManorSettings.publicOn")
                : MMM.getTranslateText("GuiManorSettings.publicOff"), 0, 152, 256, isPublic ? 8454016 : 13421772);
        // The photo is drawn only once a texture exists, that is, after valid image data has
        // arrived.
        if (photoTexture != null) {
            GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
            field_146297_k.func_110434_K().func_110577_a(photoTexture);
            drawTexture(88, 60, 80, 80);
        }
    }

    /**
     * Draws one quad that maps the whole bound texture, UV 0 to 1, onto the rectangle at the
     * screen's z level, with corners running from bottom-left counter-clockwise.
     */
    private void drawTexture(int x, int y, int width, int height) {
        Tessellator t = Tessellator.field_78398_a;
        t.func_78382_b();
        t.func_78374_a(x, y + height, field_73735_i, 0.0D, 1.0D);
        t.func_78374_a(x + width, y + height, field_73735_i, 1.0D, 1.0D);
        t.func_78374_a(x + width, y, field_73735_i, 1.0D, 0.0D);
        t.func_78374_a(x, y, field_73735_i, 0.0D, 0.0D);
        t.func_78381_a();
    }

    @Override
    public void drawGuiContainerBackgroundLayer(float partialTicks, int mouseX, int mouseY) {
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        GL11.glEnable(3042);
        GL11.glBlendFunc(770, 771);
        field_146297_k.func_110434_K().func_110577_a(TEXTURE);
        func_73729_b(guiLeft, guiTop, 0, 0, xSize, ySize);
        // Dark translucent box behind the borderless name field: offsets 80 to 196 across and 28
        // to 45 down enclose the field's 82 to 194 and 30 to 44 with a small margin.
        Gui.func_73734_a(guiLeft + 80, guiTop + 28, guiLeft + 196, guiTop + 45, 0x88000000);
        GL11.glDisable(3042);
    }

    @Override
    public void func_146281_b() {
        // Frees the GPU texture but keeps photoImage, so an instance shown again rebuilds the
        // texture in initGui.
        Keyboard.enableRepeatEvents(false);
        deletePhotoTexture();
        super.func_146281_b();
    }
}
