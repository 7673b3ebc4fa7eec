/*
 * Places an entity at exactly the coordinates it is given, keeping its pitch, and neither finds
 * nor builds a portal.
 */
package project.studio.manametalmod.core;

import net.minecraft.entity.Entity;
import net.minecraft.world.Teleporter;
import net.minecraft.world.WorldServer;

/** Moves an entity between dimensions without a portal: it keeps its coordinates. */
public class TeleporterM3 extends Teleporter {

	public TeleporterM3(WorldServer world) {
		super(world);
	}

	@Override
	public void func_77185_a(Entity entity, double x, double y, double z, float yaw) {
		entity.func_70012_b(x, y, z, yaw, entity.field_70125_A);
	}

	@Override
	public boolean func_77184_b(Entity entity, double x, double y, double z, float yaw) {
		return false;
	}

	@Override
	public boolean func_85188_a(Entity entity) {
		// Reports that no portal was made.
		return false;
	}
}
