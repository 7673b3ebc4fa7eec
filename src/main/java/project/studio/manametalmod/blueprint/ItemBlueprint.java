package project.studio.manametalmod.blueprint;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

import project.studio.manametalmod.ManaMetalMod;

/**
 * A blueprint of one shipped schematic, chosen by damage value. Held, it shows the schematic where
 * the player looks; a swing locks or unlocks that spot, sneak-use turns the projection a quarter,
 * and use builds it there.
 */
public class ItemBlueprint extends Item {
	/** The schematic of each damage value. */
	public final String[] schematics;

	public ItemBlueprint(String... schematics) {
		this.schematics = schematics;
		func_77655_b("ItemBlueprint");
		func_77627_a(true);
		func_77625_d(1);
		func_77637_a(ManaMetalMod.tab_Machine);
	}

	/** The schematic name of the stack, or null for an unknown damage value. */
	public String getSchematicName(ItemStack stack) {
		int damage = stack.func_77960_j();
		// Damage values past the list give null, so the display key ends in "null".
		return damage < schematics.length ? schematics[damage] : null;
	}

	@Override
	public String func_77667_c(ItemStack stack) {
		return func_77658_a() + "." + getSchematicName(stack);
	}

	@Override
	public ItemStack func_77659_a(ItemStack stack, World world, EntityPlayer player) {
		// Every action runs on the client, where EventWorldRender keeps the projection.
		if (world.field_72995_K) {
			if (!player.func_70093_af()) {
				EventWorldRender.build();
			} else if (EventWorldRender.selectSchematic != null) {
				EventWorldRender.rotate();
			}
		}
		return stack;
	}

	@Override
	public boolean onEntitySwing(EntityLivingBase entity, ItemStack stack) {
		if (entity.field_70170_p.field_72995_K) {
			EventWorldRender.fixed();
		}
		// false lets the swing go on as usual.
		return false;
	}

	@Override
	public void func_77663_a(ItemStack stack, World world, Entity entity, int slot, boolean held) {
		// Ticks the projection only while this stack is the held item.
		if (held && world.field_72995_K) {
			EventWorldRender.tick();
		}
	}
}
