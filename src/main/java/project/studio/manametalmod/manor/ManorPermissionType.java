package project.studio.manametalmod.manor;

/**
 * What a visitor may do inside a manor. The ordinal is the bit in a permission mask and the key
 * names the lang entry "ManorPermission.key".
 */
public enum ManorPermissionType {
	/**
	 * Reordering these constants moves their bits and changes the meaning of every stored
	 * permission mask.
	 */
	PLACE_BLOCK("placeBlock"),
	BREAK_BLOCK("breakBlock"),
	USE_BLOCK("useBlock"),
	ATTACK_ENTITY("attackEntity");

	public final String key;

	ManorPermissionType(String key) {
		this.key = key;
	}
}
