package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

/** Stand-in for Minecraft's dropped item. */
public class EntityItem extends Entity {
    private final ItemStack stack;

    public EntityItem(World world, double x, double y, double z, ItemStack stack) {
        super(world);
        func_70107_b(x, y, z);
        this.stack = stack;
    }

    /** getEntityItem */
    public ItemStack func_92059_d() {
        return stack;
    }

    {
        func_70105_a(0.25F, 0.25F);
    }

    /** onUpdate: drifts by its motion, as the engine moves it each tick */
    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        // No gravity, friction, pickup or despawn, unlike Minecraft.
        func_70091_d(field_70159_w, field_70181_x, field_70179_y);
    }
}
