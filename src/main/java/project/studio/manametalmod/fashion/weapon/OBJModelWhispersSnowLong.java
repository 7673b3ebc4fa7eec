package project.studio.manametalmod.fashion.weapon;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraftforge.client.IItemRenderer;

/**
 * Placeholder: the model's art is not in the tree, so its mesh is a placeholder file with no
 * vertices and it keeps the held pose.
 */
public class OBJModelWhispersSnowLong extends IOBJModelWeaponBase {

	/**
	 * The file name under models/fashion/weapon/, without ".obj"; it is loaded here.
	 */
	public OBJModelWhispersSnowLong(String resourse) {
		super(resourse);
	}

	/**
	 * Third person: no offset from the held transform.
	 */
	@Override
	public void offsetEQUIPPED(EntityPlayer player, ItemStack item, IItemRenderer.ItemRenderType type) {
	}

	/**
	 * First person: likewise untouched.
	 */
	@Override
	public void offsetEQUIPPED_FIRST_PERSON(EntityPlayer player, ItemStack item, IItemRenderer.ItemRenderType type) {
	}

}
