package project.studio.manametalmod.world.generate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.world.WorldServer;

import org.junit.Test;

import project.studio.manametalmod.TestHost;
import project.studio.manametalmod.config.M3Config;
import project.studio.manametalmod.instance_dungeon.InstanceDungeonCore;
import project.studio.manametalmod.instance_dungeon.TileEntityInstanceDungeon;

/** Dungeon doors as the world generates them: when a chunk is populated, on open grass land. */
public class WorldGenDungeonDoorTest {
    private final WorldServer world = TestHost.server().func_71218_a(0);

    /** The door blocks (portals and broken doors) in the land from x, z 3190 to 3250. */
    private List<int[]> doorBlocks() {
        List<int[]> found = new ArrayList<int[]>();
        for (int x = 3190; x < 3250; x++) {
            for (int z = 3190; z < 3250; z++) {
                for (int y = 60; y < 80; y++) {
                    Block block = world.func_147439_a(x, y, z);
                    if (block == InstanceDungeonCore.InstanceDungeonPortal || block == InstanceDungeonCore.BlockBreakDungeonDoor) {
                        found.add(new int[] {x, y, z});
                    }
                }
            }
        }
        return found;
    }

    private void populate(int chunkX, int chunkZ) {
        world.field_73059_b.func_73153_a(world.field_73059_b, chunkX, chunkZ);
    }

    @Test
    public void aPopulatedChunkGetsADoorWhenChanceAndSpacingAllow() {
        for (int x = 3190; x < 3250; x++) {
            for (int z = 3190; z < 3250; z++) world.func_147465_d(x, 64, z, Blocks.field_150349_c, 0, 2);
        }
        int chance = M3Config.SpawnProbability_DungeonDoor;
        try {
            M3Config.SpawnProbability_DungeonDoor = 0;
            populate(200, 200);
            assertTrue(doorBlocks().isEmpty());

            M3Config.SpawnProbability_DungeonDoor = 1;
            WorldGenDungeonDoor.random.setSeed(3L);
            populate(200, 200);
            List<int[]> door = doorBlocks();
            assertTrue(door.size() > 0);
            int portals = 0;
            for (int[] at : door) {
                // The door stands on the levelled ground: its floor at 65, the portal above it.
                assertTrue(at[1] == 66 || at[1] == 67);
                if (world.func_147439_a(at[0], at[1], at[2]) == InstanceDungeonCore.InstanceDungeonPortal) {
                    TileEntityInstanceDungeon tile = (TileEntityInstanceDungeon) world.func_147438_o(at[0], at[1], at[2]);
                    assertNotNull(tile.type);
                    portals++;
                }
            }
            assertTrue(portals > 0);

            // The next chunk is too close to the first door for another.
            populate(201, 200);
            assertEquals(door.size(), doorBlocks().size());
        } finally {
            M3Config.SpawnProbability_DungeonDoor = chance;
        }
    }
}
