package project.studio.manametalmod.fx;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.client.particle.EntityFX;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;

/**
 * The mod's particles. They draw themselves, so they go in layer 3, which the effect renderer draws
 * without an open Tessellator batch; a particle that changes the bound texture binds this sheet
 * again afterwards.
 */
@SideOnly(Side.CLIENT)
public class EntityManaParticleBaseFX extends EntityFX {
	/**
	 * A single shared location; binding it again restores the sheet for particles drawn after one
	 * that swapped textures.
	 */
	public static final ResourceLocation particleTextures = new ResourceLocation("textures/particle/particles.png");

	public EntityManaParticleBaseFX(World world, double x, double y, double z, double motionX, double motionY,
			double motionZ) {
		super(world, x, y, z, motionX, motionY, motionZ);
	}

	@Override
	public int func_70537_b() {
		// Any other layer would draw this particle inside the renderer's open Tessellator batch.
		return 3;
	}
}
