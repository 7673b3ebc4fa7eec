package project.studio.manametalmod.manor;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Queue;

import javax.imageio.ImageIO;

import net.minecraft.block.Block;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.WorldServer;

import project.studio.manametalmod.core.BlockData;
import project.studio.manametalmod.core.BlockDataPos;

/**
 * Builds a solid from three orthographic blueprint images (top: x/z, front: x/y, side: z/y) and
 * places it in the world one chunk at a time.
 */
public class ThreeViewBuilder {

	/** One block to place. */
	public static class Place extends BlockDataPos {
		public Place(int x, int y, int z, Block block, int meta) {
			super(block, meta, x, y, z);
		}
	}

	public static class BuildResult {
		public Queue<Place> data;
	}

	public static class ProcessResult {
		public boolean finished;
		public int placed;
	}

	/**
	 * A cell (x, y, z) of the sizeX x sizeY x sizeZ box is solid when its pixel is set in all three
	 * views; a pixel is set when its alpha is above threshold (0..1). The highest solid cell of
	 * each column is grass, the next dirtDepth cells dirt, the rest stone. The queue runs chunk
	 * column by chunk column. The plant and tree choices are planted later by the build task.
	 */
	public static BuildResult buildFromThreeViews(ResourceLocation top, ResourceLocation front, ResourceLocation side,
			int originX, int baseY, int originZ, int sizeX, int sizeY, int sizeZ, float threshold, int dirtDepth,
			BlockData grass, BlockData dirt, BlockData stone, ManorCore.ManorPlantType plant, int treeType)
			throws IOException {
		// The top view is sized x by z, the front x by y and the side z by y, matching the
		// indexing below.
		boolean[][] topView = read(top, sizeX, sizeZ, threshold);
		boolean[][] frontView = read(front, sizeX, sizeY, threshold);
		boolean[][] sideView = read(side, sizeZ, sizeY, threshold);
		BuildResult result = new BuildResult();
		result.data = new ArrayDeque<Place>();
		// The 16-block groups match world chunks only when originX and originZ are multiples of
		// 16. Otherwise processOneChunk just stops at each chunk change.
		for (int cx = 0; cx < sizeX; cx += 16) {
			for (int cz = 0; cz < sizeZ; cz += 16) {
				for (int x = cx; x < cx + 16 && x < sizeX; x++) {
					for (int z = cz; z < cz + 16 && z < sizeZ; z++) {
						if (!topView[x][z]) {
							continue;
						}
						// depth counts solid cells from the top and survives gaps. The first solid
						// cell below a gap is still dirt or stone, not grass.
						int depth = 0;
						// Image rows run top-down, so row 0 is the highest layer.
						for (int row = 0; row < sizeY; row++) {
							if (frontView[x][row] && sideView[z][row]) {
								// With dirtDepth 3, depth 0 is grass, depths 1 to 3 are dirt and
								// depth 4 onwards is stone.
								BlockData data = depth == 0 ? grass : depth <= dirtDepth ? dirt : stone;
								// Row 0 lands at baseY + sizeY - 1 and the last row at baseY.
								result.data.add(new Place(originX + x, baseY + sizeY - 1 - row, originZ + z, data.block,
										data.blockMetadata));
								depth++;
							}
						}
					}
				}
			}
		}
		return result;
	}

	/** Reads a view scaled to width x height cells (nearest pixel), true where the pixel is set. */
	private static boolean[][] read(ResourceLocation location, int width, int height, float threshold)
			throws IOException {
		// Read straight from the classpath, which needs no client resource manager.
		String path = "/assets/" + location.func_110624_b() + "/" + location.func_110623_a();
		InputStream in = ThreeViewBuilder.class.getResourceAsStream(path);
		if (in == null) {
			throw new IOException("Missing blueprint " + path);
		}
		BufferedImage image;
		try {
			image = ImageIO.read(in);
		} finally {
			// Closed even when decoding throws.
			in.close();
		}
		boolean[][] cells = new boolean[width][height];
		for (int u = 0; u < width; u++) {
			for (int v = 0; v < height; v++) {
				// Nearest pixel by integer division: a 64-wide image read at width 32 samples
				// every second column.
				int argb = image.getRGB(u * image.getWidth() / width, v * image.getHeight() / height);
				// Only alpha counts, and colour is ignored. A threshold of 0.5 needs alpha 128 or
				// more.
				cells[u][v] = (argb >>> 24) > threshold * 255;
			}
		}
		return cells;
	}

	/**
	 * Places the queued blocks of the chunk at the head of the queue, at most maxBlocks of them.
	 * finished is set once the queue is empty.
	 */
	public static ProcessResult processOneChunk(WorldServer world, Queue<Place> queue, int maxBlocks) {
		ProcessResult result = new ProcessResult();
		Place head = queue.peek();
		if (head != null) {
			// An arithmetic shift gives the right chunk for negative positions too, for example -1
			// gives chunk -1.
			int chunkX = head.x >> 4;
			int chunkZ = head.z >> 4;
			Place place;
			// Stops at the first block of another chunk, so one call never touches two chunks.
			while (result.placed < maxBlocks && (place = queue.peek()) != null && place.x >> 4 == chunkX
					&& place.z >> 4 == chunkZ) {
				queue.poll();
				// Flag 2 sends the change to clients without notifying neighbouring blocks.
				world.func_147465_d(place.x, place.y, place.z, place.block, place.meta, 2);
				result.placed++;
			}
		}
		// An empty queue reports finished with placed 0.
		result.finished = queue.isEmpty();
		return result;
	}
}
