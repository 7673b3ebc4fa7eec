/*
 * A container screen for TileEntityOriginCrystalCore. The player picks a recipe from a paged 9×3
 * grid of OriginCrystalRecipe outputs, enters a count and asks the server to craft through a
 * MessageOriginCrystalCore. The client-side fields selectedRecipe and page drive both drawing and
 * click handling. The grid geometry (offset 6,7 and an 18-pixel step) is repeated in func_73864_a,
 * func_146979_b and func_73863_a, so all three must change together. The locktime field throttles
 * requests: each send sets it to 60, and each call of func_73876_c lowers it by one.
 */
package project.studio.manametalmod.originmagic;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.StatCollector;

import org.lwjgl.opengl.GL11;

import project.studio.manametalmod.MMM;
import project.studio.manametalmod.network.PacketHandlerMana;

public class GuiOriginCrystalCore extends GuiContainer {

    private static final ResourceLocation TEXTURE = new ResourceLocation(
            "manametalmod",
            "textures/gui/GuiOriginCrystalCore.png"
    );

    /**
     * 27 is 9 columns × 3 rows, so page p covers recipe indices p*27 through p*27+26.
     */
    private static final int RECIPES_PER_PAGE = 27;

    private GuiButton craftButton;
    private GuiTextField countField;

    /**
     * Stays -1 until a grid cell holding a recipe is clicked; the detail area and its tooltips are
     * drawn only when getRecipe returns a recipe for this index.
     */
    private int selectedRecipe = -1;
    private int page;
    /**
     * While above zero, craft clicks are ignored; it is public, so other code can read or reset
     * it.
     */
    public int locktime = 0;

    public GuiOriginCrystalCore(InventoryPlayer playerInventory, TileEntityOriginCrystalCore tile) {
        super(new ContainerOriginCrystalCore(playerInventory, tile));
        // TestBox centres its boxes using these two values, 172 and 241.
        this.field_146999_f = 172;
        this.field_147000_g = 241;
    }

    @Override
    public void func_73876_c() {
        super.func_73876_c();

        TileEntityOriginCrystalCore tile = getContainer().tile;
        // Re-read from the tile on every call, so the craft button is enabled only while the
        // tile's progress is zero or below.
        this.craftButton.field_146124_l = tile.progress <= 0;

        if (this.locktime > 0) {
            this.locktime--;
        }
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();

        // Clearing first means each call leaves the craft button as the only entry in the list.
        this.field_146292_n.clear();

        // Id 0 is the value func_146284_a matches to send a craft request.
        this.craftButton = new GuiButton(
                0,
                this.field_147003_i + 7,
                this.field_147009_r + 126,
                56,
                20,
                StatCollector.func_74838_a("GuiOriginCrystalCore.make")
        );
        this.field_146292_n.add(this.craftButton);

        this.countField = new GuiTextField(
                this.field_146289_q,
                this.field_147003_i + 75,
                this.field_147009_r + 130,
                33,
                15
        );
        // Starts at "1"; whatever text the field holds later, parseCount clamps it to 1..10 before
        // sending.
        this.countField.func_146180_a("1");
        this.countField.func_146193_g(-1);
        this.countField.func_146204_h(-1);
        this.countField.func_146185_a(false);
        this.countField.func_146203_f(2);
    }

    @Override
    protected void func_146284_a(GuiButton button) {
        // A request needs id 0, the button's field_146124_l flag set, and locktime already at
        // zero.
        if (button.field_146127_k == 0 && button.field_146124_l && this.locktime <= 0) {
            // Set before sending, so further clicks within the next 60 update calls are dropped.
            this.locktime = 60;

            // Writing the parsed value back shows the player what was actually sent: "25" becomes
            // "10" and "ab" becomes "1".
            int count = parseCount(this.countField.func_146179_b());
            this.countField.func_146180_a(Integer.toString(count));

            TileEntityOriginCrystalCore tile = getContainer().tile;
            // The tile coordinates go with the request so the server can check them against the
            // container it has open for this player.
            PacketHandlerMana.INSTANCE.sendToServer(new MessageOriginCrystalCore(
                    this.selectedRecipe,
                    tile.field_145851_c,
                    tile.field_145848_d,
                    tile.field_145849_e,
                    count
            ));
        }
    }

    /**
     * Centres the panel on the screen size, then tests a 16×16 box at offset (u, v) with strict
     * comparisons, so edge pixels are excluded. For example, with startX 100 and u 150, x must be
     * from 251 to 265.
     */
    public boolean TestBox(int x, int y, int u, int v) {
        int startX = (this.field_146294_l - this.field_146999_f) / 2;
        int startY = (this.field_146295_m - this.field_147000_g) / 2;

        if (x > startX + u && x < startX + u + 16 && y > startY + v && y < startY + v + 16) {
            return true;
        }

        return false;
    }

    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) {
        super.func_73864_a(mouseX, mouseY, mouseButton);
        this.countField.func_146192_a(mouseX, mouseY, mouseButton);

        // While the tile is working, paging and selection are locked, though the count field above
        // has already received the click.
        if (getContainer().tile.working) {
            return;
        }

        // The box at (150,62) pages forward but stops at getMaxPage; the box at (6,62) pages back
        // but stops at 0.
        if (TestBox(mouseX, mouseY, 150, 62) && this.page < getMaxPage()) {
            this.page++;
        }

        if (TestBox(mouseX, mouseY, 6, 62) && this.page > 0) {
            this.page--;
        }

        for (int y = 0; y < 3; y++) {
            for (int x = 0; x < 9; x++) {
                int boxX = this.field_147003_i + 6 + x * 18;
                int boxY = this.field_147009_r + 7 + y * 18;

                if (isInside(mouseX, mouseY, boxX, boxY, 16, 16)) {
                    // Row-major index: on page 1, row 2, column 3 gives 27 + 18 + 3 = 48.
                    int recipeIndex = this.page * RECIPES_PER_PAGE + x + y * 9;

                    // Clicking an empty cell past the last recipe keeps the previous selection.
                    if (OriginCrystalRecipe.getRecipe(recipeIndex) != null) {
                        this.selectedRecipe = recipeIndex;
                    }

                    // Cells do not overlap, so the search ends at the first cell hit, whether or
                    // not it held a recipe.
                    return;
                }
            }
        }
    }

    @Override
    protected void func_73869_a(char keyChar, int keyCode) {
        // The text field gets each key first; only keys it does not consume reach the superclass
        // handler.
        if (!this.countField.func_146201_a(keyChar, keyCode)) {
            super.func_73869_a(keyChar, keyCode);
        }
    }

    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);

        this.field_146297_k.func_110434_K().func_110577_a(TEXTURE);

        func_73729_b(this.field_147003_i, this.field_147009_r, 0, 0, field_146999_f, field_147000_g);

        TileEntityOriginCrystalCore tile = getContainer().tile;

        if (tile.progress > 0) {
            // Progress is treated as a percentage of a 121-pixel bar, with integer truncation: 50
            // gives 6050 / 100 = 60 pixels.
            int progressWidth = tile.progress * 121 / 100;

            func_73729_b(
                    this.field_147003_i + 26,
                    this.field_147009_r + 81,
                    0,
                    242,
                    progressWidth,
                    14
            );
        }
    }

    @Override
    protected void func_146979_b(int mouseX, int mouseY) {
        this.field_146289_q.func_78279_b(
                MMM.getTranslateText("MMM.bluesky.count"),
                68,
                140,
                46,
                0
        );

        OriginCrystalRecipe recipe = OriginCrystalRecipe.getRecipe(this.selectedRecipe);

        if (recipe != null) {
            int requiredLevel = recipe.needExperienceLevel;
            // Green when the player's field_71068_ca meets the level one craft needs, red
            // otherwise; the count entered is not taken into account here.
            int color = this.field_146297_k.field_71439_g.field_71068_ca >= requiredLevel
                    ? 0x55FF55
                    : 0xFF5555;

            this.field_146289_q.func_78276_b(
                    EnumChatFormatting.RESET + Integer.toString(requiredLevel),
                    134,
                    134,
                    color
            );

            // The output sits at (6,80) and ingredients in a row at y 104, 18 pixels apart;
            // func_73863_a uses the same spots for tooltips.
            renderItem(recipe.output, 6, 80);

            for (int i = 0; i < recipe.ingredients.length; i++) {
                renderItem(recipe.ingredients[i], 6 + i * 18, 104);
            }
        }

        int start = this.page * RECIPES_PER_PAGE;

        for (int i = 0; i < RECIPES_PER_PAGE; i++) {
            OriginCrystalRecipe pageRecipe = OriginCrystalRecipe.getRecipe(start + i);

            // Drawing stops at the first index with no recipe, so a page shows entries only up to
            // the first gap.
            if (pageRecipe == null) {
                break;
            }

            renderItem(pageRecipe.output, 6 + (i % 9) * 18, 7 + (i / 9) * 18);
        }
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        super.func_73863_a(mouseX, mouseY, partialTicks);
        this.countField.func_146194_f();

        // Tooltip priority is ingredients, then the selected output, then the grid; each branch
        // returns after one tooltip so only one is drawn.
        OriginCrystalRecipe recipe = OriginCrystalRecipe.getRecipe(this.selectedRecipe);

        if (recipe != null) {
            for (int i = 0; i < recipe.ingredients.length; i++) {
                int x = this.field_147003_i + 6 + i * 18;
                int y = this.field_147009_r + 104;

                if (isInside(mouseX, mouseY, x, y, 16, 16)) {
                    func_146285_a(recipe.ingredients[i], mouseX, mouseY);
                    return;
                }
            }

            if (isInside(mouseX, mouseY, this.field_147003_i + 6, this.field_147009_r + 80, 16, 16)) {
                func_146285_a(recipe.output, mouseX, mouseY);
                return;
            }
        }

        int start = this.page * RECIPES_PER_PAGE;

        for (int i = 0; i < RECIPES_PER_PAGE; i++) {
            OriginCrystalRecipe pageRecipe = OriginCrystalRecipe.getRecipe(start + i);

            if (pageRecipe == null) {
                break;
            }

            int x = this.field_147003_i + 6 + (i % 9) * 18;
            int y = this.field_147009_r + 7 + (i / 9) * 18;

            if (isInside(mouseX, mouseY, x, y, 16, 16)) {
                func_146285_a(pageRecipe.output, mouseX, mouseY);
                return;
            }
        }
    }

    /**
     * Both item-renderer calls receive the same stack and position, one after the other.
     */
    private void renderItem(ItemStack stack, int x, int y) {
        GuiScreen.field_146296_j.func_82406_b(
                this.field_146289_q,
                this.field_146297_k.func_110434_K(),
                stack,
                x,
                y
        );
        GuiScreen.field_146296_j.func_77021_b(
                this.field_146289_q,
                this.field_146297_k.func_110434_K(),
                stack,
                x,
                y
        );
    }

    /**
     * Trims and parses the text, then clamps it into 1..10: " 7 " gives 7, "0" and "-3" give 1,
     * and text that is not a number gives 1.
     */
    private static int parseCount(String text) {
        try {
            return Math.max(1, Math.min(10, Integer.parseInt(text.trim())));
        } catch (NumberFormatException ignored) {
            return 1;
        }
    }

    /**
     * Half-open bounds: the left and top edges count as inside, and x + width and y + height do
     * not.
     */
    private static boolean isInside(int mouseX, int mouseY, int x, int y, int width, int height) {
        return mouseX >= x
                && mouseX < x + width
                && mouseY >= y
                && mouseY < y + height;
    }

    /**
     * Returns the last page index: 27 recipes give (27-1)/27 = 0, a single page, while 28 give 1;
     * an empty list also gives 0.
     */
    private static int getMaxPage() {
        return OriginCrystalRecipe.recipes.isEmpty()
                ? 0
                : (OriginCrystalRecipe.recipes.size() - 1) / RECIPES_PER_PAGE;
    }

    private ContainerOriginCrystalCore getContainer() {
        return (ContainerOriginCrystalCore) this.field_147002_h;
    }
}
