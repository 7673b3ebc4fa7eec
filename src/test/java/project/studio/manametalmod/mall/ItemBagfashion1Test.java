/*
 * Checks the mall's fashion bag: its prize pool has one weight per entry, using the bag from the
 * hotbar uses it up and puts exactly one prize in the next slot, and the weighted draw never
 * returns an entry whose weight is zero.
 */
package project.studio.manametalmod.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Random;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;

import org.junit.Test;

import project.studio.manametalmod.TestHost;
import project.studio.manametalmod.itemAndBlockCraft.ItemCraft10;
import project.studio.manametalmod.items.itemBag.ItemBasicBagWeight;

public class ItemBagfashion1Test {
    private final MinecraftServer server = TestHost.server();

    @Test
    public void openingTheBagGivesOneCloakOrMedalAndUsesTheBagUp() {
        EntityPlayerMP player = server.func_71203_ab().login("Gambler");
        ItemBagfashion1 bag = (ItemBagfashion1) MallCore.ItemBagfashion1;
        // The pool holds 95 cloak entries and 17 medal entries, and the weight list must be just
        // as long, since each entry is paired with its own weight.
        assertEquals(95 + 17, bag.getBagItem().size());
        assertEquals(bag.getBagItem().size(), bag.getItemProbability().size());
        ItemStack held = new ItemStack(bag);
        player.field_71071_by.field_70462_a[0] = held;

        // Using the held bag must report success before the slots are checked.
        assertTrue(player.field_71134_c.func_73085_a(player, player.field_70170_p, held));

        // The single bag in slot 0 is used up completely, and the prize lands in slot 1, the first
        // free slot.
        assertNull(player.field_71071_by.field_70462_a[0]);
        ItemStack prize = player.field_71071_by.field_70462_a[1];
        // The prize is either a cloak with damage below 95 or a medal with damage 383 or above,
        // matching the two parts of the pool.
        assertTrue(prize.func_77973_b() == ItemCraft10.ItemCloaks && prize.func_77960_j() < 95
            || prize.func_77973_b() == ItemCraft10.MagicItemMedalFXS && prize.func_77960_j() >= 383);
    }

    @Test
    public void anEntryWithoutWeightIsNeverDrawn() {
        ItemStack never = new ItemStack(Blocks.field_150348_b);
        ItemStack always = new ItemStack(Blocks.field_150340_R);
        // A fixed seed makes the 50 draws repeatable; with weights 0 and 3, every draw must return
        // the second stack itself, compared by identity, not a copy.
        Random rand = new Random(7);
        for (int draw = 0; draw < 50; draw++) {
            assertSame(always, ItemBasicBagWeight.draw(Arrays.asList(never, always), Arrays.asList(0, 3), rand));
        }
    }
}
