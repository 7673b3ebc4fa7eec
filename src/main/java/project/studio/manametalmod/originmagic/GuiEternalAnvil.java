/*
 * Screen for the eternal anvil. Three buttons send craft, next-recipe and reforge requests to the
 * server as MessageOriginMagic actions 0, 1 and 2, each with the tile's coordinates. All three
 * buttons are turned off while the tile reports it is working, and the recipe button also needs
 * more than one recipe. The screen draws the selected recipe's name, its nine ingredients in a
 * row, a progress bar and an energy bar from the container's tile. The ingredient lookup is cached
 * until the selected index changes.
 */
package project.studio.manametalmod.originmagic;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.StatCollector;

import project.studio.manametalmod.client.GuiUtilsM3;
import project.studio.manametalmod.network.PacketHandlerMana;

public class GuiEternalAnvil extends GuiContainerOrigin {
	private static final ResourceLocation TEXTURE = new ResourceLocation("manametalmod", "textures/gui/GuiEternalAnvil.png");
	private static final int BUTTON_CRAFT = 0;
	private static final int BUTTON_RECIPE = 1;
	private static final int BUTTON_REFORGE = 2;
	private GuiButton craftButton;
	private GuiButton recipeButton;
	private GuiButton reforgeButton;
	/**
	 * Starting at -1 forces a lookup the first time getDisplayedIngredients runs, for any
	 * non-negative selection.
	 */
	private int cachedRecipe = -1;
	private ItemStack[] cachedIngredients = new ItemStack[0];

	public GuiEternalAnvil(InventoryPlayer playerInventory, TileEntityEternalAnvil tile) {
		super(new ContainerEternalAnvil(playerInventory, tile));
		field_146999_f = 186;
		field_147000_g = 256;
	}

	@Override
	public void func_73866_w_() {
		super.func_73866_w_();
		int x = field_147003_i;
		int y = field_147009_r;
		field_146292_n.clear();
		craftButton = new GuiButton(BUTTON_CRAFT, x + 12, y + 149, 53, 20, StatCollector.func_74838_a("GuiEternalAnvil.craft"));
		recipeButton = new GuiButton(BUTTON_RECIPE, x + 66, y + 149, 54, 20, StatCollector.func_74838_a("GuiEternalAnvil.recipe"));
		reforgeButton = new GuiButton(BUTTON_REFORGE, x + 121, y + 149, 53, 20, StatCollector.func_74838_a("GuiEternalAnvil.reforge"));
		field_146292_n.add(craftButton);
		field_146292_n.add(recipeButton);
		field_146292_n.add(reforgeButton);
		updateButtons();
	}

	@Override
	public void func_73876_c() {
		super.func_73876_c();
		updateButtons();
	}

	private void updateButtons() {
		if (craftButton == null)
			return;
		TileEntityEternalAnvil tile = getContainer().tile;
		boolean idle = !tile.isWorking();
		craftButton.field_146124_l = idle;
		// Cycling needs at least two recipes, since with only one there is nothing to switch to.
		recipeButton.field_146124_l = idle && EternalAnvilRecipe.getRecipeCount() > 1;
		reforgeButton.field_146124_l = idle;
	}

	@Override
	protected void func_146284_a(GuiButton button) {
		TileEntityEternalAnvil tile = getContainer().tile;
		if (button.field_146127_k == BUTTON_CRAFT)
			sendAction(0, 0);
		else if (button.field_146127_k == BUTTON_RECIPE && EternalAnvilRecipe.getRecipeCount() > 0) {
			// The index wraps back to the first recipe. With 3 recipes, selection 2 becomes
			// (2+1)%3 = 0.
			int next = (tile.selectedRecipe + 1) % EternalAnvilRecipe.getRecipeCount();
			// The client tile is set at once, so the name and ingredients drawn next already show
			// the new recipe, and the server is sent the same index.
			tile.selectedRecipe = next;
			sendAction(1, next);
		} else if (button.field_146127_k == BUTTON_REFORGE)
			sendAction(2, 0);
	}

	private void sendAction(int action, int data) {
		TileEntityEternalAnvil tile = getContainer().tile;
		PacketHandlerMana.INSTANCE.sendToServer(new MessageOriginMagic(action, tile.field_145851_c, tile.field_145848_d, tile.field_145849_e, data));
	}

	@Override
	public void func_146979_b(int mouseX, int mouseY) {
		TileEntityEternalAnvil tile = getContainer().tile;
		drawStringSuper(StatCollector.func_74838_a("container.EternalAnvil"), 0, 12, field_146999_f, 0);
		EternalAnvilRecipe recipe = tile.getSelectedRecipe();
		// When no recipe is selected, "-" is shown instead of a name.
		String recipeName = recipe == null ? "-" : StatCollector.func_74838_a(recipe.getNameKey());
		drawStringSuper(StatCollector.func_74838_a("GuiEternalAnvil.selected") + ": " + recipeName, 0, 104, field_146999_f, 0);
	}

	@Override
	public void func_146976_a(float partialTicks, int mouseX, int mouseY) {
		field_146297_k.func_110434_K().func_110577_a(TEXTURE);
		func_73729_b(field_147003_i, field_147009_r, 0, 0, field_146999_f, field_147000_g);
		TileEntityEternalAnvil tile = getContainer().tile;
		drawEnergy(14, 80, 158, tile.clientEnergy, tile.getMaxEnergy());
		drawRecipeIngredients();
		if (tile.isWorking()) {
			float progress = tile.progress;
			float max = 200F;
			// The bar grows to 160 pixels over 200 progress. For example, progress 50 gives
			// 50/200*160 = 40 pixels. The 200 is fixed here and is not read from the tile.
			float progressWidth = progress / max * 160F;
			if (progressWidth > 0F)
				GuiUtilsM3.drawGradientRectHorizontal(field_147003_i + 13, field_147009_r + 97, progressWidth, 4F, 0xFFFFFF, 255, 0xFFFFFF, 255, 350F);
		}
	}

	private void drawRecipeIngredients() {
		ItemStack[] ingredients = getDisplayedIngredients();
		// Any count other than exactly nine draws nothing, including the empty array used when
		// there is no recipe.
		if (ingredients.length != 9)
			return;
		for (int i = 0; i < ingredients.length; i++) {
			// Slots sit 18 pixels apart in one row, so slot 3 starts at left + 13 + 54 = left +
			// 67.
			int x = field_147003_i + 13 + i * 18;
			int y = field_147009_r + 113;
			field_146296_j.func_82406_b(field_146289_q, field_146297_k.func_110434_K(), ingredients[i], x, y);
			field_146296_j.func_77021_b(field_146289_q, field_146297_k.func_110434_K(), ingredients[i], x, y);
		}
	}

	@Override
	public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
		super.func_73863_a(mouseX, mouseY, partialTicks);
		TileEntityEternalAnvil tile = getContainer().tile;
		for (int i = 0; i < 9; i++) {
			int x = field_147003_i + 13 + i * 18;
			int y = field_147009_r + 113;
			// The hit box is only the 16x16 icon, not the full 18-pixel step, so the 2-pixel gaps
			// between slots fall through to the energy tooltip.
			if (mouseX >= x && mouseX < x + 16 && mouseY >= y && mouseY < y + 16) {
				ItemStack[] ingredients = getDisplayedIngredients();
				if (ingredients.length == 9) {
					ItemStack ingredient = ingredients[i];
					drawHoveringText(ingredient.func_82840_a(field_146297_k.field_71439_g, field_146297_k.field_71474_y.field_82882_x), mouseX, mouseY, field_146289_q);
				}
				// The method returns whenever a slot is hovered, even without a nine-ingredient
				// recipe, so no energy tooltip is drawn over the slot row.
				return;
			}
		}
		drawEnergyToolTIP(mouseX, mouseY, 14, 80, 158, getContainer().tile.clientEnergy, getContainer().tile.getMaxEnergy());
	}

	private ContainerEternalAnvil getContainer() {
		return (ContainerEternalAnvil) field_147002_h;
	}

	// Ingredients of the selected recipe, looked up again only when the selection changes
	private ItemStack[] getDisplayedIngredients() {
		int recipeIndex = getContainer().tile.selectedRecipe;
		if (recipeIndex != cachedRecipe) {
			EternalAnvilRecipe recipe = EternalAnvilRecipe.getRecipe(recipeIndex);
			// A missing recipe caches an empty array, which both the draw code and the hover code
			// treat as nothing to show.
			cachedIngredients = recipe == null ? new ItemStack[0] : recipe.getIngredients();
			cachedRecipe = recipeIndex;
		}
		return cachedIngredients;
	}
}
