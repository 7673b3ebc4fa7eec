/*
 * Checks that a ship survives a save and reload of its world. It also checks that after a reload
 * without a save, a finished dock is replayed and a ship lost with its chunks is restored. Each
 * test uses its own dimension and DimensionManager.reloadWorld, and ships() lists the live
 * airships present at that moment.
 */
package project.studio.manametalmod.airship;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.common.DimensionManager;

import org.junit.Test;

/** Ships through a save and a load of their world, and through a crash. */
public class AirshipPersistenceTest extends AirshipTestBase {
    /**
     * Dead entities are skipped, so the ship removed by docking is not counted.
     */
    private List<EntityAirship> ships() {
        List<EntityAirship> ships = new ArrayList<EntityAirship>();
        for (Object value : world.field_72996_f) {
            if (value instanceof EntityAirship && !((EntityAirship) value).field_70128_L) ships.add((EntityAirship) value);
        }
        return ships;
    }

    @Test
    public void aShipIsSavedAndLoadedWithItsWorld() {
        world = world(42);
        EntityPlayerMP owner = buildShip(true);
        EntityAirship airship = assemble(owner);
        // The brake is engaged before the save so the reload can be checked to keep it.
        assertTrue(useClick(owner, -1, 0, 2));
        world.save();
        world = DimensionManager.reloadWorld(42);
        server.tick();
        List<EntityAirship> ships = ships();
        assertEquals(1, ships.size());
        EntityAirship loaded = ships.get(0);
        assertEquals(airship.getAirshipId(), loaded.getAirshipId());
        assertEquals(owner.func_70005_c_(), loaded.getOwner());
        assertEquals(owner.func_110124_au().toString(), loaded.getOwnerUuid());
        assertTrue(loaded.isBrakeEngaged());
        assertEquals(28, loaded.getStructure().getBlockCount());
        assertEquals(cx, loaded.field_70165_t, 0.0D);
    }

    @Test
    public void afterACrashThePendingDockIsReplayedAndALostShipComesBackFromItsRecord() {
        world = world(43);
        EntityPlayerMP firstOwner = buildShip(true);
        EntityAirship docked = assemble(firstOwner);
        // Kept because the second buildShip moves cx 200 blocks on.
        int firstX = cx;
        assertTrue(useClick(firstOwner, -1, 0, 2));
        actionCooldown();
        AirshipNetwork.requestDisassemble(onClient(docked));
        server.tick();
        assertTrue(docked.field_70128_L);
        EntityPlayerMP secondOwner = buildShip(true);
        EntityAirship lost = assemble(secondOwner);

        // The world was never saved: neither the docked blocks nor the second ship reached its chunks.
        world = DimensionManager.reloadWorld(43);
        // The first ship's dock is replayed: its helm and its owned core are blocks again.
        assertEquals(AirshipCore.helm, world.func_147439_a(firstX, cy, cz + 2));
        assertEquals(firstOwner.func_70005_c_(), ((TileEntityAirshipConstructionCore) world.func_147438_o(firstX, cy, cz)).getOwner());
        // No ship exists right after the reload; the lost one returns on the next tick, from its
        // record, at the second core's x.
        assertTrue(ships().isEmpty());
        server.tick();
        List<EntityAirship> ships = ships();
        assertEquals(1, ships.size());
        assertEquals(lost.getAirshipId(), ships.get(0).getAirshipId());
        assertEquals(cx, ships.get(0).field_70165_t, 0.0D);
    }
}
