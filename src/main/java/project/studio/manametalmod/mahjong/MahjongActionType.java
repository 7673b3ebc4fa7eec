/*
 * Every kind of move an action option can name.
 */
package project.studio.manametalmod.mahjong;

public enum MahjongActionType {
    DISCARD,
    CHI,
    PON,
    OPEN_KAN,
    CLOSED_KAN,
    ADDED_KAN,
    RIICHI,
    TSUMO,
    RON,
    PASS,
    NINE_TERMINALS
}
