/*
 * Immutable record of the inputs for scoring a winning hand: concealed tiles, melds, the winning
 * tile, seat and round winds, dora and ura-dora indicator lists, and situational flags. The full
 * constructor rejects null lists, a null winning tile and any wind outside EAST to NORTH. It
 * copies each list into an unmodifiable list, so later changes to the caller's lists do not show
 * here, although the tiles themselves are shared. It also normalizes dependent flags, so double
 * riichi and ippatsu require riichi, and tenhou and chiihou require tsumo. Getters return the
 * stored values and read-only lists.
 */
package project.studio.manametalmod.mahjong;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MahjongWinContext {
   private final List<MahjongTile> concealedTiles;
   private final List<MahjongMeld> melds;
   private final MahjongTile winningTile;
   private final MahjongTileType seatWind;
   private final MahjongTileType roundWind;
   private final List<MahjongTile> doraIndicators;
   private final List<MahjongTile> uraDoraIndicators;
   private final boolean tsumo;
   private final boolean riichi;
   private final boolean doubleRiichi;
   private final boolean tenhou;
   private final boolean chiihou;
   private final boolean ippatsu;
   private final boolean chankan;
   private final boolean rinshan;
   private final boolean lastTile;

   /**
    * Delegates with doubleRiichi, tenhou and chiihou false. The two argument orders differ: the
    * full constructor inserts doubleRiichi after riichi, and tenhou and chiihou after lastTile.
    */
   public MahjongWinContext(List<MahjongTile> concealedTiles, List<MahjongMeld> melds, MahjongTile winningTile, MahjongTileType seatWind, MahjongTileType roundWind, boolean tsumo, boolean riichi, boolean ippatsu, boolean chankan, boolean rinshan, boolean lastTile, List<MahjongTile> doraIndicators, List<MahjongTile> uraDoraIndicators) {
      this(concealedTiles, melds, winningTile, seatWind, roundWind, tsumo, riichi, false, ippatsu, chankan, rinshan, lastTile, false, false, doraIndicators, uraDoraIndicators);
   }

   public MahjongWinContext(List<MahjongTile> concealedTiles, List<MahjongMeld> melds, MahjongTile winningTile, MahjongTileType seatWind, MahjongTileType roundWind, boolean tsumo, boolean riichi, boolean doubleRiichi, boolean ippatsu, boolean chankan, boolean rinshan, boolean lastTile, boolean tenhou, boolean chiihou, List<MahjongTile> doraIndicators, List<MahjongTile> uraDoraIndicators) {
      // Empty lists are accepted; only null lists and dragon or null winds are rejected.
      if (concealedTiles != null && melds != null && winningTile != null && isWind(seatWind) && isWind(roundWind) && doraIndicators != null && uraDoraIndicators != null) {
         this.concealedTiles = Collections.unmodifiableList(new ArrayList<>(concealedTiles));
         this.melds = Collections.unmodifiableList(new ArrayList<>(melds));
         this.winningTile = winningTile;
         this.seatWind = seatWind;
         this.roundWind = roundWind;
         this.tsumo = tsumo;
         this.riichi = riichi;
         // Example: riichi false with doubleRiichi true is stored as false, so the flag cannot
         // stand without riichi.
         this.doubleRiichi = riichi && doubleRiichi;
         // Tenhou and chiihou are forced false on a win by ron.
         this.tenhou = tsumo && tenhou;
         this.chiihou = tsumo && chiihou;
         // Ippatsu is also dropped without riichi.
         this.ippatsu = riichi && ippatsu;
         // Chankan, rinshan and lastTile are kept as given, with no check against tsumo.
         this.chankan = chankan;
         this.rinshan = rinshan;
         this.lastTile = lastTile;
         this.doraIndicators = Collections.unmodifiableList(new ArrayList<>(doraIndicators));
         this.uraDoraIndicators = Collections.unmodifiableList(new ArrayList<>(uraDoraIndicators));
      } else {
         throw new IllegalArgumentException("Invalid mahjong win context");
      }
   }

   private static boolean isWind(MahjongTileType type) {
      // Accepts only ids 27 to 30, so WHITE, GREEN and RED fail even though they are honors.
      return type != null && type.getId() >= MahjongTileType.EAST.getId() && type.getId() <= MahjongTileType.NORTH.getId();
   }

   public List<MahjongTile> getConcealedTiles() {
      return this.concealedTiles;
   }

   public List<MahjongMeld> getMelds() {
      return this.melds;
   }

   public MahjongTile getWinningTile() {
      return this.winningTile;
   }

   public MahjongTileType getSeatWind() {
      return this.seatWind;
   }

   public MahjongTileType getRoundWind() {
      return this.roundWind;
   }

   public boolean isTsumo() {
      return this.tsumo;
   }

   public boolean isRiichi() {
      return this.riichi;
   }

   public boolean isDoubleRiichi() {
      return this.doubleRiichi;
   }

   public boolean isTenhou() {
      return this.tenhou;
   }

   public boolean isChiihou() {
      return this.chiihou;
   }

   public boolean isIppatsu() {
      return this.ippatsu;
   }

   public boolean isChankan() {
      return this.chankan;
   }

   public boolean isRinshan() {
      return this.rinshan;
   }

   public boolean isLastTile() {
      return this.lastTile;
   }

   public List<MahjongTile> getDoraIndicators() {
      return this.doraIndicators;
   }

   public List<MahjongTile> getUraDoraIndicators() {
      return this.uraDoraIndicators;
   }
}
