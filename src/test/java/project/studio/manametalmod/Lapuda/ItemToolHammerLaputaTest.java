package project.studio.manametalmod.Lapuda;

import static org.junit.Assert.assertEquals;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.WorldServer;

import org.junit.Test;

import project.studio.manametalmod.MMM;
import project.studio.manametalmod.TestHost;
import project.studio.manametalmod.entity.nbt.ManaMetalModRoot;

/** The Laputa hammer held up heals its holder with the Knight's self recovery, for mana. */
public class ItemToolHammerLaputaTest {
    private final MinecraftServer server = TestHost.server();
    private final WorldServer world = server.func_71218_a(0);

    @Test
    public void healsWhileUsedAndSpendsMana() {
        EntityPlayerMP player = server.func_71203_ab().login("Hammerer");
        ManaMetalModRoot root = MMM.getEntityNBT(player);
        // 15 mana pays for one 10-mana heal and leaves 5, too little for a second.
        root.mana.mana = 15;
        root.carrer.getSpellLV_1()[1] = 3;
        // Health 4, so the whole heal of 10 shows.
        player.func_70606_j(4.0F);
        ItemStack hammer = new ItemStack(LapudaCore.ItemToolHammerLaputa);
        player.field_71071_by.field_70462_a[0] = hammer;
        // Slot 0 selected, so the hammer is the held item.
        player.field_71071_by.field_70461_c = 0;
        hammer.func_77973_b().func_77659_a(hammer, world, player);

        // Healing starts once 20 ticks of use have passed, every 18 ticks: 4 + 3 levels x 2 = 10 for 10 mana.
        for (int i = 0; i < 36; i++) server.tick();
        // Still 4 after 36 ticks; the first heal lands on tick 37.
        assertEquals(4.0F, player.func_110143_aJ(), 0.0F);
        server.tick();
        assertEquals(14.0F, player.func_110143_aJ(), 0.0F);
        assertEquals(5, root.mana.mana);
        // The next heal finds too little mana.
        for (int i = 0; i < 18; i++) server.tick();
        assertEquals(14.0F, player.func_110143_aJ(), 0.0F);
        assertEquals(5, root.mana.mana);
    }
}
