/*
 * Mouse helper that drops mouse movement while the HUD screen is open or its mouse lock timer is
 * positive. After super reads the deltas, both integer deltas are set to zero, and the float
 * deltas are too when the optional setters were found.
 */
package project.studio.manametalmod.client;

import java.lang.reflect.Method;

import net.minecraft.util.MouseHelper;

import project.studio.manametalmod.hudgui.GuiHUD;

public class MouseHelperM3 extends MouseHelper
{
	private static Method lwjgl3ifySetFloatDX = findOptionalMethod("lwjgl3ify$setFloatDX");
	private static Method lwjgl3ifySetFloatDY = findOptionalMethod("lwjgl3ify$setFloatDY");

	// Looks up a setter that only exists when lwjgl3ify is installed; null otherwise.
	private static Method findOptionalMethod(String name)
	{
		try{
			return MouseHelper.class.getMethod(name, float.class);
		}catch(Exception e){
			return null;
		}
	}

	@Override
	public void func_74374_c()
	{
		super.func_74374_c();

		if(GuiHUD.isOpen || GuiHUD.mouseLockTime > 0){
			this.field_74377_a = 0;
			this.field_74375_b = 0;
			clearLwjgl3ifyFloatDelta();
		}
	}

	private void clearLwjgl3ifyFloatDelta()
	{
		Method setX = lwjgl3ifySetFloatDX;
		Method setY = lwjgl3ifySetFloatDY;
		if(setX != null && setY != null){
			try{
				setX.invoke(this, 0.0F);
				setY.invoke(this, 0.0F);
			}catch(Exception e){
				// After one failed call both setters are dropped, so later frames skip reflection.
				lwjgl3ifySetFloatDX = null;
				lwjgl3ifySetFloatDY = null;
			}
		}
	}
}
