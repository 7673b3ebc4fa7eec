package cpw.mods.fml.relauncher;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Stand-in for FML's marker of code that exists on one side only; here both sides run in one process. */
@Retention(RetentionPolicy.RUNTIME)
public @interface SideOnly {
    Side value();
}
