/*
 * Abstract base for the weapon appearance models: each subclass supplies the GL transforms for its
 * third-person and first-person held views, and may override the empty tooltip hook.
 */
package project.studio.manametalmod.fashion.weapon;

import net.minecraft.client.model.ModelBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraftforge.client.IItemRenderer;

public abstract class IModelWeaponBase extends ModelBase {

	public abstract void offsetEQUIPPED(EntityPlayer player, ItemStack item,IItemRenderer.ItemRenderType type);

	public abstract void offsetEQUIPPED_FIRST_PERSON(EntityPlayer player, ItemStack item,IItemRenderer.ItemRenderType type);

	public void offsetTOOLTIP(EntityPlayer player, ItemStack item) {
	}

}
