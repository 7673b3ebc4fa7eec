/*
 * Computes block light in an airship's own local grid for rendering. The constructor sizes a byte
 * array to the structure bounds plus one cell on every side and fills it at once. Each
 * light-emitting block seeds its cell, then a queue spreads light to the six neighbours, losing at
 * least one level per step. get reads the result and returns 0 for any position outside the grid.
 */
package project.studio.manametalmod.airship;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.List;

import net.minecraft.block.Block;

/**
 * Hull-local block light, flood-filled from the structure's light-emitting blocks across its
 * bounds plus a one-block margin.
 */
@SideOnly(Side.CLIENT)
final class AirshipLocalLight {

    private final AirshipRenderWorld world;
    private final AirshipStructure structure;
    private final int minX, minY, minZ;
    private final int width, height, length;
    private final byte[] values;

    AirshipLocalLight(AirshipRenderWorld world, AirshipStructure structure) {
        this.world = world;
        this.structure = structure;
        AirshipBuildBounds bounds = structure.getBounds();
        minX = bounds.getMinLocalX() - 1;
        minY = bounds.getMinLocalY() - 1;
        minZ = bounds.getMinLocalZ() - 1;
        // Adding 2 gives one spare cell on each side, so a 3 by 2 by 4 hull becomes a 5 by 4 by 6
        // grid of 120 cells.
        width = bounds.getWidth() + 2;
        height = bounds.getHeight() + 2;
        length = bounds.getLength() + 2;
        values = new byte[width * height * length];
        build();
    }

    int get(int localX, int localY, int localZ) {
        int index = index(localX, localY, localZ);
        return index >= 0 ? values[index] & 0xF : 0;
    }

    private void build() {
        IntQueue queue = new IntQueue(values.length);
        boolean[] queued = new boolean[values.length];
        List<AirshipBlockData> blocks = structure.getBlocks();
        for (int i = 0; i < blocks.size(); i++) {
            AirshipBlockData data = blocks.get(i);
            int index = index(data.getLocalX(), data.getLocalY(), data.getLocalZ());
            // Queries use local coordinates shifted by 128, 96 and 128, the same shift spread uses
            // for opacity. The result is clamped to 0..15 so it fits the low four bits that get
            // reads.
            int emitted = clampLight(data.getBlock().getLightValue(world,
                    128 + data.getLocalX(), 96 + data.getLocalY(),
                    128 + data.getLocalZ()));
            if (index >= 0 && emitted > (values[index] & 0xF)) {
                values[index] = (byte) emitted;
                if (!queued[index]) {
                    queue.offer(index);
                    queued[index] = true;
                }
            }
        }

        while (!queue.isEmpty()) {
            int index = queue.poll();
            queued[index] = false;
            // Inverts the layout (y * length + z) * width + x: with width 5 and length 4, index 56
            // gives x 1, rest 11, z 3 and y 2.
            int ix = index % width;
            int rest = index / width;
            int iz = rest % length;
            int iy = rest / length;
            int light = values[index] & 0xF;
            // A level of 1 or less cannot spread, since its neighbours would get 0 or less.
            if (light <= 1) continue;
            spread(ix - 1, iy, iz, light, queue, queued);
            spread(ix + 1, iy, iz, light, queue, queued);
            spread(ix, iy - 1, iz, light, queue, queued);
            spread(ix, iy + 1, iz, light, queue, queued);
            spread(ix, iy, iz - 1, light, queue, queued);
            spread(ix, iy, iz + 1, light, queue, queued);
        }
    }

    private void spread(
            int ix, int iy, int iz, int sourceLight, IntQueue queue, boolean[] queued) {
        if (ix < 0 || iy < 0 || iz < 0
                || ix >= width || iy >= height || iz >= length) return;
        int localX = minX + ix;
        int localY = minY + iy;
        int localZ = minZ + iz;
        AirshipBlockData data = structure.getBlockData(localX, localY, localZ);
        Block block = data != null ? data.getBlock() : null;
        int opacity = block != null ? block.getLightOpacity(world,
                128 + localX, 96 + localY, 128 + localZ) : 0;
        // The opacity of the cell being entered is subtracted, at least 1, so light from a 15
        // source reaches air at 14 and an opacity-3 cell at 12. A cell changes only when the new
        // value is strictly higher; values only rise and stay within 0..15, so the loop ends.
        int nextLight = sourceLight - Math.max(1, opacity);
        int index = (iy * length + iz) * width + ix;
        if (nextLight <= (values[index] & 0xF)) return;
        values[index] = (byte) nextLight;
        // The queued flags keep each cell in the queue at most once, so the queue never holds more
        // entries than there are cells and its fixed capacity is enough.
        if (!queued[index]) {
            queue.offer(index);
            queued[index] = true;
        }
    }

    private int index(int localX, int localY, int localZ) {
        int x = localX - minX;
        int y = localY - minY;
        int z = localZ - minZ;
        return x < 0 || y < 0 || z < 0
                || x >= width || y >= height || z >= length
                ? -1 : (y * length + z) * width + x;
    }

    private static int clampLight(int light) {
        return Math.max(0, Math.min(15, light));
    }

    /**
     * Fixed-size ring buffer with no bounds or empty checks; offer and poll rely on the caller
     * never exceeding its capacity and never polling when it is empty.
     */
    private static final class IntQueue {
        private final int[] values;
        private int head;
        private int tail;
        private int size;

        IntQueue(int capacity) {
            values = new int[Math.max(1, capacity)];
        }

        void offer(int value) {
            values[tail] = value;
            tail = (tail + 1) % values.length;
            size++;
        }

        int poll() {
            int value = values[head];
            head = (head + 1) % values.length;
            size--;
            return value;
        }

        boolean isEmpty() {
            return size == 0;
        }
    }
}
