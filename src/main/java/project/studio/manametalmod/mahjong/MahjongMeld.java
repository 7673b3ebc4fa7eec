/*
 * Holds one validated meld: its kind, its tiles in the order given, the seat it was called from,
 * and which of its tiles was called. The constructor rejects any size, source or tile mix that
 * cannot form the kind, so later code can read the fields without checking them.
 */
package project.studio.manametalmod.mahjong;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MahjongMeld {
    public enum Type { CHI, PON, OPEN_KAN, CLOSED_KAN, ADDED_KAN }

    private final Type type;
    private final List<MahjongTile> tiles;
    private final int fromSeat;
    private final int calledTileIndex;

    public MahjongMeld(Type type, List<MahjongTile> tiles, int fromSeat, int calledTileIndex) {
        if (type == null || tiles == null) {
            throw new IllegalArgumentException("Meld type and tiles cannot be null");
        }
        // Chi and pon hold three tiles and every kan holds four. -1 is the only negative value
        // allowed for seat or called index.
        int expectedSize = type == Type.CHI || type == Type.PON ? 3 : 4;
        if (tiles.size() != expectedSize || calledTileIndex < -1 || calledTileIndex >= expectedSize || fromSeat < -1 || fromSeat >= 4) {
            throw new IllegalArgumentException("Invalid mahjong meld");
        }
        // A closed kan uses -1 for both source fields; every other kind must give both as
        // non-negative values.
        if (type == Type.CLOSED_KAN) {
            if (fromSeat != -1 || calledTileIndex != -1) {
                throw new IllegalArgumentException("A closed kan cannot have a source player");
            }
        } else if (fromSeat < 0 || calledTileIndex < 0) {
            throw new IllegalArgumentException("An open meld must identify its called tile");
        }
        // The list is copied before checking, so a caller changing its own list afterwards cannot
        // slip past the checks.
        List<MahjongTile> copy = new ArrayList<MahjongTile>(tiles);
        for (int i = 0; i < copy.size(); i++) if (copy.get(i) == null) {
            throw new IllegalArgumentException("A meld cannot contain null tiles");
        }
        if (type == Type.CHI) {
            // The sorted copy is used only for the check; the stored tiles keep the caller's
            // order.
            List<MahjongTile> sorted = new ArrayList<MahjongTile>(copy);
            Collections.sort(sorted);
            MahjongTileType first = sorted.get(0).getType();
            // The sorted tiles must run first, first+1 and first+2 by id, with the first not an
            // honor and the last in the same suit as the first.
            if (first.isHonor() || sorted.get(1).getType().getId() != first.getId() + 1 ||
                sorted.get(2).getType().getId() != first.getId() + 2 || sorted.get(2).getType().getSuit() != first.getSuit()) {
                throw new IllegalArgumentException("A chi must contain three consecutive suited tiles");
            }
        } else {
            MahjongTileType first = copy.get(0).getType();
            for (int i = 1; i < copy.size(); i++) {
                if (copy.get(i).getType() != first) {
                    throw new IllegalArgumentException("A pon or kan must contain one tile type");
                }
            }
        }
        this.type = type;
        this.tiles = Collections.unmodifiableList(copy);
        this.fromSeat = fromSeat;
        this.calledTileIndex = calledTileIndex;
    }

    public Type getType() {
        return type;
    }

    public List<MahjongTile> getTiles() {
        return tiles;
    }

    public int getFromSeat() {
        return fromSeat;
    }

    public int getCalledTileIndex() {
        return calledTileIndex;
    }

    /**
     * Every kind except a closed kan counts as open, an added kan included.
     */
    public boolean isOpen() {
        return type != Type.CLOSED_KAN;
    }
}
