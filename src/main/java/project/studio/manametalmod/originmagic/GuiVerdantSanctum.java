/*
 * A container screen for TileEntityVerdantSanctum with a second panel on the right listing up to 8
 * members. The owner can add a member by typing a name and remove a member with that row's X
 * button; any viewer can press cultivate while the tile's daily value is below its limit. Every
 * action becomes a MessageOriginMagic through sendAction, with action 3 to cultivate, 4 to add by
 * name and 5 to remove by index and UUID. updateButtons runs on init and on every func_73876_c
 * call, so enabled and visible flags follow the tile's latest client-side state. Keyboard repeat
 * is turned on in func_73866_w_ and off in func_146281_b.
 */
package project.studio.manametalmod.originmagic;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.StatCollector;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

import project.studio.manametalmod.network.PacketHandlerMana;

public class GuiVerdantSanctum extends GuiContainerOrigin {

    public static final ResourceLocation TEXTURE = new ResourceLocation(
            "manametalmod",
            "textures/gui/GuiVerdantSanctum.png"
    );
    public static final ResourceLocation TEXTURE2 = new ResourceLocation(
            "manametalmod",
            "textures/gui/GuiVerdantSanctum2.png"
    );

    public static final int BUTTON_CULTIVATE = 0;
    public static final int BUTTON_ADD = 1;
    /**
     * The remove buttons take ids 10 to 17, so a button's id minus 10 is the member row it
     * removes.
     */
    public static final int BUTTON_REMOVE_START = 10;

    public GuiTextField playerInput;

    public GuiButton cultivateButton;
    public GuiButton addButton;
    /**
     * The 8 slots match the member cap that updateButtons checks with getMemberCount() < 8.
     */
    public final GuiButton[] removeButtons = new GuiButton[8];

    public GuiVerdantSanctum(InventoryPlayer playerInventory, TileEntityVerdantSanctum tile) {
        super(new ContainerVerdantSanctum(playerInventory, tile));
        this.field_146999_f = 256;
        this.field_147000_g = 256;
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();

        // Paired with the call in func_146281_b that turns repeat off again when the screen
        // closes.
        Keyboard.enableRepeatEvents(true);
        // Clearing first keeps repeated init calls from stacking duplicate buttons.
        this.field_146292_n.clear();

        this.playerInput = new GuiTextField(
                this.field_146289_q,
                this.field_147003_i + 77,
                this.field_147009_r + 65,
                104,
                15
        );
        this.playerInput.func_146203_f(16);

        this.cultivateButton = new GuiButton(
                BUTTON_CULTIVATE,
                this.field_147003_i + 47,
                this.field_147009_r + 133,
                80,
                20,
                StatCollector.func_74838_a("GuiVerdantSanctum.cultivate")
        );

        this.addButton = new GuiButton(
                BUTTON_ADD,
                this.field_147003_i + 129,
                this.field_147009_r + 133,
                80,
                20,
                StatCollector.func_74838_a("GuiVerdantSanctum.change")
        );

        this.field_146292_n.add(this.cultivateButton);
        this.field_146292_n.add(this.addButton);

        for (int i = 0; i < this.removeButtons.length; i++) {
            // The x offset 357 lies past the 256-wide main texture, on the second panel drawn at
            // +256; rows start at 34 and step 22, five pixels above each name drawn at 39 + i*22.
            GuiButton button = new GuiButton(
                    BUTTON_REMOVE_START + i,
                    this.field_147003_i + 357,
                    this.field_147009_r + 34 + i * 22,
                    20,
                    20,
                    "X"
            );
            this.removeButtons[i] = button;
            this.field_146292_n.add(button);
        }

        // Sets the flags once here so the buttons are right before the first update call.
        updateButtons();
    }

    @Override
    public void func_146281_b() {
        Keyboard.enableRepeatEvents(false);
        super.func_146281_b();
    }

    @Override
    public void func_73876_c() {
        super.func_73876_c();
        this.playerInput.func_146178_a();
        updateButtons();
    }

    public void updateButtons() {
        TileEntityVerdantSanctum tile = getContainer().tile;
        boolean owner = tile.isOwner(this.field_146297_k.field_71439_g);

        // Adding needs ownership and a free row; at 8 members the button is disabled.
        this.addButton.field_146124_l = owner && tile.getMemberCount() < 8;
        this.playerInput.func_146184_c(owner);

        for (int i = 0; i < this.removeButtons.length; i++) {
            // Shown only to the owner, and only for rows that hold a member: with 3 members, rows
            // 0 to 2 show and rows 3 to 7 stay hidden.
            this.removeButtons[i].field_146125_m = owner && i < tile.getMemberCount();
        }

        // Cultivation does not depend on ownership, only on clientDailyValue staying below
        // getDailyCultivationLimit.
        this.cultivateButton.field_146124_l = tile.clientDailyValue < tile.getDailyCultivationLimit();
    }

    @Override
    protected void func_146284_a(GuiButton button) {
        TileEntityVerdantSanctum tile = getContainer().tile;

        if (button.field_146127_k == BUTTON_CULTIVATE) {
            sendAction(3, 0, "");
        } else if (button.field_146127_k == BUTTON_ADD) {
            // Blank or whitespace-only names are never sent; after a send, the field is cleared
            // whatever the server does.
            String name = this.playerInput.func_146179_b().trim();
            if (name.length() > 0) {
                sendAction(4, 0, name);
                this.playerInput.func_146180_a("");
            }
        } else if (button.field_146127_k >= BUTTON_REMOVE_START
                && button.field_146127_k < BUTTON_REMOVE_START + this.removeButtons.length) {
            // Id 12 maps to member row 2; both the row index and that member's UUID are sent.
            int index = button.field_146127_k - BUTTON_REMOVE_START;
            sendAction(
                    5,
                    index,
                    tile.getMemberUuid(index)
            );
        }
    }

    /**
     * Packs the action code, the tile's coordinates, an int and a string into one
     * MessageOriginMagic sent to the server.
     */
    public void sendAction(int action, int data, String text) {
        TileEntityVerdantSanctum tile = getContainer().tile;
        PacketHandlerMana.INSTANCE.sendToServer(new MessageOriginMagic(
                action,
                tile.field_145851_c,
                tile.field_145848_d,
                tile.field_145849_e,
                data,
                text
        ));
    }

    @Override
    protected void func_73869_a(char keyChar, int keyCode) {
        // Enter or keypad Enter in the field runs the add path by calling func_146284_a directly
        // with addButton.
        if (this.playerInput.func_146206_l() && (keyCode == Keyboard.KEY_RETURN || keyCode == Keyboard.KEY_NUMPADENTER)) {
            func_146284_a(this.addButton);
            return;
        }

        if (this.playerInput.func_146201_a(keyChar, keyCode)) {
            return;
        }

        super.func_73869_a(keyChar, keyCode);
    }

    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) {
        super.func_73864_a(mouseX, mouseY, mouseButton);
        this.playerInput.func_146192_a(mouseX, mouseY, mouseButton);
    }

    @Override
    public void func_146979_b(int mouseX, int mouseY) {
        String title = StatCollector.func_74838_a("container.VerdantSanctum");
        String membersLabel = StatCollector.func_74838_a("GuiVerdantSanctum.members");

        drawStringSuper(title, 0, 12, this.field_146999_f, 0);
        drawStringSuper(membersLabel, 256, 12, 136, 0);

        // The totals after the slash, 10 and 15, are fixed text, not read from the tile.
        drawStringSuper(
                StatCollector.func_74838_a("GuiVerdantSanctum.cultivate.count") + getContainer().tile.cultivationValue + " / 10",
                0,
                84,
                this.field_146999_f,
                0
        );
        drawStringSuper(
                StatCollector.func_74838_a("GuiVerdantSanctum.data") + getContainer().tile.field_145847_g + " / 15",
                0,
                95,
                this.field_146999_f,
                0
        );
    }

    @Override
    public void func_146976_a(float partialTicks, int mouseX, int mouseY) {
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);

        this.field_146297_k.func_110434_K().func_110577_a(TEXTURE);
        func_73729_b(this.field_147003_i, this.field_147009_r, 0, 0, this.field_146999_f, this.field_147000_g);

        // The second texture is a 136×256 strip placed at +256, so the drawn area is 392 wide
        // while field_146999_f stays 256.
        this.field_146297_k.func_110434_K().func_110577_a(TEXTURE2);
        func_73729_b(this.field_147003_i + 256, this.field_147009_r, 0, 0, 136, 256);

        TileEntityVerdantSanctum tile = getContainer().tile;
        // These coordinates must match the drawEnergyToolTIP call in func_73863_a for the hover
        // area to line up.
        drawEnergy(49, 156, 158, tile.clientEnergy, tile.getMaxEnergy());
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        super.func_73863_a(mouseX, mouseY, partialTicks);

        TileEntityVerdantSanctum tile = getContainer().tile;
        this.playerInput.func_146194_f();

        for (int i = 0; i < tile.getMemberCount(); i++) {
            // Each name goes through func_78269_a with 47 before being drawn on the right panel at
            // the row height of its X button.
            String name = this.field_146289_q.func_78269_a(tile.getMemberName(i), 47);
            this.field_146289_q.func_78276_b(
                    name,
                    this.field_147003_i + 271,
                    this.field_147009_r + 39 + i * 22,
                    0x404040
            );
        }

        drawEnergyToolTIP(
                mouseX,
                mouseY,
                49,
                156,
                158,
                getContainer().tile.clientEnergy,
                getContainer().tile.getMaxEnergy()
        );
    }

    public ContainerVerdantSanctum getContainer() {
        return (ContainerVerdantSanctum) this.field_147002_h;
    }
}
