/*
 * Enumerates the 34 distinct tile kinds, each with a dense id from 0 to 33, a suit and a rank, and
 * maps ids back to constants through a lookup array filled once in the static block. Suited kinds
 * take ids in blocks of nine per suit (0–8, 9–17, 18–26), and honors take 27–33 with ranks 1–7.
 * The classification helpers are built on suit and rank alone. getDoraType relies on that id
 * layout to compute the following kind arithmetically, and fromId rejects any id outside the
 * table.
 */
package project.studio.manametalmod.mahjong;

public enum MahjongTileType {
   MAN_1(0, MahjongSuit.CHARACTERS, 1), MAN_2(1, MahjongSuit.CHARACTERS, 2), MAN_3(2, MahjongSuit.CHARACTERS, 3), MAN_4(3, MahjongSuit.CHARACTERS, 4), MAN_5(4, MahjongSuit.CHARACTERS, 5), MAN_6(5, MahjongSuit.CHARACTERS, 6), MAN_7(6, MahjongSuit.CHARACTERS, 7), MAN_8(7, MahjongSuit.CHARACTERS, 8), MAN_9(8, MahjongSuit.CHARACTERS, 9), PIN_1(9, MahjongSuit.CIRCLES, 1), PIN_2(10, MahjongSuit.CIRCLES, 2), PIN_3(11, MahjongSuit.CIRCLES, 3), PIN_4(12, MahjongSuit.CIRCLES, 4), PIN_5(13, MahjongSuit.CIRCLES, 5), PIN_6(14, MahjongSuit.CIRCLES, 6), PIN_7(15, MahjongSuit.CIRCLES, 7), PIN_8(16, MahjongSuit.CIRCLES, 8), PIN_9(17, MahjongSuit.CIRCLES, 9), SOU_1(18, MahjongSuit.BAMBOOS, 1), SOU_2(19, MahjongSuit.BAMBOOS, 2), SOU_3(20, MahjongSuit.BAMBOOS, 3), SOU_4(21, MahjongSuit.BAMBOOS, 4), SOU_5(22, MahjongSuit.BAMBOOS, 5), SOU_6(23, MahjongSuit.BAMBOOS, 6), SOU_7(24, MahjongSuit.BAMBOOS, 7), SOU_8(25, MahjongSuit.BAMBOOS, 8), SOU_9(26, MahjongSuit.BAMBOOS, 9), EAST(27, MahjongSuit.HONORS, 1), SOUTH(28, MahjongSuit.HONORS, 2), WEST(29, MahjongSuit.HONORS, 3), NORTH(30, MahjongSuit.HONORS, 4), WHITE(31, MahjongSuit.HONORS, 5), GREEN(32, MahjongSuit.HONORS, 6), RED(33, MahjongSuit.HONORS, 7);

   private final int id;
   private final MahjongSuit suit;
   private final int rank;
   /**
    * Sized to the constant count, so every id must be unique and lie in 0–33, or the static block
    * fails or leaves a null slot that fromId would return.
    */
   private static final MahjongTileType[] BY_ID = new MahjongTileType[34];

   static {
      MahjongTileType[] values = values();
      int length = values.length;

      for(int i = 0; i < length; ++i) {
         MahjongTileType type = values[i];
         BY_ID[type.id] = type;
      }

   }

   private MahjongTileType(int id, MahjongSuit suit, int rank) {
      this.id = id;
      this.suit = suit;
      this.rank = rank;
   }

   public int getId() {
      return this.id;
   }

   public MahjongSuit getSuit() {
      return this.suit;
   }

   public int getRank() {
      return this.rank;
   }

   public boolean isHonor() {
      return this.suit == MahjongSuit.HONORS;
   }

   public boolean isTerminal() {
      // Honors are excluded explicitly because EAST also has rank 1; only the 1 and 9 of a suit
      // count.
      return !this.isHonor() && (this.rank == 1 || this.rank == 9);
   }

   public boolean isTerminalOrHonor() {
      return this.isHonor() || this.isTerminal();
   }

   public boolean canBeRed() {
      // Only suited fives qualify, so the three five kinds are the only red-eligible types.
      return !this.isHonor() && this.rank == 5;
   }

   public String getTranslationKey() {
      return "Mahjong.tile." + this.name();
   }

   public MahjongTileType getDoraType() {
      if (this.suit != MahjongSuit.HONORS) {
         // suited tiles wrap from 9 back to 1 within their suit
         int suitStart = this.id / 9 * 9;
         // Example: PIN_7 (id 15) gives suitStart 9 and rank 7, so the result is id 16, PIN_8;
         // PIN_9 gives 9 % 9 = 0, so the result is id 9, PIN_1.
         return fromId(suitStart + this.rank % 9);
      } else if (this.id <= NORTH.id) {
         // Winds cycle EAST, SOUTH, WEST, NORTH; for NORTH (id 30), 30 − 27 + 1 = 4 and 4 % 4 = 0,
         // so the result is EAST.
         return fromId(EAST.id + (this.id - EAST.id + 1) % 4);
      } else {
         // The three dragons cycle WHITE, GREEN, RED; for RED (id 33), 33 − 31 + 1 = 3 and 3 % 3 =
         // 0, so the result is WHITE.
         return fromId(WHITE.id + (this.id - WHITE.id + 1) % 3);
      }
   }

   public static MahjongTileType fromId(int id) {
      if (id >= 0 && id < BY_ID.length) {
         return BY_ID[id];
      } else {
         throw new IllegalArgumentException("Invalid mahjong tile type: " + id);
      }
   }
}
