/*
 * A hammer item that stacks to one and wears out after as many uses as its tool material allows.
 * Right-clicking holds it up in the blocking pose until it is released. It also stores an attack
 * value and can spawn heart particles.
 */
package project.studio.manametalmod.items;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.EnumAction;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

/** A hammer: a one-handed tool of its material that the player holds up (right-click) like a shield. */
public class ItemToolHammer extends Item {
    public final double attack;
    public final Item.ToolMaterial material;

    public ItemToolHammer(String name, double atk, Item.ToolMaterial material) {
        this.attack = atk;
        this.material = material;
        this.func_77655_b(name);
        this.func_77625_d(1);
        this.func_77656_e(material.func_77997_a());
    }

    @Override
    public ItemStack func_77659_a(ItemStack stack, World world, EntityPlayer player) {
        // Starts the use for the full 72000 ticks given below, so in practice the hammer stays
        // raised until the player lets go.
        player.func_71008_a(stack, this.func_77626_a(stack));
        return stack;
    }

    @Override
    public int func_77626_a(ItemStack stack) {
        return 72000;
    }

    @Override
    public EnumAction func_77661_b(ItemStack stack) {
        return EnumAction.block;
    }

    /** A few hearts around the point. */
    public void spwnHeart(World world, double x, double y, double z) {
        for (int i = 0; i < 5; i++) {
            // Each of the five hearts appears within half a block of x and z, one to two blocks
            // above y, and drifts upward at 0.1.
            world.func_72869_a("heart", x + world.field_73012_v.nextDouble() - 0.5D, y + 1.0D + world.field_73012_v.nextDouble(),
                z + world.field_73012_v.nextDouble() - 0.5D, 0.0D, 0.1D, 0.0D);
        }
    }
}
