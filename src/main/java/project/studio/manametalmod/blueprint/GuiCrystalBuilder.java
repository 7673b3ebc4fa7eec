/*
 * Client screen for a crystal builder tile, with a chest-style inventory on the left and a dark
 * 80-pixel control panel on the right holding bind, deposit, start/pause and cancel buttons. On
 * each tick, the bind button is enabled or disabled from the static world-render selection, and
 * the toggle label is refreshed from the tile's status. Clicks become MessageCrystalBuilder
 * packets whose action equals the button id. The foreground shows the tile's blueprint name,
 * progress and counters.
 */
package project.studio.manametalmod.blueprint;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

import project.studio.manametalmod.MMM;

@SideOnly(Side.CLIENT)
public class GuiCrystalBuilder extends GuiContainer {
    public static final ResourceLocation INVENTORY = new ResourceLocation("textures/gui/container/generic_54.png");
    public final TileEntityCrystalBuilder tile;
    GuiButton bind;
    GuiButton temp;

    public GuiCrystalBuilder(InventoryPlayer inventory, TileEntityCrystalBuilder tile) {
        super(new ContainerCrystalBuilder(inventory, tile));
        this.tile = tile;
        // A width of 256 is 176 for the inventory texture plus 80 for the side panel.
        field_146999_f = 256;
        field_147000_g = 222;
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        // Button ids 0 to 3 match the message's BIND, DEPOSIT, TOGGLE and CANCEL constants and are
        // sent as the action.
        field_146292_n.clear();
        int x = field_147003_i + 179;
        bind = new GuiButton(0, x, field_147009_r + 65, 74, 20, MMM.getTranslateText("GuiCrystalBuilder.bind"));
        temp = new GuiButton(2, x, field_147009_r + 113, 74, 20, getToggleText());
        field_146292_n.add(bind);
        field_146292_n.add(new GuiButton(1, x, field_147009_r + 89, 74, 20, MMM.getTranslateText("GuiCrystalBuilder.deposit")));
        field_146292_n.add(temp);
        field_146292_n.add(new GuiButton(3, x, field_147009_r + 137, 74, 20, MMM.getTranslateText("GuiCrystalBuilder.cancel")));
    }

    @Override
    public void func_73876_c() {
        super.func_73876_c();
        // Bind is enabled only while a selected schematic has a non-empty source name and a render
        // position exists. This is rechecked every tick because the selection lives in static
        // EventWorldRender fields that change outside this screen.
        bind.field_146124_l = BlueprintSelection.getSourceName(EventWorldRender.selectSchematicBook).length() > 0 && EventWorldRender.hasRenderPos();
        temp.field_146126_j = getToggleText();
    }

    protected void func_146284_a(GuiButton button) {
        // Clicks on disabled buttons are ignored.
        if (!button.field_146124_l)
            return;
        if (button.field_146127_k == 0) {
            Schematic selected = EventWorldRender.selectSchematicBook;
            String sourceName = BlueprintSelection.getSourceName(selected);
            // The selection is read again at click time. The origin sent is the render position
            // with Y raised by one, plus the player's dimension; for example, a mark at 10, 64, 20
            // binds to origin 10, 65, 20.
            if (selected != null && sourceName.length() > 0 && EventWorldRender.hasRenderPos()) {
                CrystalBuilderNetwork.send(MessageCrystalBuilder.bind(tile.field_145851_c, tile.field_145848_d, tile.field_145849_e, EventWorldRender.setX, EventWorldRender.setY + 1, EventWorldRender.setZ, field_146297_k.field_71439_g.field_71093_bK, sourceName));
            }
        } else {
            // Deposit, toggle and cancel need only the tile position, so they use the short
            // constructor with no origin or name.
            CrystalBuilderNetwork.send(new MessageCrystalBuilder(button.field_146127_k, tile.field_145851_c, tile.field_145848_d, tile.field_145849_e));
        }
    }

    private String getToggleText() {
        // Status 2 shows the pause label, and any other status shows start.
        return MMM.getTranslateText(tile.getStatus() == 2 ? "GuiCrystalBuilder.pause" : "GuiCrystalBuilder.start");
    }

    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
        GL11.glColor4f(1F, 1F, 1F, 1F);
        field_146297_k.func_110434_K().func_110577_a(INVENTORY);
        func_73729_b(field_147003_i, field_147009_r, 0, 0, 176, field_147000_g);
        // Fills the panel area to the right of the 176-pixel texture with a dark color at alpha
        // 0xE0.
        Gui.func_73734_a(field_147003_i + 176, field_147009_r, field_147003_i + field_146999_f, field_147009_r + field_147000_g, 0xE020242A);
    }

    protected void func_146979_b(int mouseX, int mouseY) {
        field_146289_q.func_78276_b(MMM.getTranslateText("GuiCrystalBuilder.title"), 8, 6, 0x404040);
        field_146289_q.func_78276_b(MMM.getTranslateText("container.inventory"), 8, 128, 0x404040);
        int x = 180;
        // Panel text starts at x 180 and wraps to 72 pixels. The counters are drawn in white,
        // yellow and red, and the status line takes its language key from the numeric status.
        field_146289_q.func_78279_b(getBlueprintText(), x, 8, 72, 0xFFFFFF);
        field_146289_q.func_78276_b(MMM.getTranslateText("GuiCrystalBuilder.progress") + ": " + tile.getProgress() + "/" + tile.getTotal(), x, 35, 0xFFFFFF);
        field_146289_q.func_78276_b(MMM.getTranslateText("GuiCrystalBuilder.missing") + ": " + tile.getMissing(), x, 45, 0xFFD76A);
        field_146289_q.func_78276_b(MMM.getTranslateText("GuiCrystalBuilder.unsupported") + ": " + tile.getUnsupported(), x, 55, 0xFF8080);
        field_146289_q.func_78279_b(MMM.getTranslateText("GuiCrystalBuilder.status." + tile.getStatus()), x, 165, 72, 0xD8E8FF);
    }

    private String getBlueprintText() {
        String name = tile.getBlueprintName();
        // An empty blueprint name is shown as a dash.
        return MMM.getTranslateText("GuiCrystalBuilder.blueprint") + ": " + (name.length() == 0 ? "-" : name);
    }
}
