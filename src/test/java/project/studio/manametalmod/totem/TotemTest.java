package project.studio.manametalmod.totem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.WorldServer;

import org.junit.Test;

import project.studio.manametalmod.TestHost;

/** A totem finds the spring near it, then burns its items into mana that it pours into the spring. */
public class TotemTest {
    private final MinecraftServer server = TestHost.server();
    private final WorldServer world = server.func_71218_a(0);

    private void ticks(int count) {
        for (int i = 0; i < count; i++) server.tick();
    }

    @Test
    public void linksToItsSpringAndRunsItsType() {
        TileEntityTotem totem = new TileEntityTotem();
        world.func_147455_a(1000, 64, 1000, totem);
        TileEntityTotemSpring spring = new TileEntityTotemSpring();
        world.func_147455_a(1006, 65, 997, spring);
        totem.func_70299_a(1, new ItemStack(Items.field_151128_bU, 2));

        // The first cycle only finds the spring.
        ticks(40);
        assertEquals(spring, totem.target);
        assertEquals(0, spring.mana);
        ticks(40);
        assertEquals(TotemType.MANA_PER_ITEM, spring.mana);
        assertTrue(totem.func_70301_a(1).field_77994_a >= 1);

        // Saved and loaded, the totem finds its spring again from the saved place.
        NBTTagCompound tag = new NBTTagCompound();
        totem.func_145841_b(tag);
        TileEntityTotem loaded = (TileEntityTotem) TileEntity.func_145827_c(tag);
        world.func_147455_a(1000, 64, 1000, loaded);
        assertTrue(loaded.setTargetFromPos());
        assertEquals(spring, loaded.target);

        // With its spring gone, the link is dropped.
        world.func_147475_p(1006, 65, 997);
        ticks(40);
        assertNull(loaded.target);
    }
}
