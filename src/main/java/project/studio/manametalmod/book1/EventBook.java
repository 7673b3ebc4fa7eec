package project.studio.manametalmod.book1;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

/** Opens the book when a player uses it. */
public class EventBook {
	/** On the player's client the book opens; the stack is kept. */
	public static ItemStack onItemRightClick(ItemStack item, World world, EntityPlayer player) {
		// Only the client opens a screen; on the server the call does nothing.
		if (world.field_72995_K) {
			BookLibrary.open();
		}
		return item;
	}
}
