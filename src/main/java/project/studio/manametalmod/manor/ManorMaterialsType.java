package project.studio.manametalmod.manor;

/** Building material of a manor; sent with a build request. */
public enum ManorMaterialsType {
	/**
	 * Requests carry materials as an int, so keep the constants in their order.
	 */
	Wooden
}
