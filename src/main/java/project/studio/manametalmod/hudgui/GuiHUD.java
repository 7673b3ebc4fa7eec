package project.studio.manametalmod.hudgui;

/** The HUD's state that stops the view from turning: open, or locked for some ticks after. */
public class GuiHUD {
	/**
	 * While true the view does not turn.
	 */
	public static boolean isOpen;
	/**
	 * The lock after the HUD closes, counted in ticks.
	 */
	public static int mouseLockTime;
}
