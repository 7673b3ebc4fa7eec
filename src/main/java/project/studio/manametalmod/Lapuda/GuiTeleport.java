/*
 * Shows a screen of eight teleport slots that are stored in the held item's NBT under the keys
 * "Location_0" to "Location_7". Initialisation reads each slot's compound into the parallel arrays
 * data, serverSaved and originalNames and into a text box, all indexed by slot. Set buttons (ids 0
 * to 7) record the player's place and send message type 1. Teleport buttons (ids 8 to 15) close
 * the screen and send type 0. On close, each saved slot whose name was edited sends type 2, so
 * initialisation must run before closing, drawing or input, because text stays null until then.
 */
package project.studio.manametalmod.Lapuda;

import java.util.Arrays;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

import project.studio.manametalmod.MMM;
import project.studio.manametalmod.client.GuiScreenBase;
import project.studio.manametalmod.client.ManaButton;
import project.studio.manametalmod.config.M3Config;
import project.studio.manametalmod.core.Location;
import project.studio.manametalmod.network.MessageTeleportItem;
import project.studio.manametalmod.network.PacketHandlerMana;

public class GuiTeleport extends GuiScreenBase {
    public static final ResourceLocation texture1 = new ResourceLocation(
        "manametalmod:textures/gui/GuiTeleport.png");

    // 物品栏
    public ItemStack item;

    /**
     * Slot location, or null when the slot is empty or its NBT could not be read; a non-null entry
     * draws a world icon and allows teleporting.
     */
    public Location[] data = new Location[8];

    // 标题
    public GuiTextField[] text;
/**
 * Name each slot had when it was loaded or last saved, compared on close to decide whether a
 * rename must be sent.
 */
private final String[] originalNames = new String[8];
    /**
     * True when the item's NBT (or a Set click in this session) marks the slot as stored
     * server-side; it gates the teleport button.
     */
    private final boolean[] serverSaved = new boolean[8];

    // 按钮
    GuiButton ButtonOver;

    ManaButton[] set = new ManaButton[8];
    ManaButton[] teleport = new ManaButton[8];

    public GuiTeleport() {
        super(229, 256);
    }
@Override
    public void func_146281_b() {
        super.func_146281_b();
        // text is null if the screen closes before initialisation, and with no held item nothing
        // was loaded, so nothing is sent.
        if (item != null && text != null) {
            for (int s = 0; s < data.length; s++) {
                String currentName = text[s].func_146179_b();
                // Only saved slots whose text differs from the recorded name send a rename; e.g. a
                // saved "Home" edited to "Base" sends type 2 with the slot and "Base".
                if (serverSaved[s] && !currentName.equals(originalNames[s])) {
                    PacketHandlerMana.INSTANCE.sendToServer(
                        new MessageTeleportItem(2, s, currentName));
                }
            }
        }
    }
    /**
     * Adds the buttons (and other controls) to the screen in question.
     */
    public void func_73866_w_() {
        super.func_73866_w_();
        int posX = (field_146294_l - xSize) / 2;
        int posY = (field_146295_m - ySize) / 2;
        // Clearing the list first keeps a resize, which runs this method again, from stacking
        // duplicate buttons.
        this.field_146292_n.clear();
        ButtonOver = new GuiButton(99, posX + 62, posY + 228, 108, 20,
            MMM.getTranslateText("GuiTeleport.exit"));
        this.field_146292_n.add(ButtonOver);

        for (int s = 0; s < 8; s++) {
            set[s] = new ManaButton(s, posX + 149, posY + 32 + s * 22, 35, 16,
                MMM.getTranslateText("GuiTeleport.set"), 10, true);
            this.field_146292_n.add(set[s]);
        }

        for (int s = 0; s < 8; s++) {
            teleport[s] = new ManaButton(s + 8, posX + 187, posY + 32 + s * 22,
                35, 16, MMM.getTranslateText("GuiTeleport.teleport"), 10, true);
            this.field_146292_n.add(teleport[s]);
        }

        text = new GuiTextField[data.length];

        for (int s = 0; s < text.length; s++) {
            text[s] = new GuiTextField(this.field_146289_q, posX + 32,
                posY + s * 22 + 32, 77, 9);
            this.setTextBoxName(text[s]);
// Slots start unnamed and unteleportable; the NBT pass below overwrites both for slots the item
// actually holds.
originalNames[s] = "";
teleport[s].field_146124_l = false;
        }

        // The screen works on whatever stack the player is holding when it opens; later reads use
        // this captured reference.
        item = field_146297_k.field_71439_g.func_71045_bC();

        if (item != null && item.func_77942_o()) {
            for (int s = 0; s < data.length; s++) {
                // Type 10 is the NBT compound tag, so a key holding any other tag type is treated
                // as an empty slot.
                if (item.func_77978_p()
                               .func_150297_b("Location_" + s, 10)) {
                    NBTTagCompound temp = item.func_77978_p()
                                              .func_74775_l("Location_" + s);
                    text[s].func_146180_a(temp.func_74779_i("name"));
originalNames[s] = text[s].func_146179_b();
                    serverSaved[s] = temp.func_74767_n("ServerSaved");
                    teleport[s].field_146124_l = serverSaved[s];

                    data[s] = new Location();

                    // If the compound cannot be parsed as a Location, the slot keeps its name but
                    // loses its icon and its teleport button.
                    if (data[s].canReadFromNBT(temp)) {
                        data[s].readFromNBT(temp);
                    } else {
                        data[s] = null;
                        serverSaved[s] = false;
                        teleport[s].field_146124_l = false;
                    }
                }
            }
        }
    }

    public void setTextBoxName(GuiTextField box) {
        // Both text colours are set to -1, which is opaque white as ARGB, and the box background
        // is turned off so the GUI texture shows through.
        box.func_146193_g(-1);
        box.func_146204_h(-1);
        box.func_146185_a(false);
        // Names are capped at 30 characters.
        box.func_146203_f(30);
    }

    /**
     * Draws the background layer of this container (behind the items).
     */
    public void drawGuiContainerBackgroundLayer(float partialTicks, int x, int y) {
        GL11.glPushMatrix();
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        this.field_146297_k.func_110434_K().func_110577_a(texture1);
        this.func_73729_b(this.guiLeft, this.guiTop, 0, 0, this.xSize,
            this.ySize);

        for (int s = 0; s < data.length; s++) {
            if (data[s] != null) {
                // Icons are taken from the texture column at u = 236, with the row chosen by
                // getUV, and drawn 22 pixels apart per slot.
                this.func_73729_b(guiLeft + 8, guiTop + 30 + s * 22, 236,
                    getUV(data[s].DimensionID), 20, 20);
            }
        }

        GL11.glPopMatrix();
    }

    /**
     * Maps a dimension id to the V offset of its 21-pixel-high icon row. For example, -1 gives 21,
     * 0 gives 0, 1 gives 42 and a configured dimension gives 21 times its row number. Any id
     * matched by no case falls to row 10, which is 210.
     */
    public int getUV(int worldID) {
        switch (worldID) {
        case -1:
            return 21;

        case 0:
            return 0;

        case 1:
            return 42;

        default:
            if (worldID == M3Config.ThuliumRemainsID) {
                return 21 * 3;
            }

            if (worldID == M3Config.WorldUndeadGraveID) {
                return 21 * 4;
            }

            if (worldID == M3Config.ManaWorldSkyID) {
                return 21 * 6;
            }

            if (worldID == M3Config.WorldBlueCaveID) {
                return 21 * 7;
            }

            if (worldID == M3Config.WorldMineCaveID) {
                return 21 * 9;
            }
            if (worldID == M3Config.WorldAncientID) {
                return 21 * 3;
            }
            return 21 * 10;
        }
    }

    /**
     * 绘制物品布
     */
    public void drawGuiContainerForegroundLayer(int mouseX,
        int mouseY) {
        field_146289_q.func_78276_b(
            MMM.getTranslateText("GuiTeleport.save"), 8, 15, 16777215);

        if (this.item != null) {
            GuiScreen.field_146296_j.func_82406_b(this.field_146289_q,
                this.field_146297_k.func_110434_K(), this.item, 108, 8);
            GuiScreen.field_146296_j.func_77021_b(this.field_146289_q,
                this.field_146297_k.func_110434_K(), this.item, 108, 8);
        }
    }

    public void func_73863_a(int i, int j, float k) { // i是鼠标点击的X，j是鼠标的Y
        super.func_73863_a(i, j, k);
        GL11.glDisable(GL11.GL_LIGHTING);
        GL11.glDisable(GL11.GL_BLEND);

        for (int s = 0; s < data.length; s++) {
            // Text boxes are drawn here, after the base screen, so they appear on top of the
            // background.
            this.text[s].func_146194_f();
        }

        if ((this.item != null)
                && func_146978_c(106, 6, 20, 20, i, j)) {
            func_146285_a(this.item, i, j);
        }

        // Hovering a slot's 20x20 icon shows its dimension id and coordinates. The break stops the
        // loop after the first hit, so only one tooltip is drawn.
        for (int s = 0; s < data.length; s++) {
            if (func_146978_c(8, 30 + s * 22, 20, 20, i, j)
                    && (data[s] != null)) {
                RenderTooltip(i, j,
                    new String[] { "World ID : " + data[s].DimensionID,
                        "X : " + data[s].X, "Y : " + data[s].Y,
                        "Z : " + data[s].Z });

                break;
            }
        }
    }

    /**
     * Shows a single-line tooltip when the mouse is strictly inside a 34x34 square at (x, y),
     * measured from the centred screen origin.
     */
    public void DrawTooltipScreen(int mx, int my, int x, int y, String text) {
        int posX = (field_146294_l - xSize) / 2;
        int posY = (field_146295_m - ySize) / 2;

        if ((mx > (posX + x)) && (mx < (posX + x + 34))
                && (my > (posY + y)) && (my < (posY + y + 34))) {
            String[] t = { text };
            RenderTooltip(mx, my, t);
        }
    }

    protected void RenderTooltip(int mouse_x, int mouse_y, String[] string) {
        this.drawHoveringText(Arrays.asList(string), mouse_x, mouse_y, field_146289_q);
    }

    protected void func_146284_a(GuiButton button) {
        if (button.field_146127_k == 99) {
            field_146297_k.field_71439_g.func_71053_j();
            return;
        }

        if (button.field_146127_k < 8) {
            int slot = button.field_146127_k;
            // Set takes effect on the client at once: the slot gets a Location built from the
            // player, becomes teleportable and records its name, so closing the screen does not
            // send the same name again as a rename.
            data[slot] = new Location(field_146297_k.field_71439_g);
            serverSaved[slot] = true;
            teleport[slot].field_146124_l = true;
originalNames[slot] = text[slot].func_146179_b();

            PacketHandlerMana.INSTANCE.sendToServer(
                new MessageTeleportItem(1, slot,
                    text[slot].func_146179_b()));

            return;
        }

        if (button.field_146127_k > 7) {
            int slot = button.field_146127_k - 8;

            // A teleport click on an empty or unsaved slot does nothing; the screen closes before
            // the request is sent.
            if ((data[slot] != null) && serverSaved[slot]) {
                field_146297_k.field_71439_g.func_71053_j();
                PacketHandlerMana.INSTANCE.sendToServer(
                    new MessageTeleportItem(0, slot));
                return;
            }
        }
    }

    /**
     * Fired when a key is typed. This is the equivalent of
     * KeyListener.keyTyped(KeyEvent e).
     */
    protected void func_73869_a(char typedChar, int keyCode) {
        boolean temp = false;

        // Every field receives the key, and a box that is not focused ignores it. A key no box uses
        // is passed on to the base screen, so Escape and the inventory key close it.
        for (int s = 0; s < data.length; s++) {
            temp |= this.text[s].func_146201_a(typedChar, keyCode);
        }
        if (!temp) {
            super.func_73869_a(typedChar, keyCode);
        }
    }

    /**
     * Called when the mouse is clicked.
     */
    protected void func_73864_a(int mouseX, int mouseY,
        int mouseButton) {
        super.func_73864_a(mouseX, mouseY, mouseButton);

        for (int s = 0; s < data.length; s++) {
            // Every box gets the click so that each can take or drop focus depending on where it
            // landed.
            this.text[s].func_146192_a(mouseX, mouseY, mouseButton);
        }
    }
}
