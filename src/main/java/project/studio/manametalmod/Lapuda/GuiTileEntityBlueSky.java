/*
 * Drives a container screen for a recipe station. A 3x9 grid pages through
 * ManaMetalAPI.BlueSkyRecipeList, 27 recipes per page. Clicking a grid cell while the tile
 * entity's time is zero or below stores the recipe index in setID. The selected recipe's output,
 * inputs and XP need are then drawn, with the XP shown green or red against the player's level.
 * The make button sends a MessageBlueSky with setID, the tile coordinates and a count clamped to 1
 * to 10. The tick handler decides when the button is enabled and counts down locktime, which
 * blocks repeat sends for 60 ticks.
 */
package project.studio.manametalmod.Lapuda;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.inventory.Container;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

import project.studio.manametalmod.MMM;
import project.studio.manametalmod.ManaMetalAPI;
import project.studio.manametalmod.network.MessageBlueSky;
import project.studio.manametalmod.network.PacketHandlerMana;

public class GuiTileEntityBlueSky extends GuiContainer {

    public static final ResourceLocation Textures = new ResourceLocation(
        "manametalmod:textures/gui/GuiTileEntityBlueSky.png");
    public GuiButton Button1;  

    /**
     * Index into the full recipe list, not into the current page; -1 means nothing is selected.
     */
    public int setID = -1;
    public GuiTextField count_box;
    public int page = 0;
    /**
     * Ticks left before the make button may send again.
     */
    public int locktime = 0;

    public GuiTileEntityBlueSky(Container container) {
        super(container);
        this.field_146999_f = 172;
        this.field_147000_g = 241;
    }
    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        this.field_146297_k.func_110434_K().func_110577_a(Textures);
        this.func_73729_b(this.field_147003_i, this.field_147009_r, 0, 0, this.field_146999_f,
            this.field_147000_g);
        // The progress bar is placed from the centred origin of the screen.
        int k = (this.field_146294_l - this.field_146999_f) / 2;
        int l = (this.field_146295_m - this.field_147000_g) / 2;
        if (this.getContainer().te.time != 0) {
            double time = this.getContainer().te.time;
            double timeMAX = 100;
            // The bar scales time out of 100 onto 121 pixels; e.g. time 50 gives 60.5, which is
            // drawn 60 pixels wide.
            double s = (time / timeMAX) * 121;
            this.func_73729_b(k + 26, l + 81, 0, 242, (int) s, 14);
        }

    }

    @Override
    public void func_73863_a(int x, int y, float partialTicks) {
        super.func_73863_a(x, y, partialTicks);
        count_box.func_146194_f();

        if (setID != -1) {
            // setID survives page changes, so the input tooltips follow the selection rather than
            // the page being shown.
            BlueSkyRecipe items = ManaMetalAPI.BlueSkyRecipeList.get(setID);

            for (int s = 0; s < items.need.length; s++) {
                // Input slots sit in one row at y 104, 18 pixels apart, matching where the
                // foreground layer draws them.
                if (TestBox(x, y, 6 + 18 * s, 104)) {
                    this.func_146285_a(items.need[s], x, y);

                    break;
                }
            }
        }
        // Grid cell (row s, column z) holds recipe 27 * page + 9 * s + z; e.g. page 1, row 2,
        // column 3 is index 48.
        int id = 0 + (27 * page);
        for (int s = 0; s < 3; s++) {
            for (int z = 0; z < 9; z++) {         
                if (TestBox(x, y, 6 + 18 * z, 7 + 18 * s)) {
// Cells past the end of the list are blank, so hovering one shows nothing.
if(id>=ManaMetalAPI.BlueSkyRecipeList.size())return;
BlueSkyRecipe items = ManaMetalAPI.BlueSkyRecipeList.get(id);
this.func_146285_a(items.out, x, y);
                    return;
                }
                id++;
            }
        }

    }

    @Override
    protected void func_146979_b(int mouseX, int mouseY) {

        field_146289_q.func_78279_b(
            MMM.getTranslateText("MMM.bluesky.count"),
            68, 140, 46, 16777215);

        if (setID != -1) {
            BlueSkyRecipe items = ManaMetalAPI.BlueSkyRecipeList.get(setID);
            // The need is compared with the player's experience level, not with raw experience
            // points.
            int LV = field_146297_k.field_71439_g.field_71068_ca;

            if (LV >= items.needXP) {
                field_146289_q.func_78279_b(""
                        + EnumChatFormatting.GREEN + (items.needXP),
                    134, 132, 18, 16777215);
            } else {
                field_146289_q.func_78279_b(""
                        + EnumChatFormatting.RED + (items.needXP),
                    134, 132, 18, 16777215);
            }

            // The selected output is drawn at (6, 80), and its inputs follow in a row from x 6 at
            // y 104.
            renderItem(items.out, 6, 80);

            for (int s = 0; s < items.need.length; s++) {
                renderItem(items.need[s], 6 + 18 * s, 104);
            }
        }

        int id = 0 + (27 * page);
        for (int s = 0; s < 3; s++) {
            for (int z = 0; z < 9; z++) {             
                // Drawing stops at the end of the list, which leaves the rest of the last page
                // empty.
                if(id>=ManaMetalAPI.BlueSkyRecipeList.size())return;
                BlueSkyRecipe items = ManaMetalAPI.BlueSkyRecipeList.get(id);
            renderItem(items.out, 6 + 18 * z, 7 + 18 * s);
                id++;
            }
        }

    }

    public void renderItem(ItemStack item, int x, int z) {
        GuiScreen.field_146296_j.func_82406_b(this.field_146289_q,
            this.field_146297_k.func_110434_K(), item, x, z);
        GuiScreen.field_146296_j.func_77021_b(this.field_146289_q,
            this.field_146297_k.func_110434_K(), item, x, z);
    }

    @Override
    public void func_73864_a(int mouseX, int mouseY, int mouseButton) {
        super.func_73864_a(mouseX, mouseY, mouseButton);
        count_box.func_146192_a(mouseX, mouseY, mouseButton);
        // Page arrows sit at 150,62 and 6,62. Paging stops at 0 and at the last page, and cells
        // past the list end cannot be selected.
        if(TestBox(mouseX, mouseY, 150, 62))if(27*(page+1)<ManaMetalAPI.BlueSkyRecipeList.size())page++;
        if(TestBox(mouseX, mouseY, 6, 62))if(page>0)page--;
        // Selection is locked while a job runs, so setID cannot change mid-craft.
        if (this.getContainer().te.time <= 0) {
            int id = 0 + (27 * page);
            for (int s = 0; s < 3; s++) {
                for (int z = 0; z < 9; z++) {
                    if (TestBox(mouseX, mouseY, 6 + 18 * z, 7 + 18 * s)) {
                        if(id<ManaMetalAPI.BlueSkyRecipeList.size()) {
                            setID = id;
                            this.Button1.field_146124_l = true;
                            return;
                        }
                    }
                    id++;
                }
            }
        }
        // Any click that does not select a recipe disables the button. The next tick re-enables it
        // while a recipe is selected and no job runs.
        this.Button1.field_146124_l = false;
    }

    /**
     * True when the mouse is strictly inside the 16x16 cell at (X, Y) from the centred origin;
     * with posX 100 and X 6, only mouse x values 107 to 121 count.
     */
    public boolean TestBox(int MouseX, int MouseY, int X, int Y) {
        int posX = (field_146294_l - this.field_146999_f) / 2;
        int posY = (field_146295_m - this.field_147000_g) / 2;

        if (MouseX > posX + X && MouseX < (posX + X + 16)) {
            if (MouseY > posY + Y && MouseY < (posY + Y + 16)) {

                return true;
            }
        }
        return false;
    }

    private ContainerTileEntityBlueSky getContainer() {
        return (ContainerTileEntityBlueSky) this.field_147002_h;
    }

    @Override
    public void func_73876_c() {
        super.func_73876_c();

        // The button is enabled only with a recipe selected and no job running.
        if(this.getContainer().te.time>0||setID==-1){
            this.Button1.field_146124_l = false;
        } else {
            this.Button1.field_146124_l = true;
        }
        // Counts down the 60-tick lock set when a request is sent.
        if(locktime>0)locktime--;
    }

    public void func_146284_a(GuiButton button) {
        switch (button.field_146127_k) {

        case 0:
            // A click during the lock, or with no recipe selected, sends nothing.
            if (setID > -1&&locktime<=0) {
                locktime=60;
                int count = 1;
                // Blank or non-numeric text falls back to 1; the box holds at most two characters,
                // so "99" is clamped to 10 and the box is rewritten.
                try {
                    count = Integer.parseInt(count_box.func_146179_b()
                            .trim());
                } catch (NumberFormatException e) {
                    count = 1;
                }

                if (count > 10) {
                    count = 10;
                    count_box.func_146180_a("10");
                }

                if (count < 1) {
                    count = 1;
                    count_box.func_146180_a("1");
                }
                int c = 1;
                PacketHandlerMana.INSTANCE
                    .sendToServer(new MessageBlueSky(setID, getContainer().te.field_145851_c,
                            getContainer().te.field_145848_d, getContainer().te.field_145849_e, c, count));
            }
            break;

        }
    }

    /**
     * Fired when a key is typed. This is the equivalent of
     * KeyListener.keyTyped(KeyEvent e).
     */
    protected void func_73869_a(char chars, int z) {
        // The count box gets the key first; only a key it does not use reaches the base screen.
        if (!count_box.func_146201_a(chars, z)) {
            super.func_73869_a(chars, z);
        }
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        int posX = (field_146294_l - this.field_146999_f) / 2;
        int posY = (field_146295_m - this.field_147000_g) / 2;
        this.field_146292_n.clear();
        Button1 = new GuiButton(0, posX + 7, posY + 126, 56, 20, MMM.getTranslateText("GuiTileEntityBlueSkyStele.make"));  

        // The button starts disabled; a tick enables it once a recipe is selected and no job runs.
        this.Button1.field_146124_l = false;
        this.field_146292_n.add(this.Button1);
        count_box = new GuiTextField(field_146289_q, posX + 75,
            posY + 130, 33, 15);
        // The count starts at 1.
        count_box.func_146180_a("1");
        this.setTextBox(count_box);
    }

    public void setTextBox(GuiTextField box) {
        box.func_146193_g(-1);
        box.func_146204_h(-1);
        box.func_146185_a(false);
        // Two characters at most, which keeps typed counts within 0 to 99 before clamping.
        box.func_146203_f(2);
    }
}
