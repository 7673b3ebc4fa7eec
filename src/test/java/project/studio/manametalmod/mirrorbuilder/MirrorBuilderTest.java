package project.studio.manametalmod.mirrorbuilder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.WorldServer;

import org.junit.Test;

import project.studio.manametalmod.TestHost;

/** The Mirror Builder as a player uses it: placed, set up from its screen, and mirroring blocks. */
public class MirrorBuilderTest {
    /**
     * Shared by all instances. JUnit makes a new instance per test, so each test builds 40 blocks
     * further along x, at 1040, then 1080, and so on.
     */
    private static int nextX = 1000;

    private final MinecraftServer server = TestHost.server();
    private final WorldServer world = server.func_71218_a(0);
    private final int x = nextX += 40;
    private final int y = 64;
    private final int z = 1000;

    private EntityPlayerMP player(String name) {
        EntityPlayerMP player = server.func_71203_ab().func_152612_a(name);
        if (player == null) player = server.func_71203_ab().login(name);
        // Stands half a block into x and 1.5 blocks behind the builder's z, beside the floor laid
        // below.
        player.func_70012_b(x + 0.5D, y, z - 1.5D, 0.0F, 0.0F);
        for (int dx = -4; dx <= 4; dx++) {
            // Stone 9 wide (dx -4..4) and 7 deep (dz -1..5) one block below y. It holds the
            // placements at lateral up to 3 and forward up to 3, and their mirror images.
            for (int dz = -1; dz <= 5; dz++) world.func_147449_b(x + dx, y - 1, z + dz, Blocks.field_150348_b);
        }
        return player;
    }

    /** Puts the stack in the first hotbar slot and uses it on top of the floor block below (x, z). */
    private boolean placeOnFloor(EntityPlayerMP player, ItemStack stack, int bx, int bz) {
        player.field_71071_by.field_70462_a[0] = stack;
        // Slot 0 is selected so the stack passed in is the one held during the use.
        player.field_71071_by.field_70461_c = 0;
        // Side 1 on the floor block at y - 1 puts the new block at y.
        return player.field_71134_c.func_73078_a(player, world, stack, bx, y - 1, bz, 1, 0.5F, 1.0F, 0.5F);
    }

    /** The owner facing south (yaw 0) places a builder; its client is joined first so it sees the tile. */
    private TileEntityMirrorBuilder placeBuilder(EntityPlayerMP owner) {
        Minecraft.func_71410_x().join(owner);
        assertTrue(placeOnFloor(owner, new ItemStack(MirrorBuilderCore.mirrorBuilder), x, z));
        return (TileEntityMirrorBuilder) world.func_147438_o(x, y, z);
    }

    @Test
    public void theOwnerSavesSettingsFromTheScreenAndOthersAreRefused() {
        EntityPlayerMP owner = player("Mira");
        TileEntityMirrorBuilder core = placeBuilder(owner);
        assertEquals("Mira", core.getOwner());
        assertEquals(0, core.getFacing());

        Minecraft mc = Minecraft.func_71410_x();
        // Activated on the client's world by the client's player, which opens the screen read on
        // the next line.
        assertTrue(MirrorBuilderCore.mirrorBuilder.func_149727_a(mc.field_71441_e, x, y, z, mc.field_71439_g, 1, 0.5F, 1.0F, 0.5F));
        GuiMirrorBuilder screen = (GuiMirrorBuilder) mc.field_71462_r;
        screen.press(2);
        screen.press(2);
        screen.press(3);
        screen.press(0);
        screen.press(7);
        assertEquals(null, mc.field_71462_r);
        assertEquals(10, core.getSideWidth());
        assertEquals(7, core.getHeight());
        assertFalse(core.isEnabled());

        EntityPlayerMP other = player("Rook");
        mc.join(other);
        // The tile is taken from the client's world, as a screen would hold it.
        TileEntityMirrorBuilder seen = (TileEntityMirrorBuilder) mc.field_71441_e.func_147438_o(x, y, z);
        // Rook does not own the builder, so the width stays 10.
        MirrorBuilderNetwork.sendSettings(seen, 3, 3, 3, true);
        assertEquals(10, core.getSideWidth());
        // The owner too is refused from more than 8 blocks away.
        mc.join(owner);
        // Moved 20 blocks along x, well past the 8-block reach.
        owner.func_70107_b(x + 20.5D, y, z);
        MirrorBuilderNetwork.sendSettings(seen, 3, 3, 3, true);
        assertEquals(10, core.getSideWidth());
    }

    @Test
    public void aPlacedBlockIsMirroredAtTheNextTickAndCostsOneItem() {
        EntityPlayerMP owner = player("Mira");
        TileEntityMirrorBuilder core = placeBuilder(owner);
        ItemStack stairs = new ItemStack(Blocks.field_150446_ar, 5);
        // Lateral +2 and forward 3 of a builder facing south; the stairs, placed looking east, face
        // east (metadata 0).
        owner.field_70177_z = -90.0F;
        assertTrue(placeOnFloor(owner, stairs, x + 2, z + 3));
        // Placing takes one item: 5 becomes 4. The copy takes one more on the next tick: 3.
        assertEquals(4, stairs.field_77994_a);
        // Lateral +2 mirrors to -2 across the builder's plane, and forward 3 stays 3. Nothing is
        // there until the server ticks.
        assertTrue(world.func_147437_c(x - 2, y, z + 3));

        server.tick();
        assertEquals(Blocks.field_150446_ar, world.func_147439_a(x - 2, y, z + 3));
        // The mirror image across the builder's plane faces west.
        assertEquals(1, world.func_72805_g(x - 2, y, z + 3));
        assertEquals(3, stairs.field_77994_a);

        // The last item pays for nothing: with one left no copy is made.
        stairs.field_77994_a = 1;
        assertTrue(placeOnFloor(owner, stairs, x + 3, z + 1));
        server.tick();
        assertTrue(world.func_147437_c(x - 3, y, z + 1));
        // Failing to pay for a copy leaves the builder enabled.
        assertTrue(core.isEnabled());
    }

    @Test
    public void settingsAreSavedAndLoaded() {
        TileEntityMirrorBuilder core = placeBuilder(player("Mira"));
        // Out-of-range values come back clamped: width 60 loads as 50, height 0 loads as 1, and
        // depth 12 is kept.
        core.applySettings(60, 0, 12, false);
        NBTTagCompound tag = new NBTTagCompound();
        core.func_145841_b(tag);
        // A new tile is built from the tag alone, so only what was written survives.
        TileEntityMirrorBuilder loaded = (TileEntityMirrorBuilder) TileEntity.func_145827_c(tag);
        assertEquals(50, loaded.getSideWidth());
        assertEquals(1, loaded.getHeight());
        assertEquals(12, loaded.getDepth());
        assertFalse(loaded.isEnabled());
        assertEquals("Mira", loaded.getOwner());
        // The owner, stored by name, still decides who may edit after loading.
        assertTrue(loaded.canEdit(player("Mira")));
        assertFalse(loaded.canEdit(player("Rook")));
    }
}
