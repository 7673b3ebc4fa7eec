/*
 * Checks item behaviour on a running server: a player logs in, the client joins as that player,
 * and an item is used or a message is sent. The test then reads inventory slots, world entities
 * and static bonus fields. The earth jewel tests change static fields of EarthJewel and the
 * overworld's per-world storage, so they restore the storage afterwards for the tests that run
 * later.
 */
package project.studio.manametalmod.items;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.WorldServer;
import net.minecraft.world.storage.MapStorage;

import org.junit.Test;

import project.studio.manametalmod.MMM;
import project.studio.manametalmod.TestHost;
import project.studio.manametalmod.itemAndBlockCraft.ItemCraft10;
import project.studio.manametalmod.itemAndBlockCraft.ItemCraft2;
import project.studio.manametalmod.mall.MallCore;
import project.studio.manametalmod.manor.ManorCore;
import project.studio.manametalmod.network.MessageSurvivalFactor;
import project.studio.manametalmod.network.PacketHandlerMana;
import project.studio.manametalmod.rpg.EarthJewel;

public class ItemsTest {
	private final MinecraftServer server = TestHost.server();

	/** Right-clicks the air with the stack in the first hotbar slot. */
	private static void use(EntityPlayerMP player, ItemStack stack) {
		// Putting the stack in slot 0 and selecting slot 0 makes it the held item, so the use call
		// acts on the same stack object the test keeps and inspects afterwards.
		player.field_71071_by.field_70462_a[0] = stack;
		player.field_71071_by.field_70461_c = 0;
		player.field_71134_c.func_73085_a(player, player.field_70170_p, stack);
	}

	@Test
	public void fillAWaterBottle() {
		EntityPlayerMP player = server.func_71203_ab().login("Drinker");
		Minecraft.func_71410_x().join(player);
		// Two items in slot 3, so a successful exchange leaves a count of exactly 1 rather than an
		// empty slot.
		player.field_71071_by.field_70462_a[3] = new ItemStack(Items.field_151069_bo, 2);
		PacketHandlerMana.INSTANCE.sendToServer(new MessageSurvivalFactor(0));
		assertEquals(1, player.field_71071_by.field_70462_a[3].field_77994_a);
		// The result is taken as the newest entry in the world's entity list, so this relies on
		// the drop being the last entity spawned.
		EntityItem dropped = (EntityItem) player.field_70170_p.field_72996_f.get(player.field_70170_p.field_72996_f.size() - 1);
		assertEquals(Items.field_151068_bn, dropped.func_92059_d().func_77973_b());
		assertEquals(0, dropped.func_92059_d().func_77960_j());
	}

	@Test
	public void theEarthJewelRaisesItsBonusUpToItsCap() {
		EntityPlayerMP player = server.func_71203_ab().login("Jeweller");
		Minecraft.func_71410_x().join(player);
		// Starting just under the cap means one jewel would push past it; the exact 0.1 with a
		// zero delta shows the value is clamped, not summed.
		EarthJewel.attack = 0.095F;
		ItemStack jewels = new ItemStack(ItemCraft2.ItemEarthJewel, 2, 0);
		use(player, jewels);
		// The 32 ticks give the server time to handle the use before anything is checked.
		for (int i = 0; i < 32; i++) server.tick();
		assertEquals(0.1F, EarthJewel.attack, 0.0F);
		assertEquals(1, jewels.field_77994_a);
		assertEquals(1, EarthJewel.map.get("Jeweller")[0]);
		// The bonus is saved with the overworld's data and read back as the server starts again.
		server.func_71218_a(0).perWorldStorage.reload();
		// Cleared first, so the 0.1 read next can only come from the saved data.
		EarthJewel.attack = 0;
		MMM.getWorldData(server.func_71218_a(0));
		assertEquals(0.1F, EarthJewel.attack, 0.0F);
		use(player, jewels);
		for (int i = 0; i < 32; i++) server.tick();
		// At the cap the jewel is refused: the count stays at 1 and the player's last chat line is
		// the failure key.
		assertEquals(1, jewels.field_77994_a);
		assertEquals("MMM.info.ItemEarthJewel.fail", player.chat.get(player.chat.size() - 1).func_150260_c());
	}

	@Test
	public void aSecondWorldStartsWithNoEarthJewelBonuses() {
		WorldServer overworld = server.func_71218_a(0);
		overworld.perWorldStorage.reload();
		MapStorage first = overworld.perWorldStorage;
		EarthJewel.defense = 5;
		// A second world starts with an empty storage, and serverStarting must reset the static
		// bonus rather than keep the 5.
		overworld.perWorldStorage = new MapStorage();
		ManorCore.serverStarting(server);
		assertEquals(0, EarthJewel.defense);
		// The first world again, with its own saved data.
		overworld.perWorldStorage = first;
		// Run again with the first storage so the shared overworld's bonuses are loaded back for
		// later tests.
		ManorCore.serverStarting(server);
	}

	@Test
	public void openALuckyBag() {
		EntityPlayerMP player = server.func_71203_ab().login("BagOpener");
		// The bag is used up, leaving slot 0 empty, and the gift lands in slot 1.
		use(player, new ItemStack(MallCore.ItemBagfashion1));
		assertNull(player.field_71071_by.field_70462_a[0]);
		ItemStack gift = player.field_71071_by.field_70462_a[1];
		// The gift is random, so either of two items is accepted, each within its own metadata
		// range: below 95, or 383 to 399.
		assertTrue(gift.func_77973_b() == ItemCraft10.ItemCloaks && gift.func_77960_j() < 95
				|| gift.func_77973_b() == ItemCraft10.MagicItemMedalFXS && gift.func_77960_j() >= 383 && gift.func_77960_j() < 400);
	}
}
