package project.studio.manametalmod.itemAndBlockCraft;

import cpw.mods.fml.common.registry.GameRegistry;

import net.minecraft.item.Item;

import project.studio.manametalmod.items.ItemBullet;
import project.studio.manametalmod.items.ItemEarthJewel;

/** Items of the second crafting set. */
public class ItemCraft2 {
	/** Carried, it takes 10 % off NPC shop prices. */
	public static final Item NPCDiscount = new Item().func_77655_b("NPCDiscount").func_111206_d("manametalmod:NPCDiscount");
	/** Takes its user to a teammate. */
	public static final Item ItemTeammatesTeleportScrolls = new Item().func_77655_b("ItemTeammatesTeleportScrolls")
			.func_111206_d("manametalmod:ItemTeammatesTeleportScrolls");
	/** The captain's: calls the team to him. */
	public static final Item ItemTeamTeleportScroll = new Item().func_77655_b("ItemTeamTeleportScroll")
			.func_111206_d("manametalmod:ItemTeamTeleportScroll");
	public static final Item ItemEarthJewel = new ItemEarthJewel("ItemEarthJewel");
	public static final Item ItemBullet = new ItemBullet().func_77655_b("ItemBullet");

	public static void init() {
		GameRegistry.registerItem(NPCDiscount, "NPCDiscount");
		GameRegistry.registerItem(ItemTeammatesTeleportScrolls, "ItemTeammatesTeleportScrolls");
		GameRegistry.registerItem(ItemTeamTeleportScroll, "ItemTeamTeleportScroll");
		GameRegistry.registerItem(ItemEarthJewel, "ItemEarthJewel");
		GameRegistry.registerItem(ItemBullet, "ItemBullet");
	}
}
