package project.studio.manametalmod.Lapuda;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

/**
 * The teleport pearl: it keeps eight places, each saved and named through its screen (GuiTeleport),
 * and each teleport there wears it by one use (the server side is MessageTeleportItem).
 */
public class ItemTeleport extends Item {
    public ItemTeleport() {
        // One pearl per stack; its durability is 64, worn down by teleports.
        this.func_77625_d(1);
        this.func_77656_e(64);
    }

    @Override
    public ItemStack func_77659_a(ItemStack stack, World world, EntityPlayer player) {
        // Only the client opens the screen; openScreen exists only in the client build, so the
        // call stays behind this check.
        if (world.field_72995_K) openScreen();
        return stack;
    }

    @SideOnly(Side.CLIENT)
    private static void openScreen() {
        Minecraft.func_71410_x().func_147108_a(new GuiTeleport());
    }
}
