package project.studio.manametalmod.manor;

/** Scales a rectangle of an ARGB image to another size. */
public class ManorImageScaleHelper {
	/**
	 * Resizes the region (startX, startY, regionW x regionH) of an srcW x srcH ARGB image to
	 * outW x outH by bilinear filtering of each channel. Sample points that fall outside the
	 * region are clamped to its edge.
	 */
	public static int[] resizeBilinearRegion(int[] src, int srcW, int srcH, int startX, int startY, int regionW,
			int regionH, int outW, int outH) {
		// Bilinear filtering weighs the two nearest pixels on each axis. The edge clamps reuse
		// border pixels instead of reading outside the region or the image.
		int[] out = new int[outW * outH];
		for (int y = 0; y < outH; y++) {
			// Pixel centres are mapped onto each other, so the region is covered evenly.
			float sy = startY + (y + 0.5F) * regionH / outH - 0.5F;
			// floor rather than a cast, because sy is -0.5 at the first pixel of a region starting
			// at 0 and a cast would round it up to 0.
			int fly = (int) Math.floor(sy);
			int y0 = clamp(fly, startY, startY + regionH, srcH);
			int y1 = clamp(fly + 1, startY, startY + regionH, srcH);
			float fy = sy - fly;
			for (int x = 0; x < outW; x++) {
				// With regionW 4 and outW 2, x 0 gives sx = startX + 0.5, halfway between the
				// first two region pixels.
				float sx = startX + (x + 0.5F) * regionW / outW - 0.5F;
				int flx = (int) Math.floor(sx);
				int x0 = clamp(flx, startX, startX + regionW, srcW);
				int x1 = clamp(flx + 1, startX, startX + regionW, srcW);
				float fx = sx - flx;
				int argb = 0;
				// Each 8-bit channel is blended alone. The weights sum to 1, so the rounded value
				// stays in 0..255 and never spills into the next channel.
				for (int shift = 0; shift < 32; shift += 8) {
					float top = channel(src[x0 + y0 * srcW], shift) * (1 - fx) + channel(src[x1 + y0 * srcW], shift) * fx;
					float bottom = channel(src[x0 + y1 * srcW], shift) * (1 - fx) + channel(src[x1 + y1 * srcW], shift) * fx;
					argb |= Math.round(top * (1 - fy) + bottom * fy) << shift;
				}
				out[x + y * outW] = argb;
			}
		}
		return out;
	}

	private static int channel(int argb, int shift) {
		return argb >>> shift & 0xFF;
	}

	/** Keeps a sample inside the region and the image. */
	private static int clamp(int value, int start, int end, int size) {
		int low = Math.max(0, start);
		// end is exclusive, hence the -1. The region is also cut back where it runs past the
		// image.
		int high = Math.min(end, size) - 1;
		return value < low ? low : value > high ? high : value;
	}
}
