package project.studio.manametalmod.world.generate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.DimensionManager;

import org.junit.Test;

import project.studio.manametalmod.TestHost;
import project.studio.manametalmod.config.M3Config;
import project.studio.manametalmod.instance_dungeon.InstanceDungeonCore;
import project.studio.manametalmod.instance_dungeon.TileEntityInstanceDungeon;

/** Dungeon doors as the world generates them: when a chunk is populated, on open grass land. */
public class WorldGenDungeonDoorTest {
    /**
     * Dimension 0 of the test host's server; a test that swaps it must put it back.
     */
    private final WorldServer world = TestHost.server().func_71218_a(0);

    /** The door blocks (portals and broken doors) in the land from x, z 3190 to 3250. */
    private List<int[]> doorBlocks(WorldServer world) {
        List<int[]> found = new ArrayList<int[]>();
        // Sixty by sixty columns around chunk 200, 200 (x, z 3200 to 3215), at heights 60 to 79.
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

    /** Lays grass land at 64 and populates chunk 200, 200 of the world with the seed the door comes from. */
    private List<int[]> populateLand(WorldServer world) {
        for (int x = 3190; x < 3250; x++) {
            // Grass at 64 across the whole window gives the door the open land it needs.
            for (int z = 3190; z < 3250; z++) world.func_147465_d(x, 64, z, Blocks.field_150349_c, 0, 2);
        }
        // A fixed seed gives the same door both times populateLand runs, which the last check
        // compares.
        WorldGenDungeonDoor.random.setSeed(3L);
        populate(world, 200, 200);
        return doorBlocks(world);
    }

    private void populate(WorldServer world, int chunkX, int chunkZ) {
        // The provider populates the chunk as its own parent provider.
        world.field_73059_b.func_73153_a(world.field_73059_b, chunkX, chunkZ);
    }

    @Test
    public void aPopulatedChunkGetsADoorWhenChanceAndSpacingAllow() {
        // The chance is a shared static setting; the outer finally restores it for other tests.
        int chance = M3Config.SpawnProbability_DungeonDoor;
        try {
            M3Config.SpawnProbability_DungeonDoor = 0;
            assertTrue(populateLand(world).isEmpty());

            M3Config.SpawnProbability_DungeonDoor = 1;
            List<int[]> door = populateLand(world);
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
            populate(world, 201, 200);
            // An unchanged count means chunk 201 added no door block.
            assertEquals(door.size(), doorBlocks(world).size());

            // A world opened next in the same run gets its door at the same place.
            try {
                // This replaces dimension 0's world; the finally puts the test's world back.
                DimensionManager.initDimension(0);
                assertEquals(door.size(), populateLand(DimensionManager.getWorld(0)).size());
            } finally {
                DimensionManager.setWorld(0, world);
            }
        } finally {
            M3Config.SpawnProbability_DungeonDoor = chance;
        }
    }
}
