package project.studio.manametalmod.event;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

/** Client angles shared by the models that spin. */
@SideOnly(Side.CLIENT)
public class EventPlayerClient {
	/** Radians: spinning model parts. */
	public static float rotateY;
	/** Degrees: the yaw of the tooltip preview. */
	public static float timeangle;
}
