package project.studio.manametalmod.trade;

/** What a purchase is made from. */
public enum TradeType {
	/**
	 * NPC stores are the only kind named here.
	 */
	NPCStore
}
