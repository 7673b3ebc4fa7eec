/*
 * Airship control block that shows one texture on the bottom and top faces and another on the
 * sides.
 */
package project.studio.manametalmod.airship;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.util.IIcon;

/**
 * 空船制动块
 */
public final class BlockAirshipBrake extends BlockAirshipControl {
	@SideOnly(Side.CLIENT)
	public IIcon topIocn;

	public BlockAirshipBrake()  {
		super("BlockAirshipBrake", "BlockAirshipBrake");
	}

    /**
     * Gets the block's texture. Args: side, meta
     */
	@SideOnly(Side.CLIENT)
    @Override
	public IIcon func_149691_a(int i, int j) {
    	// Sides 0 and 1 are bottom and top and get topIocn; every other side uses the icon set by
    	// the parent.
    	return i < 2 ? topIocn : field_149761_L;
    }

	@SideOnly(Side.CLIENT)
    @Override
	public void func_149651_a(IIconRegister iconRegisterer) {
		// The parent fills the side icon from the name passed to the constructor.
		super.func_149651_a(iconRegisterer);
		this.topIocn = iconRegisterer.func_94245_a("manametalmod:OriginCrystalAltar1");
	}
}
