/*
 * Builds and shuffles the 136 tiles for one hand and serves draws from both ends of one array.
 * Live draws advance liveDrawIndex from the front. Replacement draws after a kan take tiles from
 * the back, one per kan, and each pulls liveWallEnd back by one so the number of undrawable tiles
 * stays fixed. Dora and ura-dora indicators are read from fixed slots near the back, with one more
 * revealed per kan. The constructor calls reset, and reset can be called again to start a fresh
 * hand.
 */
package project.studio.manametalmod.mahjong;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public final class MahjongWall {
   private static final int TILE_COUNT = 136;
   /**
    * These slots, 122–131, lie between the live wall (0–121) and the replacement slots (132–135),
    * so no draw ever returns an indicator tile; each ura slot sits one above its dora slot.
    */
   private static final int[] DORA_INDICATOR_INDEX = new int[]{130, 128, 126, 124, 122};
   private static final int[] URA_DORA_INDICATOR_INDEX = new int[]{131, 129, 127, 125, 123};
   private final MahjongTile[] tiles = new MahjongTile[136];
   private int liveDrawIndex;
   private int liveWallEnd;
   private int kanCount;

   public MahjongWall(MahjongRules rules, Random random) {
      this.reset(rules, random);
   }

   public void reset(MahjongRules rules, Random random) {
      if (rules != null && random != null) {
         int write = 0;
         MahjongTileType[] types = MahjongTileType.values();
         int typeCount = types.length;

         for(int i = 0; i < typeCount; ++i) {
            MahjongTileType type = types[i];
            // For five kinds, copies 0 up to redCount − 1 are marked red; honors and non-fives
            // never are, whatever the count.
            int redCount = rules.getRedFiveCount(type.getSuit());

            for(int copy = 0; copy < 4; ++copy) {
               // Types are written in enum order, four copies each: 34 × 4 = 136 fills the array
               // exactly before the shuffle.
               this.tiles[write++] = MahjongTile.of(type, type.canBeRed() && copy < redCount);
            }
         }

         // Fisher-Yates shuffle
         for(int i = this.tiles.length - 1; i > 0; --i) {
            // The bound i + 1 includes i itself, so a tile may stay where it is, as an unbiased
            // shuffle requires.
            int target = random.nextInt(i + 1);
            MahjongTile swap = this.tiles[i];
            this.tiles[i] = this.tiles[target];
            this.tiles[target] = swap;
         }

         this.liveDrawIndex = 0;
         // 136 − 14 = 122, so indexes 0–121 are drawable live tiles and the last 14 form the
         // reserved block.
         this.liveWallEnd = 122;
         this.kanCount = 0;
         return;
      } else {
         throw new IllegalArgumentException("Rules and random cannot be null");
      }
   }

   public MahjongTile drawLive() {
      // Returns null instead of throwing once the live wall is exhausted.
      return this.liveDrawIndex < this.liveWallEnd ? this.tiles[this.liveDrawIndex++] : null;
   }

   public MahjongTile drawRinshan() {
      // Refused after four kans or once no live tile remains.
      if (this.kanCount < 4 && this.liveDrawIndex < this.liveWallEnd) {
         // Takes index 135 for the first kan, 134 for the second, down to 132 for the fourth.
         MahjongTile tile = this.tiles[this.tiles.length - 1 - this.kanCount];
         ++this.kanCount;
         // This keeps the reserved block at 14 tiles: each tile taken from the back is offset by
         // one fewer live draw.
         --this.liveWallEnd;
         return tile;
      } else {
         return null;
      }
   }

   public int getRemainingLiveTiles() {
      return Math.max(0, this.liveWallEnd - this.liveDrawIndex);
   }

   public int getKanCount() {
      return this.kanCount;
   }

   public List<MahjongTile> getDoraIndicators() {
      // One indicator before any kan, rising to five after four kans.
      return this.getIndicators(DORA_INDICATOR_INDEX, this.kanCount + 1);
   }

   public List<MahjongTile> getUraDoraIndicators() {
      return this.getIndicators(URA_DORA_INDICATOR_INDEX, this.kanCount + 1);
   }

   private List<MahjongTile> getIndicators(int[] indexes, int count) {
      List<MahjongTile> result = new ArrayList<>(count);

      // The bound on indexes.length caps the result at five indicators.
      for(int i = 0; i < count && i < indexes.length; ++i) {
         result.add(this.tiles[indexes[i]]);
      }

      return Collections.unmodifiableList(result);
   }

   public List<MahjongTile> getTilesSnapshot() {
      // Includes already-drawn tiles, in their current shuffled order.
      List<MahjongTile> result = new ArrayList<>(this.tiles.length);
      Collections.addAll(result, this.tiles);
      return Collections.unmodifiableList(result);
   }
}
