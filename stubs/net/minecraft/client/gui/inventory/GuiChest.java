package net.minecraft.client.gui.inventory;

import net.minecraft.inventory.ContainerChest;
import net.minecraft.inventory.IInventory;

/** Stand-in for Minecraft's chest screen over a chest container; it draws nothing. */
public class GuiChest extends GuiContainer {
    public GuiChest(IInventory player, IInventory chest) {
        super(new ContainerChest(player, chest));
    }

    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
    }
}
