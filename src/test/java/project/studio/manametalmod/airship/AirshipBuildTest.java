/*
 * Exercises the construction core from placement to assembly, in a dimension of its own. Each test
 * acts through AirshipTestBase as a player would, by placing or right-clicking blocks. It then
 * checks chat lines, blocks in the server world and, through core(true), the client's copy of the
 * core. buildShip moves cx for every ship, so each ship sits on a fresh deck.
 */
package project.studio.manametalmod.airship;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;

import org.junit.Test;

/** The construction core placed, its build area shown, and the ship assembled from it. */
public class AirshipBuildTest extends AirshipTestBase {
    /** A dimension of its own: the ships other tests leave flying in theirs are never taken for one built here. */
    public AirshipBuildTest() {
        // The base's field initializer has already set world to dimension 41; this runs before any
        // test method, so every helper that reads world acts in 44.
        world = world(44);
    }

    private TileEntityAirshipConstructionCore core(boolean client) {
        return (TileEntityAirshipConstructionCore) (client ? Minecraft.func_71410_x().field_71441_e : world).func_147438_o(cx, cy, cz);
    }

    @Test
    public void aPlacedCoreFacesThePlacerAndBelongsToIt() {
        // JUnit builds a fresh instance per test, so cz is still 0; x 20 lies clear of buildShip's
        // decks, which start at x 200.
        cx = 20;
        cy = 70;
        world.func_147449_b(cx, cy - 1, cz, Blocks.field_150348_b);
        EntityPlayerMP alice = player(cx + 0.5D, cy, cz - 2.5D);
        // This yaw decides the facing behind the metadata 1 and the 60 by 30 bounds asserted
        // below.
        alice.field_70177_z = 90.0F;
        place(alice, AirshipCore.constructionCore, cx, cy, cz);
        assertEquals(1, world.func_72805_g(cx, cy, cz));
        assertEquals(alice.func_70005_c_(), core(false).getOwner());
        assertEquals(alice.func_110124_au().toString(), core(false).getOwnerUuid());
        // The client learns the owner from the description packet.
        assertEquals(alice.func_70005_c_(), core(true).getOwner());
        // Facing east, the 60-block length runs along x.
        assertEquals(60, core(false).getBuildBounds().getWidth());
        assertEquals(30, core(false).getBuildBounds().getLength());
    }

    @Test
    public void theOwnerTogglesTheBuildAreaAndOthersMayNot() {
        EntityPlayerMP owner = buildShip(true);
        click(owner, cx, cy, cz, false);
        assertEquals("MMM.info.Airship.BuildRangeOn [30, 30, 60]", lastChat(owner));
        assertTrue(core(true).isShowingBounds());
        // The owner's next click turns the area off, which shows that this non-owner's click
        // changed nothing.
        EntityPlayerMP other = player(cx + 1.5D, cy, cz - 1.5D);
        click(other, cx, cy, cz, false);
        assertEquals("MMM.info.Airship.NotOwner", lastChat(other));
        click(owner, cx, cy, cz, false);
        assertEquals("MMM.info.Airship.BuildRangeOff [30, 30, 60]", lastChat(owner));
        assertTrue(!core(true).isShowingBounds());
    }

    @Test
    public void sneakClickAssemblesAShipWithHelmAndBrake() {
        EntityPlayerMP owner = buildShip(false);
        click(owner, cx, cy, cz, true);
        assertEquals("MMM.info.Airship.Scan.MISSING_HELM [" + cx + ", " + cy + ", " + cz + ", ]", lastChat(owner));
        assertNull(airship());
        assertEquals(AirshipCore.constructionCore, world.func_147439_a(cx, cy, cz));

        world.func_147449_b(cx, cy, cz + 2, AirshipCore.helm);
        EntityAirship airship = assemble(owner);
        // 25 deck blocks, the core, the helm and the brake.
        assertEquals("MMM.info.Airship.AssembleSuccess [28]", lastChat(owner));
        assertNotNull(airship);
        assertEquals(28, airship.getStructure().getBlockCount());
        assertEquals(owner.func_70005_c_(), airship.getOwner());
        assertEquals(cx, airship.field_70165_t, 0.0D);
        // The core's spot and a deck corner at local 2, -1, 2 are both empty, because assembly
        // lifts the blocks out of the world.
        assertEquals(Blocks.field_150350_a, world.func_147439_a(cx, cy, cz));
        assertEquals(Blocks.field_150350_a, world.func_147439_a(cx + 2, cy - 1, cz + 2));
    }

    @Test
    public void aHullRunningPastTheBuildAreaIsRefused() {
        // These are eighteen extras in buildShip's order of local x, y, z and block: a stone line
        // at y -1 from local x 3 to 20, continuing the deck's edge at x 2.
        Object[] arm = new Object[18 * 4];
        for (int i = 0; i < 18; i++) {
            arm[i * 4] = 3 + i;
            arm[i * 4 + 1] = -1;
            arm[i * 4 + 2] = 0;
            arm[i * 4 + 3] = Blocks.field_150348_b;
        }
        // The deck's arm runs to local x 20; the 30-wide area ends at x 14.
        EntityPlayerMP owner = buildShip(true, arm);
        click(owner, cx, cy, cz, true);
        // The scan reports the first arm block past the area, at local x 15, not the arm's far
        // end.
        assertEquals("MMM.info.Airship.Scan.OUT_OF_BOUNDS [" + (cx + 15) + ", " + (cy - 1) + ", " + cz + ", minecraft:stone]", lastChat(owner));
        assertNull(airship());
        // The far end of the arm is still in the world: a refused scan moves no block.
        assertEquals(Blocks.field_150348_b, world.func_147439_a(cx + 20, cy - 1, cz));
    }
}
