/*
 * Client-only holder whose init method has an empty body.
 */
package project.studio.manametalmod.mirrorbuilder;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public final class MirrorBuilderClient {
    private MirrorBuilderClient() {}

    public static void init() {}
}
