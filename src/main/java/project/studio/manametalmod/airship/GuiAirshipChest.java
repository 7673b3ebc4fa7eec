/*
 * Draws an airship chest over a ContainerAirshipChest of the same two inventories. It shows both
 * titles translated, and paints the 54-slot chest art in two parts so that the six rows meet the
 * player's inventory.
 */
package project.studio.manametalmod.airship;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

import project.studio.manametalmod.MMM;

/**
 * The screen of an airship chest: six rows above the player's inventory, on the large chest's art.
 */
@SideOnly(Side.CLIENT)
public class GuiAirshipChest extends GuiContainer {
    private static final ResourceLocation TEXTURE = new ResourceLocation("textures/gui/container/generic_54.png");
    private final InventoryPlayer player;
    private final IInventory inventory;

    public GuiAirshipChest(InventoryPlayer player, IInventory inventory) {
        super(new ContainerAirshipChest(player, inventory));
        this.player = player;
        this.inventory = inventory;
        // 114 + 6 × 18 = 222, the height of six chest rows above the player's inventory.
        this.field_147000_g = 222;
    }

    @Override
    protected void func_146979_b(int mouseX, int mouseY) {
        this.field_146289_q.func_78276_b(MMM.getTranslateText(inventory.func_145825_b()), 8, 6, 4210752);
        // 222 − 94 = 128, just above the player's slots at 139.
        this.field_146289_q.func_78276_b(MMM.getTranslateText(player.func_145825_b()), 8, this.field_147000_g - 94, 4210752);
    }

    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        this.field_146297_k.func_110434_K().func_110577_a(TEXTURE);
        this.func_73729_b(field_147003_i, field_147009_r, 0, 0, field_146999_f, 6 * 18 + 17);
        // The lower 96 rows of art start at row 126 of the texture and go right under the first
        // 125 drawn, 6 × 18 + 17.
        this.func_73729_b(field_147003_i, field_147009_r + 6 * 18 + 17, 0, 126, field_146999_f, 96);
    }
}
