package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

/** Stand-in for Minecraft's dropped item. */
public class EntityItem extends Entity {
    private ItemStack stack;

    public EntityItem(World world, double x, double y, double z, ItemStack stack) {
        super(world);
        func_70107_b(x, y, z);
        this.stack = stack;
    }

    /** getEntityItem */
    public ItemStack func_92059_d() {
        return stack;
    }

    /** setEntityItemStack */
    public void func_92058_a(ItemStack value) {
        stack = value;
    }
}
