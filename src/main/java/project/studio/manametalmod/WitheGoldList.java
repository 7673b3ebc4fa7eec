package project.studio.manametalmod;

/** Names the class loader TextEncryption reads its resource through. */
public class WitheGoldList {
}
