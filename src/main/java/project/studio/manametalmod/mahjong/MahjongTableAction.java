/*
 * Maps each player table action to a fixed integer id and back. fromId throws on an unknown id,
 * and isRoundAction splits the table-management actions from the in-round actions by id.
 */
package project.studio.manametalmod.mahjong;

/** Player actions on a mahjong table, each identified by a fixed id. */
public enum MahjongTableAction {
    JOIN(0), LEAVE(1), START(2), REQUEST_SYNC(3), DISCARD(4), RIICHI(5),
    CHI(6), PON(7), OPEN_KAN(8), CLOSED_KAN(9), ADDED_KAN(10), TSUMO(11),
    RON(12), PASS(13), NINE_TERMINALS(14);

    private final int id;

    MahjongTableAction(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /**
     * Does a linear search by stored id rather than by ordinal, so the lookup depends on the ids,
     * not on the declaration order.
     */
    public static MahjongTableAction fromId(int id) {
        MahjongTableAction[] values = values();
        for (int i = 0; i < values.length; i++) {
            if (values[i].id == id) {
                return values[i];
            }
        }
        throw new IllegalArgumentException("Invalid mahjong table action: " + id);
    }

    /**
     * Ids 4 and up (DISCARD through NINE_TERMINALS) count as round actions. For example, PASS (13)
     * gives true and START (2) gives false.
     */
    public boolean isRoundAction() {
        return id >= DISCARD.id;
    }
}
