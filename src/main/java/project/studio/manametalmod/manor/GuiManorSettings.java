/*
 * Client screen for the player's own manor settings: name, invites, public listing, permissions
 * and photo. On init it builds buttons and two text fields, then applies photo data that arrived
 * while it was closed or asks the server (message 10) for the current state. readManorPhoto fills
 * the public flag, permissions, name and photo, but keeps local values once hasLocalChanges is set
 * by syncTextFields. Buttons send MessageManor packets or open the photo capture, permission or
 * parent screens. One dynamic photo texture exists at a time; it is deleted on replacement or
 * close, while photoImage stays so init can rebuild it.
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

public class GuiManorSettings extends GuiScreenBase {

    public static final ResourceLocation texturebase1 = new ResourceLocation("manametalmod:textures/gui/GuiDungeonPlayerStatistics.png");
    // Photo data received while this screen was not open; applied on the next init
    public static NBTTagCompound pendingPhotoTag;
    /**
     * Static and incremented per created texture, so every registration name is distinct across
     * all instances.
     */
    public static int textureIndex = 0;

    public GuiButton buttonInvite;
    public GuiButton buttonPublic;
    public GuiButton buttonCancelPublic;
    public GuiButton buttonBrowse;
    public GuiButton buttonBack;
    public GuiButton buttonPhoto;
    public GuiButton buttonPermission;
    public GuiTextField playerName;
    public GuiTextField manorName;
    public GuiScreen parent;
    public ResourceLocation photoTexture;
    public int[] photoImage;
    public boolean isPublic;
    public int publicPermissions = 0;
    /**
     * These copies outlive the text fields, which are rebuilt on each init, so typed text survives
     * a re-init.
     */
    public String playerNameText = "";
    public String manorNameText = "";
    /**
     * Once set, later inits of this instance skip the state request.
     */
    public boolean loadedFromServer;
    /**
     * Set when the typed name differs from the stored one and cleared after publishing; while set,
     * server data cannot overwrite the public flag, permissions or name.
     */
    public boolean hasLocalChanges;

    public GuiManorSettings(GuiScreen parent) {
        super(256, 256);
        this.parent = parent;
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        // Key repeat is switched on for typing and switched off again on close.
        Keyboard.enableRepeatEvents(true);
        int posX = (this.field_146294_l - this.xSize) / 2;
        int posY = (this.field_146295_m - this.ySize) / 2;

        buttonInvite = new GuiButton(0, posX + 174, posY + 98, 72, 20, MMM.getTranslateText("GuiManorSettings.invite"));
        buttonPhoto = new GuiButton(5, posX + 132, posY + 174, 92, 20, MMM.getTranslateText("GuiManorSettings.photo"));
        buttonPermission = new GuiButton(6, posX + 34, posY + 174, 92, 20, MMM.getTranslateText("GuiManorSettings.permissions.setting"));
        buttonPublic = new GuiButton(1, posX + 34, posY + 200, 92, 20, MMM.getTranslateText("GuiManorSettings.public"));
        buttonCancelPublic = new GuiButton(2, posX + 132, posY + 200, 92, 20, MMM.getTranslateText("GuiManorSettings.cancelPublic"));
        buttonBrowse = new GuiButton(3, posX + 34, posY + 226, 92, 20, MMM.getTranslateText("GuiManorSettings.browse"));
        buttonBack = new GuiButton(4, posX + 132, posY + 226, 92, 20, MMM.getTranslateText("GuiManorSettings.back"));

        // Cleared first so a second init does not duplicate buttons.
        this.field_146292_n.clear();
        this.field_146292_n.add(buttonInvite);
        this.field_146292_n.add(buttonPhoto);
        this.field_146292_n.add(buttonPublic);
        this.field_146292_n.add(buttonCancelPublic);
        this.field_146292_n.add(buttonBrowse);
        this.field_146292_n.add(buttonBack);
        this.field_146292_n.add(buttonPermission);

        this.manorName = new GuiTextField(this.field_146289_q, posX + 82, posY + 30, 112, 14);
        // Name limited to 32 characters, the player field to 16.
        this.setTextBox(this.manorName, 32);
        this.manorName.func_146180_a(this.manorNameText != null ? this.manorNameText : "");
        this.playerName = new GuiTextField(this.field_146289_q, posX + 174, posY + 80, 72, 14);
        this.setTextBox(this.playerName, 16);
        this.playerName.func_146180_a(this.playerNameText);
        boolean appliedPendingPhoto = false;
        // The pending tag is cleared before reading, so it is applied only once.
        if (pendingPhotoTag != null) {
            NBTTagCompound tag = pendingPhotoTag;
            pendingPhotoTag = null;
            readManorPhoto(tag);
            appliedPendingPhoto = true;
        }
        // A request (type 10) goes out only when nothing has been loaded yet; an applied pending
        // tag counts as loaded.
        if (!loadedFromServer && !appliedPendingPhoto) {
            PacketHandlerMana.INSTANCE.sendToServer(new MessageManor(10, new MessageManorObject()));
        }
        // Closing deletes the texture but keeps photoImage, so reopening rebuilds the texture from
        // the stored pixels.
        if (this.photoTexture == null && this.photoImage != null && this.photoImage.length == 80 * 80) {
            this.createPhotoTexture();
        }
    }

    /**
     * If another screen is open the tag is stored for the next init, replacing any older pending
     * tag.
     */
    public static void receiveManorPhoto(NBTTagCompound tag) {
        if (Minecraft.func_71410_x().field_71462_r instanceof GuiManorSettings) {
            ((GuiManorSettings) Minecraft.func_71410_x().field_71462_r).readManorPhoto(tag);
        } else {
            pendingPhotoTag = tag;
        }
    }

    private void setTextBox(GuiTextField box, int length) {
        box.func_146193_g(-1);
        box.func_146204_h(-1);
        box.func_146185_a(false);
        box.func_146203_f(length);
    }

    public void readManorPhoto(NBTTagCompound tag) {
        if (tag == null) {
            return;
        }
        // Marked loaded even when local changes block the flag and name updates.
        this.loadedFromServer = true;
        if (!this.hasLocalChanges) {
            this.isPublic = tag.func_74767_n("isPublic");
            this.publicPermissions = project.studio.manametalmod.manor.ManorPermission
                    .readFromNBT(tag, 0);
        }
        String name = tag.func_74779_i("name");
        // A missing or empty name keeps the current text; the null check covers a call made before
        // init created the field.
        if (!this.hasLocalChanges && name != null && name.length() > 0 && this.manorName != null) {
            this.manorNameText = name;
            this.manorName.func_146180_a(this.manorNameText);
        }
        // Only a 6400-int image replaces the photo; otherwise an existing photo stays, and the
        // texture is cleared only when no image was ever stored.
        int[] image = tag.func_74759_k("image");
        if (image != null && image.length == 80 * 80) {
            this.photoImage = image;
            this.createPhotoTexture();
        } else if (this.photoImage == null) {
            this.photoTexture = null;
        }
    }

    /**
     * hasLocalChanges is only ever set here, never cleared, and edits to the player field do not
     * count as local changes.
     */
    public void syncTextFields() {
        if (this.manorName != null) {
            String text = this.manorName.func_146179_b();
            if (text != null && !text.equals(this.manorNameText)) {
                this.hasLocalChanges = true;
            }
            this.manorNameText = text;
        }
        if (this.playerName != null) {
            this.playerNameText = this.playerName.func_146179_b();
        }
    }

    private void createPhotoTexture() {
        // The old texture goes first, so an invalid photoImage leaves no photo on screen.
        this.deletePhotoTexture();
        if (this.photoImage == null || this.photoImage.length != 80 * 80) {
            return;
        }
        DynamicTexture dynamic = new DynamicTexture(80, 80);
        int[] data = dynamic.func_110565_c();
        for (int s = 0; s < data.length && s < this.photoImage.length; s++) {
            data[s] = this.photoImage[s];
        }
        dynamic.func_110564_a();
        // The name combines the player name, or "player" when none exists, with the counter; for
        // player X and counter 3 it becomes "manor_photo_X_3".
        String owner = Minecraft.func_71410_x().field_71439_g != null
                ? Minecraft.func_71410_x().field_71439_g.func_70005_c_() : "player";
        textureIndex++;
        this.photoTexture = Minecraft.func_71410_x().func_110434_K()
                .func_110578_a("manor_photo_" + owner + "_" + textureIndex, dynamic);
    }

    private void deletePhotoTexture() {
        if (this.photoTexture != null) {
            Minecraft.func_71410_x().func_110434_K().func_147645_c(this.photoTexture);
            this.photoTexture = null;
        }
    }

    @Override
    public void func_146281_b() {
        // Releases key repeat and the texture; photoImage is kept for the next init.
        Keyboard.enableRepeatEvents(false);
        this.deletePhotoTexture();
        super.func_146281_b();
    }

    @Override
    protected void func_73869_a(char typedChar, int keyCode) {
        // The key goes to the name field first, then the player field; if either uses it, the text
        // is synced and the key is not also passed to the base handler.
        if (this.manorName.func_146201_a(typedChar, keyCode) || this.playerName.func_146201_a(typedChar, keyCode)) {
            this.syncTextFields();
            return;
        }
        super.func_73869_a(typedChar, keyCode);
    }

    @Override
    public void func_73864_a(int mouseX, int mouseY, int mouseButton) {
        super.func_73864_a(mouseX, mouseY, mouseButton);
        this.manorName.func_146192_a(mouseX, mouseY, mouseButton);
        this.playerName.func_146192_a(mouseX, mouseY, mouseButton);
    }

    public void func_146284_a(GuiButton button) {
        // Synced first so every packet below carries the current field contents.
        this.syncTextFields();
        switch (button.field_146127_k) {
            case 0:
                // Invites the typed player (type 4), then closes the screen.
                PacketHandlerMana.INSTANCE.sendToServer(new MessageManor(4, "", this.playerNameText));
                Minecraft.func_71410_x().field_71439_g.func_71053_j();
                break;
            case 1: {
                // Publishes the name and permissions as type 9, then clears hasLocalChanges so the
                // next server state can refresh the fields.
                NBTTagCompound tag = new NBTTagCompound();
                tag.func_74778_a("name", this.manorNameText);
                project.studio.manametalmod.manor.ManorPermission.writeToNBT(tag, this.publicPermissions);
                PacketHandlerMana.INSTANCE.sendToServer(new MessageManor(9, tag));
                this.hasLocalChanges = false;
                break;
            }
            case 2:
                PacketHandlerMana.INSTANCE
                        .sendToServer(new MessageManor(6, new MessageManorObject()));
                // The local flag drops at once, so the status line updates without waiting for the
                // server.
                this.isPublic = false;
                break;
            case 3:
                PacketHandlerMana.INSTANCE
                        .sendToServer(new MessageManor(7, new MessageManorObject()));
                break;
            case 4:
                Minecraft.func_71410_x().func_147108_a(this.parent);
                break;
            case 5:
                // Photo mode gets the current name and this screen.
                GuiManorPhotoCapture.beginPhotoMode(this.manorNameText, this);
                break;
            case 6:
                Minecraft.func_71410_x().func_147108_a(new GuiManorPermissionSettings(this));
                break;
        }
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        super.func_73863_a(mouseX, mouseY, partialTicks);
        // Two GL states are turned off before the text fields draw over the screen.
        GL11.glDisable(2896);
        GL11.glDisable(3042);
        this.manorName.func_146194_f();
        this.playerName.func_146194_f();
    }

    @Override
    public void drawGuiContainerForegroundLayer(int mouseX, int mouseY) {
        this.drawStringSuper(
                MMM.getTranslateText("GuiManorSettings.title") + " - " + MMM.getTranslateText("GuiManor.personal"), 42,
                4, 172, 16777215);
        this.field_146289_q.func_78276_b(MMM.getTranslateText("GuiManorSettings.name"), 34, 30, 16777215);

        // 公开：
        this.drawStringSuper(
                isPublic ? MMM.getTranslateText("GuiManorSettings.publicOn")
                        : MMM.getTranslateText("GuiManorSettings.publicOff"),
                0, 152, 256, isPublic ? 8454016 : 13421772);
        // Shows the raw permission number using the same colour rule as the public status.
        this.drawStringSuper(
                MMM.getTranslateText("GuiManorSettings.permissions")+":" + publicPermissions,
                0, 162, 256, isPublic ? 8454016 : 13421772);
        // The photo is drawn in the foreground at relative 88,60 at its full 80x80 size.
        if (this.photoTexture != null) {
            GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
            GL11.glEnable(3042);
            this.field_146297_k.func_110434_K().func_110577_a(this.photoTexture);
            this.drawTexture(88, 60, 80, 80);
        }

    }

    @Override
    public void drawGuiContainerBackgroundLayer(float partialTicks, int mouseX, int mouseY) {
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        GL11.glEnable(3042);
        GL11.glBlendFunc(770, 771);
        this.field_146297_k.func_110434_K().func_110577_a(GuiManorSettings.texturebase1);
        this.func_73729_b(this.guiLeft, this.guiTop, 0, 0, this.xSize, this.ySize);
        // Dark translucent panels drawn behind the name fields, whose border drawing is turned off
        // in setTextBox.
        Gui.func_73734_a(this.guiLeft + 80, this.guiTop + 28, this.guiLeft + 196, this.guiTop + 45, -2013265920);
        // Same dark panel behind the player name field at 174,80.
        Gui.func_73734_a(this.guiLeft + 172, this.guiTop + 78, this.guiLeft + 248, this.guiTop + 95, -2013265920);
        GL11.glDisable(3042);
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);

    }

    /**
     * Same full-texture quad helper as the public list: UVs 0..1 stretched over width by height.
     */
    private void drawTexture(int x, int y, int width, int height) {
        Tessellator tessellator = Tessellator.field_78398_a;
        tessellator.func_78382_b();
        tessellator.func_78374_a((double) x, (double) (y + height), (double) this.field_73735_i, 0.0, 1.0);
        tessellator.func_78374_a((double) (x + width), (double) (y + height), (double) this.field_73735_i, 1.0, 1.0);
        tessellator.func_78374_a((double) (x + width), (double) y, (double) this.field_73735_i, 1.0, 0.0);
        tessellator.func_78374_a((double) x, (double) y, (double) this.field_73735_i, 0.0, 0.0);
        tessellator.func_78381_a();
    }

}
