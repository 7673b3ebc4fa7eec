/*
 * Lists the four suits: characters, circles, bamboos and honors.
 */
package project.studio.manametalmod.mahjong;

public enum MahjongSuit { CHARACTERS, CIRCLES, BAMBOOS, HONORS }
