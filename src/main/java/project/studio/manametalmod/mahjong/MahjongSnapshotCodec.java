/*
 * Serializes a mahjong game snapshot into a Netty ByteBuf and rebuilds it, with every list size
 * capped on both sides. write emits the fields in a fixed order: header, dora indicators, four
 * seats, winners, four optional scores, available actions, then the match trailer. read must
 * consume them in exactly that order. The private helpers pair up (writeSeat/readSeat,
 * writeTiles/readTiles and so on) and share the same caps, so a payload the writer accepts always
 * passes the reader's readCount checks. Bad counts, enum ordinals or discard flags raise
 * IllegalArgumentException instead of producing a snapshot.
 */
package project.studio.manametalmod.mahjong;

import io.netty.buffer.ByteBuf;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/** Compact, validated custom-payload serialization for mahjong snapshots. */
final class MahjongSnapshotCodec {
    /**
     * Both writeString and readString use this charset, so the byte length checked on write is the
     * same length read back.
     */
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    /**
     * Shared cap for writeSeat and readSeat; it fits in the single count byte those methods use.
     */
    private static final int MAX_DISCARDS = 96;

    private MahjongSnapshotCodec() {
    }

    /**
     * The order of these writes is the wire format, and read mirrors it line for line. A list over
     * its cap throws IllegalArgumentException after the earlier fields are already in the buffer.
     */
    static void write(ByteBuf buffer, MahjongGameSnapshot snapshot) {
        buffer.writeLong(snapshot.getTableId());
        buffer.writeInt(snapshot.getRevision());
        buffer.writeBoolean(snapshot.isRecoveryFailed());
        // Enums travel as ordinals, so reordering Phase or EndReason constants changes what an
        // existing byte means on the other side.
        buffer.writeByte(snapshot.getPhase().ordinal());
        buffer.writeByte(snapshot.getEndReason().ordinal());
        // Seat numbers are written with writeByte and read back with the signed readByte, so a
        // value such as -1 comes back as -1.
        buffer.writeByte(snapshot.getViewerSeat());
        buffer.writeByte(snapshot.getDealerSeat());
        buffer.writeByte(snapshot.getCurrentSeat());
        buffer.writeByte(snapshot.getPendingDiscardSeat());
        // Short fields are read unsigned, giving a usable range of 0 to 65535.
        buffer.writeShort(snapshot.getRemainingLiveTiles());
        buffer.writeByte(snapshot.getRoundNumber());
        buffer.writeShort(snapshot.getHonba());
        buffer.writeShort(snapshot.getRiichiSticks());
        buffer.writeShort(snapshot.getTurnNumber());
        buffer.writeByte(snapshot.getKanCount());
        buffer.writeByte(snapshot.getPendingTile());
        // The round wind travels as its own id rather than an ordinal, and read restores it with
        // fromId.
        buffer.writeByte(snapshot.getRoundWind().getId());
        writeTiles(buffer, snapshot.getDoraIndicators(), 5);

        List<MahjongSeatSnapshot> seats = snapshot.getSeats();
        // Exactly four seats are written, so the seats list needs at least four entries or get
        // throws.
        for (int seat = 0; seat < 4; seat++) {
            writeSeat(buffer, seats.get(seat));
        }
        writeIndexes(buffer, snapshot.getWinningSeats());
        List<MahjongScoreSnapshot> scores = snapshot.getWinningScores();
        // Each of the four score slots starts with a presence flag, and a null slot is sent as
        // that false flag alone.
        for (int seat = 0; seat < 4; seat++) {
            MahjongScoreSnapshot score = scores.get(seat);
            buffer.writeBoolean(score != null);
            if (score != null) {
                writeScore(buffer, score);
            }
        }
        List<project.studio.manametalmod.mahjong.MahjongActionOption> actions =
                snapshot.getAvailableActions();
        // The count goes into one byte and read rejects anything above 32, so the limit is
        // enforced here before writing.
        if (actions.size() > 32) {
            throw new IllegalArgumentException("Too many available mahjong actions");
        }
        buffer.writeByte(actions.size());
        for (int i = 0; i < actions.size(); i++) {
            project.studio.manametalmod.mahjong.MahjongActionOption action = actions.get(i);
            buffer.writeByte(action.getAction().ordinal());
            buffer.writeByte(action.getMeldIndex());
            writeIndexes(buffer, action.getHandIndexes());
        }
        buffer.writeLong(snapshot.getNextRoundAtWorldTime());
        buffer.writeBoolean(snapshot.isMatchEnded());
        buffer.writeByte(snapshot.getDrawTenpaiMask());
    }

    /**
     * Reads the fields in write's order. readCount caps every count, enumValue checks every
     * ordinal, and tiles pass through decode. Bad data throws IllegalArgumentException, and a
     * truncated buffer makes the ByteBuf reads throw IndexOutOfBoundsException.
     */
    static MahjongGameSnapshot read(ByteBuf buffer) {
        long tableId = buffer.readLong();
        int revision = buffer.readInt();
        boolean recoveryFailed = buffer.readBoolean();
        MahjongGameCore.Phase phase = enumValue(MahjongGameCore.Phase.values(), buffer.readUnsignedByte());
        MahjongGameCore.EndReason reason = enumValue(MahjongGameCore.EndReason.values(),
                buffer.readUnsignedByte());
        // These four seats are read signed to match the -1 style values the writer may emit.
        int viewer = buffer.readByte();
        int dealer = buffer.readByte();
        int current = buffer.readByte();
        int pending = buffer.readByte();
        int remaining = buffer.readUnsignedShort();
        int round = buffer.readUnsignedByte();
        int honba = buffer.readUnsignedShort();
        int riichiSticks = buffer.readUnsignedShort();
        int turn = buffer.readUnsignedShort();
        int kans = buffer.readUnsignedByte();
        // The pending tile is read signed and, unlike the drawn tile in readSeat, is not passed to
        // decode here.
        int pendingTile = buffer.readByte();
        MahjongTileType roundWind = MahjongTileType.fromId(buffer.readUnsignedByte());
        int[] dora = readTiles(buffer, 5);

        List<MahjongSeatSnapshot> seats = new ArrayList<MahjongSeatSnapshot>(4);
        for (int seat = 0; seat < 4; seat++) {
            seats.add(readSeat(buffer));
        }
        int[] winners = readIndexes(buffer);
        List<MahjongScoreSnapshot> scores = new ArrayList<MahjongScoreSnapshot>(4);
        for (int seat = 0; seat < 4; seat++) {
            scores.add(buffer.readBoolean() ? readScore(buffer) : null);
        }
        int actionCount = readCount(buffer, 32);
        List<project.studio.manametalmod.mahjong.MahjongActionOption> actions =
                new ArrayList<project.studio.manametalmod.mahjong.MahjongActionOption>(actionCount);
        for (int i = 0; i < actionCount; i++) {
            project.studio.manametalmod.mahjong.MahjongActionType action = enumValue(
                    project.studio.manametalmod.mahjong.MahjongActionType.values(),
                    buffer.readUnsignedByte());
            // Java evaluates arguments left to right, so the meld index byte is read before the
            // hand indexes, matching write's order.
            actions.add(new project.studio.manametalmod.mahjong.MahjongActionOption(action,
                    buffer.readByte(), readIndexes(buffer)));
        }
        long nextRoundAtWorldTime = buffer.readLong();
        boolean matchEnded = buffer.readBoolean();
        int drawTenpaiMask = buffer.readUnsignedByte();

        return new MahjongGameSnapshot(tableId, revision, recoveryFailed, phase, reason, viewer,
                dealer, current, pending, remaining, round, honba, riichiSticks, turn, kans,
                pendingTile, roundWind, dora, seats, winners, scores, actions,
                nextRoundAtWorldTime, matchEnded, drawTenpaiMask);
    }

    /**
     * Writes one seat: name, points, hidden count, drawn flag, concealed tiles, drawn tile, riichi
     * flag, melds and discards. The name, concealed, meld and discard lists are checked against
     * the caps that readSeat uses.
     */
    private static void writeSeat(ByteBuf buffer, MahjongSeatSnapshot seat) {
        writeString(buffer, seat.getPlayerName());
        buffer.writeInt(seat.getPoints());
        buffer.writeByte(seat.getHiddenTileCount());
        buffer.writeBoolean(seat.hasDrawnTile());
        writeTiles(buffer, seat.getConcealedTiles(), 14);
        // The drawn tile is written without decode. readSeat reads it signed and decodes it only
        // when it is non-negative.
        buffer.writeByte(seat.getDrawnTile());
        buffer.writeBoolean(seat.isRiichi());

        List<MahjongMeldSnapshot> melds = seat.getMelds();
        if (melds.size() > 4) {
            throw new IllegalArgumentException("Too many melds");
        }
        buffer.writeByte(melds.size());
        for (int i = 0; i < melds.size(); i++) {
            MahjongMeldSnapshot meld = melds.get(i);
            buffer.writeByte(meld.getType().ordinal());
            // Each meld holds at most four tiles, and readSeat reads them with the same limit.
            writeTiles(buffer, meld.getTiles(), 4);
            buffer.writeByte(meld.getFromSeat());
            buffer.writeByte(meld.getCalledTileIndex());
        }

        List<MahjongDiscardSnapshot> discards = seat.getDiscards();
        if (discards.size() > MAX_DISCARDS) {
            throw new IllegalArgumentException("Too many discards");
        }
        buffer.writeByte(discards.size());
        for (int i = 0; i < discards.size(); i++) {
            MahjongDiscardSnapshot discard = discards.get(i);
            buffer.writeByte(discard.getTile());
            // The three discard booleans are packed into the low three bits. For example, a drawn
            // discard that was also called gives 0x01 | 0x04 = 0x05.
            int flags = (discard.isDrawnDiscard() ? 0x01 : 0)
                    | (discard.isRiichi() ? 0x02 : 0)
                    | (discard.isCalled() ? 0x04 : 0);
            buffer.writeByte(flags);
        }
    }

    /**
     * Mirrors writeSeat. The hidden tile count is capped at 14, the same as the concealed tiles.
     */
    private static MahjongSeatSnapshot readSeat(ByteBuf buffer) {
        String playerName = readString(buffer);
        int points = buffer.readInt();
        int hiddenTileCount = readCount(buffer, 14);
        boolean hasDrawnTile = buffer.readBoolean();
        int[] concealed = readTiles(buffer, 14);
        int drawnTile = buffer.readByte();
        // A negative drawn tile is kept as is, while any other value must get through decode.
        if (drawnTile >= 0) {
            MahjongTile.decode(drawnTile);
        }
        boolean riichi = buffer.readBoolean();

        int meldCount = readCount(buffer, 4);
        List<MahjongMeldSnapshot> melds = new ArrayList<MahjongMeldSnapshot>(meldCount);
        for (int i = 0; i < meldCount; i++) {
            MahjongMeld.Type type = enumValue(MahjongMeld.Type.values(), buffer.readUnsignedByte());
            // Left-to-right argument evaluation reads the tiles, then fromSeat, then
            // calledTileIndex, which is the order writeSeat used.
            melds.add(new MahjongMeldSnapshot(type, readTiles(buffer, 4), buffer.readByte(),
                    buffer.readByte()));
        }

        int discardCount = readCount(buffer, MAX_DISCARDS);
        List<MahjongDiscardSnapshot> discards =
                new ArrayList<MahjongDiscardSnapshot>(discardCount);
        for (int i = 0; i < discardCount; i++) {
            int tile = buffer.readUnsignedByte();
            int flags = buffer.readUnsignedByte();
            // Only bits 0x01 to 0x07 are defined, so a byte such as 0x08 or 0x0C is rejected
            // rather than silently ignored.
            if ((flags & ~0x07) != 0) {
                throw new IllegalArgumentException("Invalid discard flags");
            }
            discards.add(new MahjongDiscardSnapshot(tile, (flags & 0x01) != 0,
                    (flags & 0x02) != 0, (flags & 0x04) != 0));
        }
        return new MahjongSeatSnapshot(playerName, points, hiddenTileCount, hasDrawnTile, concealed,
                drawnTile, melds, discards, riichi);
    }

    /**
     * Writes a score as yaku ordinals (at most 32), the han, fu and multiplier bytes, three int
     * payments, the liability seat and a liability yaku byte.
     */
    private static void writeScore(ByteBuf buffer, MahjongScoreSnapshot score) {
        List<MahjongYaku> yaku = score.getYaku();
        if (yaku.size() > 32) {
            throw new IllegalArgumentException("Too many mahjong yaku");
        }
        buffer.writeByte(yaku.size());
        for (int i = 0; i < yaku.size(); i++) {
            buffer.writeByte(yaku.get(i).ordinal());
        }
        buffer.writeByte(score.getYakuHan());
        buffer.writeByte(score.getDoraHan());
        buffer.writeByte(score.getFu());
        buffer.writeByte(score.getYakumanMultiplier());
        buffer.writeInt(score.getRonPoints());
        buffer.writeInt(score.getTsumoDealerPayment());
        buffer.writeInt(score.getTsumoNonDealerPayment());
        buffer.writeByte(score.getLiabilitySeat());
        // A missing liability yaku is sent as -1, which readScore turns back into null.
        buffer.writeByte(score.getLiabilityYaku() == null ? -1 : score.getLiabilityYaku().ordinal());
    }

    private static MahjongScoreSnapshot readScore(ByteBuf buffer) {
        int count = readCount(buffer, 32);
        List<MahjongYaku> yaku = new ArrayList<MahjongYaku>(count);
        for (int i = 0; i < count; i++) {
            yaku.add(enumValue(MahjongYaku.values(), buffer.readUnsignedByte()));
        }
        int yakuHan = buffer.readUnsignedByte();
        int doraHan = buffer.readUnsignedByte();
        int fu = buffer.readUnsignedByte();
        int yakumanMultiplier = buffer.readUnsignedByte();
        int ronPoints = buffer.readInt();
        int tsumoDealer = buffer.readInt();
        int tsumoNonDealer = buffer.readInt();
        int liabilitySeat = buffer.readByte();
        int liabilityYakuId = buffer.readByte();
        // Any negative id, not only -1, decodes to no liability yaku.
        MahjongYaku liabilityYaku = liabilityYakuId < 0 ? null
                : enumValue(MahjongYaku.values(), liabilityYakuId);
        return new MahjongScoreSnapshot(yaku, yakuHan, doraHan, fu, yakumanMultiplier, ronPoints,
                tsumoDealer, tsumoNonDealer, liabilitySeat, liabilityYaku);
    }

    /**
     * Writes a length byte and then one byte per tile. Each tile is passed to decode first and the
     * result discarded.
     */
    private static void writeTiles(ByteBuf buffer, int[] tiles, int maximum) {
        if (tiles.length > maximum) {
            throw new IllegalArgumentException("Too many mahjong tiles");
        }
        buffer.writeByte(tiles.length);
        for (int i = 0; i < tiles.length; i++) {
            MahjongTile.decode(tiles[i]);
            buffer.writeByte(tiles[i]);
        }
    }

    /**
     * Returns an array sized by the count byte. A count of zero yields an empty array, not null.
     */
    private static int[] readTiles(ByteBuf buffer, int maximum) {
        int count = readCount(buffer, maximum);
        int[] tiles = new int[count];
        for (int i = 0; i < count; i++) {
            tiles[i] = buffer.readUnsignedByte();
            MahjongTile.decode(tiles[i]);
        }
        return tiles;
    }

    /**
     * Hand and seat index lists are limited to four entries, and each entry keeps only its low 8
     * bits.
     */
    private static void writeIndexes(ByteBuf buffer, int[] indexes) {
        if (indexes.length > 4) {
            throw new IllegalArgumentException("Too many hand indexes");
        }
        buffer.writeByte(indexes.length);
        for (int i = 0; i < indexes.length; i++) {
            buffer.writeByte(indexes[i]);
        }
    }

    /**
     * Entries are read unsigned, so each lies in the range 0 to 255.
     */
    private static int[] readIndexes(ByteBuf buffer) {
        int count = readCount(buffer, 4);
        int[] indexes = new int[count];
        for (int i = 0; i < count; i++) {
            indexes[i] = buffer.readUnsignedByte();
        }
        return indexes;
    }

    /**
     * The limit is on UTF-8 bytes, not characters. A name of 40 three-byte characters is 120 bytes
     * and is rejected.
     */
    private static void writeString(ByteBuf buffer, String value) {
        byte[] encoded = value.getBytes(UTF_8);
        if (encoded.length > 96) {
            throw new IllegalArgumentException("Mahjong player name is too long");
        }
        buffer.writeByte(encoded.length);
        buffer.writeBytes(encoded);
    }

    /**
     * Reads at most 96 bytes and decodes them with the same charset the writer used.
     */
    private static String readString(ByteBuf buffer) {
        int length = readCount(buffer, 96);
        byte[] encoded = new byte[length];
        buffer.readBytes(encoded);
        return new String(encoded, UTF_8);
    }

    /**
     * The count byte is read unsigned, giving 0 to 255, and is then checked against the caller's
     * cap. For example, 200 against a cap of 96 throws.
     */
    private static int readCount(ByteBuf buffer, int maximum) {
        int count = buffer.readUnsignedByte();
        if (count > maximum) {
            throw new IllegalArgumentException("Mahjong collection exceeds limit");
        }
        return count;
    }

    /**
     * Turns a wire ordinal back into a constant, and throws for any ordinal outside the values
     * array.
     */
    private static <T> T enumValue(T[] values, int ordinal) {
        if (ordinal < 0 || ordinal >= values.length) {
            throw new IllegalArgumentException("Invalid enum ordinal");
        }
        return values[ordinal];
    }
}
