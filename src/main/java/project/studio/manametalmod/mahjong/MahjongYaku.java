/*
 * Lists the scoring patterns, each with its han when the hand is closed, its han when open, and a
 * yakuman multiplier. An open value of zero means the pattern adds nothing to an open hand.
 * Yakuman entries have zero han both ways and a multiplier of 1 or 2 instead. getHan chooses
 * between the two han values by the closed flag.
 */
package project.studio.manametalmod.mahjong;

public enum MahjongYaku {
   RIICHI(1, 0),
   IPPATSU(1, 0),
   MENZEN_TSUMO(1, 0),
   CHANKAN(1, 1),
   RINSHAN_KAIHOU(1, 1),
   HAITEI(1, 1),
   HOUTEI(1, 1),
   TANYAO(1, 1),
   PINFU(1, 0),
   IIPEIKOU(1, 0),
   YAKUHAI(1, 1),
   CHANTA(2, 1),
   SANSHOKU_DOUJUN(2, 1),
   ITTSUU(2, 1),
   CHIITOITSU(2, 0),
   TOITOI(2, 2),
   SANANKOU(2, 2),
   SANKANTSU(2, 2),
   SANSHOKU_DOUKOU(2, 2),
   SHOUSANGEN(2, 2),
   HONROUTOU(2, 2),
   JUNCHAN(3, 2),
   HONITSU(3, 2),
   RYANPEIKOU(3, 0),
   CHINITSU(6, 5),
   KOKUSHI_MUSOU(0, 0, 1),
   SUUANKOU(0, 0, 1),
   DAISANGEN(0, 0, 1),
   SHOUSUUSHII(0, 0, 1),
   DAISUUSHII(0, 0, 2),
   TSUUIISOU(0, 0, 1),
   CHINROUTOU(0, 0, 1),
   RYUUIISOU(0, 0, 1),
   SUUKANTSU(0, 0, 1),
   KOKUSHI_MUSOU_13_WAIT(0, 0, 2),
   SUUANKOU_TANKI(0, 0, 2),
   CHUUREN_POUTOU(0, 0, 1),
   JUNSEI_CHUUREN_POUTOU(0, 0, 2),
   DOUBLE_RIICHI(2, 0),
   TENHOU(0, 0, 1),
   CHIIHOU(0, 0, 1);

   private final int closedHan;
   private final int openHan;
   private final int yakumanMultiplier;

   /**
    * Gives multiplier 0, which marks an ordinary han-scoring pattern.
    */
   private MahjongYaku(int closedHan, int openHan) {
      this(closedHan, openHan, 0);
   }

   private MahjongYaku(int closedHan, int openHan, int yakumanMultiplier) {
      this.closedHan = closedHan;
      this.openHan = openHan;
      this.yakumanMultiplier = yakumanMultiplier;
   }

   public int getHan(boolean closed) {
      // Example: CHINITSU returns 6 when closed and 5 when open; PINFU returns 0 when open.
      return closed ? this.closedHan : this.openHan;
   }

   public int getYakumanMultiplier() {
      return this.yakumanMultiplier;
   }
}
